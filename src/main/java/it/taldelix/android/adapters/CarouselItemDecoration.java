/*
 * Adds the same horizontal spacing on both sides of every item in a RecyclerView carousel.
 */
package it.taldelix.android.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;

    public CarouselItemDecoration(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
            // With a space of 8 pixels, neighbouring items end up 16 pixels apart, because one
            // item's right offset and the next item's left offset add up.
            outRect.left = horizontalSpace;
            outRect.right = horizontalSpace;
    }
}
