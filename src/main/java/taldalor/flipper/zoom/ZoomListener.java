package taldalor.flipper.zoom;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import taldalor.flipper.SfogliatoreFragment;
import taldalor.timone.pagine.Arrichimento;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Listener per lo zoom, il doppio tap, il tap e lo scroll
 * In particolare:
 * <p>
 * -----ScaleDetector-----
 * -imposta posizione focus a seconda del fattore di zoom
 * <p>
 * ----GestureDetector-----
 * -doppio tap per zoom in/out
 * -tap sulle geometrie della pagina
 * -onscroll
 */

class ZoomListener implements ScaleGestureDetector.OnScaleGestureListener,
        GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener {


    /**
     * Handles pinch zoom, double-tap zoom, taps on page geometries and scrolling by changing the
     * focus (gx, gy) and scale factor of the given ZoomLayout.
     */
    private ZoomLayout zoomlayout;
    private boolean moveC = false;
    Point dPoint;
    Point endPoint;
    //offset per il parametro y(altezza) della SystemBar
    int offSetY;


    public ZoomListener(ZoomLayout imagecontainer) {
        zoomlayout = imagecontainer;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // settiamo i punti iniziali di influenza
        Point scalePoint = new Point();
            // The focus is turned into layout coordinates. Only endPoint is clamped to the pages;
            // scalePoint stays unclamped as a drawn anchor.
            scalePoint.x = getRealX(detector.getFocusX());
            scalePoint.y = getRealY(detector.getFocusY());
        //calcoliamo il punto finale di influenza
        endPoint = new Point(scalePoint);
        // fissiamo i punti negli immagine
        endPoint.x = Math.max(Math.min(endPoint.x, (zoomlayout.img2 == null ? zoomlayout.img1 : zoomlayout.img2).right), zoomlayout.img1.left);
        endPoint.y = Math.max(Math.min(endPoint.y, zoomlayout.img1.bottom), zoomlayout.img1.top);
        //aggiungiamo al vettore solo per grafica
        zoomlayout.punti.add(scalePoint);
        Point p1 = new Point();
            p1.x = (int) zoomlayout.gx;
            p1.y = (int) zoomlayout.gy;
            zoomlayout.punti.add(p1);
            zoomlayout.punti.add(endPoint);

        //dpoint rappresenta la distanza da stanziare ad ogni step
        dPoint = new Point();
        // onScale moves the focus only after this flag is set.
        moveC = true;

        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        // The factor accumulates by multiplication and is then clamped to the range from MIN_ZOOM
        // to MAX_ZOOM.
        zoomlayout.mScaleFactor *= detector.getScaleFactor();

        //  impostiamo il limite massimo di zoom
        zoomlayout.mScaleFactor = Math.max(Math.min(zoomlayout.mScaleFactor, zoomlayout.getMAX_ZOOM()), ZoomLayout.MIN_ZOOM);

        // At maximum zoom the focus stops. Otherwise each step covers a fifth of the remaining
        // distance, divided by the scale: 100 px from endPoint at scale 2 moves the focus 10 px.
        if (zoomlayout.mScaleFactor < zoomlayout.getMAX_ZOOM() && moveC) {
            dPoint.x = (int) (endPoint.x - zoomlayout.gx) / 5;
            dPoint.y = (int) (endPoint.y - zoomlayout.gy) / 5;
            //spostiamo i punti a seconda dello zoom
            zoomlayout.gx += dPoint.x / zoomlayout.mScaleFactor;
            zoomlayout.gy += dPoint.y / zoomlayout.mScaleFactor;
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

        // Refresh with the final scale, then drop the anchors gathered since onScaleBegin.
        zoomlayout.refresh();
        //resettiamo le ancore
        zoomlayout.punti = new Vector<>();
        zoomlayout.mdrag = true;
    }

    /**
     * Above a scale of 1.2 the screen value is divided by the scale and offset by the visible
     * bounds. For example, x 300 at scale 2 with realBounds.left 50 gives 200. At 1.2 or below,
     * the raw value is used.
     */
    private int getRealX(float val) {
        return (int) (zoomlayout.mScaleFactor > 1.2 ?  //se sufficientemente ingrandito
                val / zoomlayout.mScaleFactor + zoomlayout.realBounds.left : val); // individuaimo il punto originale con fattore di correzione
    }

    /**
     * This uses the same 1.2 threshold as getRealX. Below it, 70 dp is subtracted for the system
     * bar, and offSetY is only updated on this path.
     */
    private int getRealY(float val) {
        if (zoomlayout.mScaleFactor > 1.2) {
            return (int) (val / zoomlayout.mScaleFactor + zoomlayout.realBounds.top);
        }
        //recuperiamo l'altezza della SystemBar
        Resources r = zoomlayout.mActivity.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, r.getDisplayMetrics());
        offSetY = px;
        return (int) (val - px);
    }

    @Override    //zoom out se gia' zommato, se no zoom in
    public boolean onDoubleTap(MotionEvent event) {
        // The tapped point becomes the zoom focus, clamped to the same area as in onScaleBegin.
        Point p = new Point();
        p.x = getRealX(event.getX());
        p.y = getRealY(event.getY());
        //spostiamo il riferimento di zoom al punto in cui abbiamo premuto
        zoomlayout.gx = Math.max(Math.min(p.x, (zoomlayout.img2 == null ? zoomlayout.img1 : zoomlayout.img2).right), zoomlayout.img1.left);
        zoomlayout.gy = Math.max(Math.min(p.y, zoomlayout.img1.bottom), zoomlayout.img1.top);

        //zoom in
        if (zoomlayout.mScaleFactor < zoomlayout.getMAX_ZOOM() / 2.0F) {
            //animazione
            final java.util.Timer timer = new java.util.Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on the timer thread. It steps by a tenth of MAX_ZOOM every 5 ms
                    // until reaching half of MAX_ZOOM, and the last step may pass half: MAX_ZOOM 4
                    // steps by 0.4 up to 2.
                    while (zoomlayout.mScaleFactor < (zoomlayout.getMAX_ZOOM() / 2.0F)) {
                        zoomlayout.mScaleFactor += (zoomlayout.getMAX_ZOOM() / 10.0F);
                        zoomlayout.refresh();
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException exception) {
                        }
                    }
                    zoomlayout.refresh();
                    //carichiamo le patch ma solo dopo lo scale
                    try {
                        // Patches reload only after a 500 ms pause that follows the scale
                        // animation.
                        Thread.sleep(500);
                    } catch (InterruptedException exception) {
                    }
                    zoomlayout.refreshImmagine();
                    timer.cancel();
                }
            }, 0);
        }
        //zoom out
        else {
            //animazione
            final java.util.Timer timer = new java.util.Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Clearing is posted to the UI thread, and the timer thread starts shrinking
                    // without waiting for it.
                    zoomlayout.mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //puliamo le patch prima di rimpicciolire
                            zoomlayout.clearPatch();
                        }
                    });
                    // It steps down by a tenth of MIN_ZOOM every 10 ms. The last step can go below
                    // MIN_ZOOM, so the factor is reset afterwards.
                    while (zoomlayout.mScaleFactor > ZoomLayout.MIN_ZOOM) {
                        zoomlayout.mScaleFactor -= (ZoomLayout.MIN_ZOOM / 10.0F);
                        zoomlayout.refresh();
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException exception) {
                        }
                    }
                    zoomlayout.mScaleFactor = ZoomLayout.MIN_ZOOM;
                    zoomlayout.refresh();
                    timer.cancel();
                }
            }, 0);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {

        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {

        // Every path returns false.
        if (zoomlayout.img1 == null) { //se non ci sono pagine
            return false;
        }

        float x;
        float y;

        x = getRealX(event.getX());
        y = getRealY(event.getY());

        zoomlayout.punti.add(new Point((int) x, (int) y));

        //se il click rappresenta un articolo
        if (Arrichimento.checkClick(x, y, zoomlayout)) {
            // An article hit takes precedence, and the geometry lookup is skipped.
            return false;
        }

        // img1 maps to the page at position and img2 to position + 1. A point outside both does
        // nothing.
        if (zoomlayout.img1.contains((int) x, (int) y)) {
            // se esiste una geometria contenente il punto
            SfogliatoreFragment.timone.pagine.get(zoomlayout.position).CercaGeometria(x, y, zoomlayout);
        } else if (!zoomlayout.isSinglePage && zoomlayout.img2.contains((int) x, (int) y)) {
            SfogliatoreFragment.timone.pagine.get(zoomlayout.position + 1).CercaGeometria(x, y, zoomlayout);
        }



        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        if (!zoomlayout.isScrolling) {
            zoomlayout.isScrolling = true;
        }

        //calcoliamo i pixel da rimpicciolire in base all'ultimo fattore di zoom applicato
        final double destY = distanceY / (zoomlayout.mScaleFactor / 1.5);
        // The drag is scaled by 1.5 / mScaleFactor, so at scale 3 a 30 px drag moves the focus 15
        // px.
        final double destX = distanceX / (zoomlayout.mScaleFactor / 1.5);

        final double startX = zoomlayout.img1.left;
        final double startY = zoomlayout.img1.top;
        final double bottomY = zoomlayout.img1.bottom;
        final double endX = (zoomlayout.img2 != null ? zoomlayout.img2 : zoomlayout.img1).right;


        // se ancora non abbiamo raggiunto i limiti dello schermo possiamo uscire dall'img
        if ((zoomlayout.mClipBound.bottom < bottomY-destY || destY<0)&& (zoomlayout.mClipBound.top > startY-destY|| destY>0)) {
            // The move is applied only if the clip edge on the side of travel stays inside the
            // pages after the move. With destY 0, both edges must be inside.
            zoomlayout.gy+=destY;
        }

        if ((zoomlayout.mClipBound.left > startX-destX || destX>0 ) && (zoomlayout.mClipBound.right < endX-destX  || destX < 0)) {
            // The same rule applies horizontally, from img1's left edge to the right edge of the
            // last page.
            zoomlayout.gx += destX;
        }

        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }
}
