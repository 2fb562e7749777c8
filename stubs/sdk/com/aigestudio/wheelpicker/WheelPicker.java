// Stand-in for com.aigestudio.wheelpicker.WheelPicker (AigeStudio WheelPicker): a small picker that shows its items and reports the chosen one.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Items come from the layout: android:entries naming an array resource. The
 * selected item is drawn in the middle with its neighbours above and below; a tap above or below
 * the middle, or a vertical drag, moves the selection, which is reported to the listener.
 */
public class WheelPicker extends View {
    private final List<Object> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private OnItemSelectedListener listener;
    private int selected;
    private float dragged;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int array = attrs.getAttributeResourceValue(i, 0);
            // Items come only from android:entries here, while the library's view takes its data
            // from setData or its own wheel_data attribute.
            if (array != 0 && "entries".equals(name))
                items.addAll(Arrays.asList(context.getResources().getStringArray(array)));
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                dragged = 0;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float middle = getHeight() / 2f;
                if (Math.abs(e.getY() - middle) > rowHeight() / 2) select(selected + (e.getY() < middle ? -1 : 1));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent e, float dx, float dy) {
                dragged += dy;
                int rows = (int) (dragged / rowHeight());
                if (rows != 0) {
                    dragged -= rows * rowHeight();
                    select(selected + rows);
                }
                return true;
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Always three rows tall here, unlike the library, whose visible item count can be set and
        // whose wheel is drawn curved.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (rowHeight() * 3 + getPaddingTop() + getPaddingBottom()), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int row = -1; row <= 1; row++) {
            int index = selected + row;
            if (index < 0 || index >= items.size()) continue;
            paint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(items.get(index)), getWidth() / 2f, middle + row * rowHeight(), paint);
        }
    }

    private float rowHeight() { return paint.getFontSpacing() * 1.6f; }

    private void select(int position) {
        int clamped = Math.max(0, Math.min(position, items.size() - 1));
        if (items.isEmpty() || clamped == selected) return;
        selected = clamped;
        invalidate();
        if (listener != null) listener.onItemSelected(this, items.get(selected), selected);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
