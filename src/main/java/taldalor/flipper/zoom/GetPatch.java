/*
 * Fetches zoomed bitmaps for the visible part of one or two pages on a background thread and hands
 * them to a ZoomLayout. The constructors take page-local source rects and the on-screen rects to
 * draw them into. run asks the page list in SfogliatoreFragment.timone for each bitmap at the
 * current scale and stores it in the layout's patch fields. Unless interrupted, it then publishes
 * the draw rects and posts MESSAGE_INVALIDATE to the ZoomHandler so the layout redraws.
 */
package taldalor.flipper.zoom;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Message;

import taldalor.flipper.SfogliatoreFragment;

public class GetPatch extends Thread implements Runnable {

    /**
     * rect and rect2 are page-local regions passed to getBitmap, and img and img2 are the pages'
     * on-screen rects; a null rect skips that page.
     */
    private Rect rect;
    private Rect rect2;
    private Rect img;
    private Rect img2;
    private float mScaleFactor;
    private int position;
    private ZoomLayout zoomlayout;
    public boolean running;
    private volatile boolean interrupted = false;
    private ZoomHandler zoomhandler;

    /**
     * Target rects copied to the layout's intImg1 and intImg2 once both fetches end uninterrupted.
     */
    private Rect tempImg1;
    private Rect tempImg2;

    /**
     * Costruttore per thread estrazione patch singola
     */
    public GetPatch(Rect rectR, Rect imgR, float scaleFactor, ZoomLayout zoomLayout, int pagina, ZoomHandler zoomHandler, int layoutSinglePage) {
        super();
        this.rect = rectR;
        this.img = imgR;
        this.mScaleFactor = scaleFactor;
        this.position = pagina;
        this.zoomlayout = zoomLayout;
        this.zoomhandler = zoomHandler;
        // Where the patch is drawn: the page-local rect moved back onto the page's on-screen rectangle.
        if (rectR != null) {
            this.tempImg1 = new Rect(rectR);
            this.tempImg1.offset(imgR.left, imgR.top);
        }
    }

    /**
     * costruttore per estrazione patch doppia
     */
    public GetPatch(Rect rectR, Rect imgR, Rect rectR2, Rect imgR2, float scaleFactor, ZoomLayout zoomLayout, int pagina, ZoomHandler zoomHandler, int layoutSinglePage, Rect tempImg1, Rect tempImg2) {
        super();
        this.rect = rectR;
        this.img = imgR;
        this.rect2 = rectR2;
        this.img2 = imgR2;
        this.mScaleFactor = scaleFactor;
        this.position = pagina;
        this.zoomlayout = zoomLayout;
        this.zoomhandler = zoomHandler;
        this.tempImg1 = tempImg1;
        this.tempImg2 = tempImg2;
    }

    @Override
    public void run() {
        running = true;
        if (rect != null) {
            // intImg1 is cleared before fetching, so dispatchDraw stops drawing the old patch
            // while the new one is produced.
            zoomlayout.intImg1 = null;
            Bitmap bPatch = SfogliatoreFragment.timone.pagine.get(position).getBitmap(rect, mScaleFactor, img);
            if (bPatch != null) {
                zoomlayout.patch = bPatch;
            } else {
                if (zoomlayout.patch != null) {
                    zoomlayout.patch.recycle();
                }
                if (!interrupted) {
                    zoomlayout.patch = SfogliatoreFragment.timone.pagine.get(position).getBitmap(rect, mScaleFactor, img);
                }
            }
        }
        if (rect2 != null) {
            zoomlayout.intImg2 = null;
            // The second page is the next entry in the page list, position + 1.
            Bitmap bPatch = SfogliatoreFragment.timone.pagine.get(position + 1).getBitmap(rect2, mScaleFactor, img2);
            if (bPatch != null) {
                zoomlayout.patch2 = bPatch;
            } else {
                if (zoomlayout.patch2 != null) {
                    zoomlayout.patch2.recycle();
                }
                if (!interrupted) {
                    zoomlayout.patch2 = SfogliatoreFragment.timone.pagine.get(position + 1).getBitmap(rect2, mScaleFactor, img2);
                }
            }
        }
        // Only an uninterrupted run publishes the rects and posts the redraw, so an interrupted
        // run leaves intImg1 and intImg2 null and its patches undrawn.
        if (!interrupted) {
            zoomlayout.intImg1 = tempImg1;
            zoomlayout.intImg2 = tempImg2;
            Message m = Message.obtain();
            m.what = ZoomHandler.MESSAGE_INVALIDATE;
            zoomhandler.sendMessage(m);
        }
        running = false;
    }

    /**
     * run tests this volatile flag at its checkpoints rather than the thread's interrupted status,
     * so setting it is what stops the retry and the publishing.
     */
    @Override
    public void interrupt() {
        super.interrupt();
        this.interrupted = true;
    }
}
