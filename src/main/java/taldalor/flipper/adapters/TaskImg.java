/*
 * Background thread that loads one page's bitmap from the shared SfogliatoreFragment.timone and
 * installs it in a ZoomLayout. run waits for the low image, retries getBitmap until it succeeds,
 * then on the UI thread fills page slot 1 or 2, may call instanziaGeometrie, refreshes and calls
 * the callback. The fermato flag, set by interrupt or after delivery, ends the wait loops and
 * discards a late bitmap.
 */
package taldalor.flipper.adapters;

import android.graphics.Bitmap;

import taldalor.flipper.SfogliatoreFragment;
import taldalor.flipper.zoom.ZoomLayout;
import taldalor.timone.pagine.Pagina;

public class TaskImg extends Thread {

    private ZoomLayout zoomlayout;
    private int nPagina;
    private boolean init;
    private boolean fermato = false;
    public boolean running = false;
    private int position;
    private TaskImgCallback callback;

    public TaskImg(ZoomLayout zoomlayout, int nPagina, boolean init, int position, TaskImgCallback callback) {
        super();
        this.zoomlayout = zoomlayout;
        this.nPagina = nPagina;
        this.init = init;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void run() {
        running = true;
        // Exits at once when there is no page list or the position is past its end, e.g. position
        // 5 with 5 pages.
        if (SfogliatoreFragment.timone == null || SfogliatoreFragment.timone.pagine == null
                || SfogliatoreFragment.timone.pagine.size() <= (position)) {
            running = false;
            return;
        }
        final Pagina pagina = SfogliatoreFragment.timone.pagine.get(position);
        // wait until the low resolution image is available
        while (!pagina.esisteLOW() && !fermato) {
            try {
                sleep(500);
            } catch (InterruptedException e) {
                break;
            }
        }
        Bitmap bitmap = null;
        while (bitmap == null && !fermato) {
            try {
                // An OutOfMemoryError leaves bitmap null, so the loop sleeps 2 s and retries until
                // it succeeds or fermato is set.
                bitmap = pagina.getBitmap();
            } catch (OutOfMemoryError e) {

            }
            if (bitmap != null) break;
            try {
                sleep(2000);
            } catch (InterruptedException e) {
                break;
            }
        }
        // A bitmap decoded after a stop is recycled rather than handed to the layout.
        if (fermato && bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        final Bitmap img = bitmap;
        if (!fermato && img != null && zoomlayout != null && zoomlayout.mActivity != null) {
            zoomlayout.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any nPagina other than 1 or 2 fills no slot but still refreshes the layout.
                    if (nPagina == 1) {
                        zoomlayout.setbPagina1(img);
                    }
                    if (nPagina == 2) {
                        zoomlayout.setbPagina2(img);
                    }
                    if (init && !fermato) {
                        zoomlayout.instanziaGeometrie();
                    }
                    zoomlayout.refresh();
                    fermato = true;
                    if (callback != null) {
                        callback.onFinishLoading();
                    }
                }
            });
        }
        running = false;
    }

    @Override
    public void interrupt() {
        // Clears both page slots before stopping, so zoomlayout must not be null when this is
        // called.
        zoomlayout.setbPagina1(null);
        zoomlayout.setbPagina2(null);
        fermato = true;
        super.interrupt();
    }

    public interface TaskImgCallback {
        void onFinishLoading();
    }
}
