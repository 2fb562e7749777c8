/*
 * Handles touches on one thumbnail row by passing each event to a GestureDetector. A single tap
 * converts the row position to a pager index, toggles the thumb selector and moves the flipper's
 * ViewPager to that index. Whenever the detector reports an event as handled, which here includes
 * a single tap and a scroll, Preview.showOrHide also toggles the strip's visibility.
 */
package taldalor.flipper.preview

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import taldalor.flipper.SfogliatoreFragment

class PreviewListener(private val position: Int, context: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(context, PreviewGListener())
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) {
            Preview.showOrHide()
        }
        // Returning true consumes every event, so the row receives the full touch sequence the
        // detector needs.
        return true
    }

    private inner class PreviewGListener : GestureDetector.OnGestureListener {

        override fun onDown(arg0: MotionEvent): Boolean {
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }

        override fun onLongPress(arg0: MotionEvent) {}

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            Log.w("PreviewListener", "Please implement onScroll")
            return true
        }

        override fun onShowPress(arg0: MotionEvent) {}

        override fun onSingleTapUp(arg0: MotionEvent): Boolean {
            var goTo = this@PreviewListener.position
            val sfogliatore = SfogliatoreFragment.sfogliatore
            if (sfogliatore!!.isLandscape())
                // In landscape the thumbnail index is halved and rounded down: position 5 gives
                // floor(6 / 2.0) = 3, position 0 gives 0, and position 1 gives 1.
                goTo = Math.floor((this@PreviewListener.position + 1) / 2.0).toInt()
            sfogliatore.toggleThumbSelector()
            // SfogliatoreFragment.viewPagerFlipper must already be set, since it is unwrapped with
            // !!; true animates the page change.
            SfogliatoreFragment.viewPagerFlipper!!.setCurrentItem(goTo, true)
            return true
        }
    }
}
