// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (yarolegovich DiscreteScrollView): a horizontal RecyclerView that snaps to one item and reports it.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Items run left to right and a scroll settles on one of them. The item settled on is reported to
 * the listeners, as is the current item after setAdapter and scrollToPosition (the holder is null
 * when that item is not laid out yet).
 */
public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener<ViewHolder>> listeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int current = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    /** The time of the move to the next item: the stand-in keeps RecyclerView's own snap speed. */
    public void setItemTransitionTimeMillis(int millis) {}

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        current = NO_POSITION;
        reportAfterLayout(0);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        reportAfterLayout(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) return;
        View settled = snapHelper.findSnapView(getLayoutManager());
        if (settled != null && getChildAdapterPosition(settled) != current) report(getChildAdapterPosition(settled));
    }

    private void reportAfterLayout(int position) {
        post(() -> {
            if (position != current) report(position);
        });
    }

    private void report(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
        current = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(listeners)) listener.onCurrentItemChanged(holder, position);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }
}
