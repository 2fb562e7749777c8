package taldalor.pager;

import android.graphics.Rect;

/** Notifica l'apertura e la fine dello zoom su una FlipperSurface. */
public interface IFlipperSurfaceZoomListener {

    void onOpenZoom();

    /** rects: le parti visibili delle due pagine (null dove non visibile). */
    void onZoomEnd(Rect[] rects, boolean zoomIn);
}
