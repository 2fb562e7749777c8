package taldalor.pager;

import android.graphics.Rect;

/** Notifica che le pagine di una surface sono state disegnate; position è la posizione reale. */
public interface IFlipperSurfacePageRenderedListener {

    void onPageCompleted(Rect[] rects, int position);
}
