/*
 * Collects the sticky views at each layout by walking the single child's tree. On each scroll it
 * picks as stuck view the visible one whose top, in content coordinates, is the lowest not below
 * the scroll offset. After the children are drawn, that view is painted again at the scroll
 * offset, covering the content scrolled beneath it. A gesture that starts on it is shifted
 * sideways and sent to it until the gesture ends, bypassing normal scrolling.
 */
package taldalor.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import it.taldelix.android.activities.R;

import java.util.ArrayList;

/**
 * ScrollView in cui le viste con tag "sticky" restano in cima quando lo scorrimento le porterebbe
 * fuori: si ridisegna in alto l'ultima passata e le si girano i tocchi che cadono su di essa.
 * Sotto la vista bloccata si disegna stuckShadowDrawable alto stuckShadowHeight. Chi cambia i tag
 * chiama notifyStickyAttributeChanged().
 */
public class StickyScrollView extends ScrollView {

    private static final String STICKY_TAG = "sticky";

    /**
     * Cleared before each refill, so repeated layouts never duplicate entries.
     */
    private final ArrayList<View> stickyViews = new ArrayList<>();
    private View stuckView;
    private Drawable shadowDrawable;
    private int shadowHeight;
    private boolean redirectTouch;
    private View touchTarget;

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickyScrollView);
        shadowDrawable = a.getDrawable(R.styleable.StickyScrollView_stuckShadowDrawable);
        shadowHeight = a.getDimensionPixelSize(R.styleable.StickyScrollView_stuckShadowHeight, 0);
        a.recycle();
    }

    /** Rilegge le viste con tag "sticky" e ricalcola quella bloccata in cima. */
    public void notifyStickyAttributeChanged() {
        stickyViews.clear();
        if (getChildCount() > 0) findStickyViews(getChildAt(0));
        updateStuckView();
        invalidate();
    }

    private void findStickyViews(View v) {
        // A tagged view is taken whole and its descendants are not searched, so a sticky view
        // nested inside another is never collected.
        if (v.getTag() instanceof String && ((String) v.getTag()).contains(STICKY_TAG)) {
            stickyViews.add(v);
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) findStickyViews(group.getChildAt(i));
        }
    }

    /** Distanza della vista dall'inizio del contenuto scorrevole. */
    private int topInContent(View v) {
        int top = v.getTop();
        // Adds the tops of the ancestors up to, but not including, the ScrollView's direct child.
        // That child's top counts as the content origin.
        for (Object p = v.getParent(); p instanceof View && p != this && ((View) p).getParent() != this; p = ((View) p).getParent()) {
            top += ((View) p).getTop();
        }
        return top;
    }

    private void updateStuckView() {
        View candidate = null;
        for (View v : stickyViews) {
            if (v.getVisibility() == VISIBLE && topInContent(v) <= getScrollY()
                    && (candidate == null || topInContent(v) > topInContent(candidate))) {
                candidate = v;
            }
        }
        stuckView = candidate;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Positions can change at each layout, so the list and the stuck view are rebuilt here.
        notifyStickyAttributeChanged();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only recomputes the choice for the new offset; the drawing code reads it.
        updateStuckView();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (stuckView == null) return;

        canvas.save();
        // The canvas here is in content coordinates, so adding getScrollY puts the origin at the
        // visible top.
        canvas.translate(leftInContent(stuckView), getScrollY());
        // Keeps only the view itself and the shadow strip below it.
        canvas.clipRect(0, 0, stuckView.getWidth(), stuckView.getHeight() + shadowHeight);
        stuckView.draw(canvas);
        if (shadowDrawable != null && shadowHeight > 0) {
            shadowDrawable.setBounds(0, stuckView.getHeight(), stuckView.getWidth(), stuckView.getHeight() + shadowHeight);
            shadowDrawable.draw(canvas);
        }
        canvas.restore();
    }

    private int leftInContent(View v) {
        int left = v.getLeft();
        for (Object p = v.getParent(); p instanceof View && p != this && ((View) p).getParent() != this; p = ((View) p).getParent()) {
            left += ((View) p).getLeft();
        }
        return left;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The hit test covers the top stuckView.getHeight() pixels of the visible area, not
            // the shadow.
            redirectTouch = stuckView != null && ev.getY() <= stuckView.getHeight()
                    && ev.getX() >= leftInContent(stuckView) && ev.getX() <= leftInContent(stuckView) + stuckView.getWidth();
            // Kept for the whole gesture, so events keep going to the same view even if scrolling
            // changes stuckView.
            touchTarget = stuckView;
        }
        if (redirectTouch) {
            MotionEvent e = MotionEvent.obtain(ev);
            // Only x is shifted. The view is drawn at the visible top, so the event's y already
            // matches its own coordinates.
            e.offsetLocation(-leftInContent(touchTarget), 0);
            boolean handled = touchTarget.dispatchTouchEvent(e);
            e.recycle();
            // Redirection ends with the gesture, so the next ACTION_DOWN is tested again.
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) redirectTouch = false;
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }
}
