/*
 * Downloads images by URL into Drawables and caches them as soft references keyed by URL, so the
 * garbage collector may drop them under memory pressure. fetchDrawable checks the cache and
 * downloads on a miss; fetchDrawableOnThread serves a hit directly or runs fetchDrawable on a new
 * thread and posts the result to a Handler that fills the views. clear recycles every live cached
 * bitmap and empties the map. Each map access is synchronized on the map itself.
 */
package taldalor.flipper.gallery;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import it.taldelix.android.common.S24Log;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class DrawableManager {

    Rect rect;
    private HashMap<String, SoftReference<Drawable>> drawableMap;

    public DrawableManager() {
        drawableMap = new HashMap<String, SoftReference<Drawable>>();
    }

    /**
     * Opens a connection with default settings and returns its body stream; the caller must close
     * it.
     */
    private InputStream fetch(String urlString) throws Exception {

        URL url = new URL(urlString);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        S24Log.d("size", "Dowloading image");
        return urlConnection.getInputStream();

    }

    Drawable fetchDrawable(String urlString) {

        SoftReference<Drawable> drawableRef;
        synchronized (drawableMap) {
            drawableRef = drawableMap.get(urlString);
        }
        if (drawableRef != null) {
            if (drawableRef.get() != null) {
                S24Log.d("Download", "return Softdraw");
                return drawableRef.get();
            }
        }
        // Reached on a miss or when the referenced drawable was collected; removing the entry
        // keeps no empty references in the map.
        synchronized (drawableMap) {
            drawableMap.remove(urlString);
        }


        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[32 * 1024];
            options.inSampleSize = 2;
            InputStream is = fetch(urlString);
            Drawable drawable;
            try {
                // createFromStream returns null when the data cannot be decoded; that null is not
                // cached, so the next call downloads again.
                drawable = Drawable.createFromStream(is, "src");
            } finally {
                is.close();
            }

            if (drawable != null) {
                drawableRef = new SoftReference<Drawable>(drawable);
                synchronized (drawableMap) {
                    drawableMap.put(urlString, drawableRef);
                }
                return drawable;
            } else {
                S24Log.d("size", "drawable in fetchDrawable null");
                return null;
            }
        } catch (Exception e) {

            // Any network or decoding failure yields null rather than an exception.
            return null;
        }
    }

    public void clear() {
        synchronized (drawableMap) {
            for (String key : drawableMap.keySet()) {
                // The cast assumes each cached drawable is a BitmapDrawable; bitmaps already
                // recycled are skipped.
                Drawable di = drawableMap.get(key).get();
                if (di != null) {
                    if (!((BitmapDrawable) di).getBitmap().isRecycled()) {
                        ((BitmapDrawable) di).getBitmap().recycle();
                    }
                }
            }
            drawableMap.clear();
        }

    }

    public void fetchDrawableOnThread(final String urlString,
                                      final String descrption, final ImageView imageView, final TextView textview) {
        // A live cached drawable is applied synchronously on the caller's thread, with no
        // download.
        SoftReference<Drawable> drawableRef;
        synchronized (drawableMap) {
            drawableRef = drawableMap.get(urlString);
        }
        if (drawableRef != null) {
            Drawable drawable = drawableRef.get();

            if (drawable != null) {
                S24Log.d("Download", "Setting Image");
                imageView.setImageDrawable(drawable);
                textview.setText(descrption);
                return;

            }
        }

        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called from a thread with one, normally the UI thread, for the views to be updated
        // there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                S24Log.d("Download", "Thread Ended");
                imageView.setImageDrawable((Drawable) message.obj);
                textview.setText(descrption);
            }
        };

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                S24Log.d("Download", "Thread Started");
                Drawable drawable = fetchDrawable(urlString);
                if (drawable == null) {
                    S24Log.d("Download", "drawable in Thread null");
                }

                // The message carries what 1 and the drawable, possibly null; handleMessage
                // applies it regardless, which clears the ImageView when the download failed.
                Message message = handler.obtainMessage(1, drawable);

                handler.sendMessage(message);

            }
        });
        thread.start();

    }
}
