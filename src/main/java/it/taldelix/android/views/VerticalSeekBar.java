/*
 * The parent SeekBar does its layout and drawing as if horizontal, while this view stands upright.
 * Measurement and size changes reach SeekBar with width and height swapped, and drawing rotates
 * the canvas so the bar's start lands at the bottom. Touches never reach SeekBar's own handling.
 * Progress comes from the vertical touch position, and the stored listener gets its start and stop
 * calls by hand.
 */
package it.taldelix.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar verticale: il minimo in basso, il massimo in alto. Disegna la SeekBar ruotata di 90
 * gradi e calcola il progresso dalla posizione verticale del tocco.
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * Copy of the listener, so onTouchEvent can call its start and stop methods itself.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back. A 40 by 300 slot gives a
        // bar measured 300 long and 40 thick, which ends up 40 wide and 300 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the sizes swapped, so SeekBar lays out its track along the height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        // Rotating by -90 degrees and then shifting by -height maps SeekBar's x = 0 to the bottom
        // edge and x = height to the top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled bar pass the touch on to its parents.
        if (!isEnabled()) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down reports start, then falls through so the touch point sets progress at once.
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Usable track length is the height minus vertical padding. With no room left,
                // progress stays unchanged, but the event is still consumed.
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                if (height > 0) {
                    float fromBottom = getHeight() - getPaddingBottom() - event.getY();
                    // Example: height 300, no padding, max 100, touch at y 75. That is 225 from
                    // the bottom, so 100 * 225 / 300 = 75. Touches past either end fall outside
                    // 0..max and are clamped.
                    int progress = Math.round(getMax() * fromBottom / height);
                    // setProgress avvisa il listener (onProgressChanged)
                    setProgress(Math.max(0, Math.min(getMax(), progress)));
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                // Stop comes after the final setProgress, so the listener already has the released
                // value.
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onStopTrackingTouch(this);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture reports stop without changing progress.
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return false;
    }
}
