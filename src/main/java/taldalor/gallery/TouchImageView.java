/*
 * Places the drawable through one Matrix. fitImage resets the Matrix whenever the drawable or the
 * view size changes. Pinches post-scale it about the focal point and drags post-translate it.
 * After each change, applyMatrix shifts the result so that no gap opens inside the view. zoom
 * tracks the scale applied on top of the fit, so the limits are enforced by clamping each step's
 * factor.
 */
package taldalor.gallery;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView della gallery con zoom a due dita e trascinamento dell'immagine ingrandita.
 * L'immagine parte adattata alla vista; lo zoom va da 1 a MAX_ZOOM volte quella misura.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * A multiple of the fitted scale. 1 means fitted, and drags are ignored at that level.
     */
    private float zoom = 1f;
    /**
     * The last pointer position, so each ACTION_MOVE translates only by the change since the
     * previous event.
     */
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so zoom stays between 1 and MAX_ZOOM. With zoom 3 and a raw
                // factor of 2, the cap is 4/3, so zoom ends at exactly 4.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before layout the width is zero and fitImage returns early; onSizeChanged then does the
        // fit.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so isInProgress below reflects this event.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && zoom > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // il dito che resta riprende il trascinamento da dove si trova
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
        }
        // Ingrandita, l'immagine tiene per sé i gesti (il ViewPager non cambia foto)
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Adatta l'immagine alla vista, centrata, e azzera lo zoom. */
    private void fitImage() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;

        // The smaller ratio makes the whole image fit. A 2000×1000 image in a 1000×1000 view gives
        // 0.5, and the 500-pixel-high result is moved down 250 to centre it.
        float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    /** Tiene l'immagine dentro la vista: centrata dove è più piccola, senza bordi vuoti dove è più grande. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) return;

        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        // Mapping the drawable's bounds gives its current rectangle in the view, from which both
        // corrections are derived.
        matrix.postTranslate(correction(r.left, r.right, getWidth()), correction(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float correction(float start, float end, float size) {
        // When the image is no larger than the view, it is centred: 600 wide at left 100 in a 1000
        // view gives (1000−600)/2−100 = 100, moving it to 200. When it is larger, only a gap at
        // either edge is closed.
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
