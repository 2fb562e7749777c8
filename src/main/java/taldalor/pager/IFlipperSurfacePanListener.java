package taldalor.pager;

import android.graphics.Rect;

/** Notifica lo spostamento (pan) su una pagina ingrandita. */
public interface IFlipperSurfacePanListener {

    void onPan(Rect[] rects);
}
