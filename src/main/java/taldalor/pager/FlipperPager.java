/*
 * Allows swiping only while the current page is not zoomed in, and opens at a preset position once
 * attached. The adapter must be a FlipperAdapter.
 */
package taldalor.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class FlipperPager extends ViewPager {
	
	private int startingPosition;

	public FlipperPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlipperPager(Context context) {
		super(context);
	}

	public void setStartingPosition(int startingPosition) {
		this.startingPosition = startingPosition;
	}

	private static final String TAG = "FlipperPager";
	
	private FlipperSurface getCurrentSurface() {
		return ((FlipperAdapter)getAdapter()).getCurrent_surface();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		if(isPagingEnabled()) {
			return super.onTouchEvent(ev);
		}
		
		return false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// Any exception from the ViewPager's intercept logic is swallowed and treated as not
		// intercepting.
		try {
		
			if(isPagingEnabled()) {
				return super.onInterceptTouchEvent(ev);
			}
		}
		catch(Exception ex) {}
		
		return false;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// setStartingPosition must be called before the view is attached.
		this.setCurrentItem(startingPosition);
	}
	
	private boolean isPagingEnabled() {
		
		if(getCurrentSurface() == null) {
			return true;
		}
		
		// At scale 1.05 or more, touches are neither consumed nor intercepted here, so the surface
		// can use them.
		return getCurrentSurface().getScale() < 1.05;
	}

}
