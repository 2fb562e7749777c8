/*
 * Feeds each touch that reaches the RecyclerView to a GestureDetector while intercepting, and
 * fires the ClickListener only when the detector reports a finished single tap over a row whose
 * adapter position is known. It never claims the event, so scrolling and the rows' own touch
 * handling carry on.
 */
package taldalor.flipper.Index;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Riporta il tocco singolo su una riga di una RecyclerView con la vista e la posizione della riga.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface ClickListener {
        void onClick(View view, int position);
    }

    private final GestureDetector gestureDetector;
    private final ClickListener clickListener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report the tap. The other
                // SimpleOnGestureListener callbacks return false, so they produce no click.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            // Skips a row with no adapter position, such as one being removed.
            if (position != RecyclerView.NO_POSITION) clickListener.onClick(child, position);
        }
        // Returning false leaves the gesture with the list and its rows.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
