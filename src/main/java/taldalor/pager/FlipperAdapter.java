/*
 * Creates one FlipperSurface per pager position for a Timone's pages: one page per position in
 * portrait, two-page spreads in landscape. getCount, getRealPosition and isSinglePage all read the
 * current orientation. instantiateItem uses them to tell each new surface its first page and
 * whether it shows one page alone. setPrimaryItem records the visible surface, which FlipperPager
 * reads to decide whether swiping is allowed.
 */
package taldalor.pager;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import taldalor.flipper.models.Timone;

public class FlipperAdapter extends PagerAdapter {

		/**
		 * Read on every count and position lookup; the setters only assign and call no
		 * notifyDataSetChanged.
		 */
		private Timone timone;
		private int orientation;

		private FlipperSurface current_surface;

		private IFlipperSurfaceZoomListener surfaceZoomListener;
		private IFlipperSurfacePanListener surfacePanListener;
		private IFlipperSurfacePageRenderedListener surfacePageRenderedListener;
		private IFlipperSurfaceOpenGeometryListener surfaceOpenGeometryListener;

		public FlipperAdapter(Timone timone, int orientation){
			this.timone = timone;
			this.orientation = orientation;
		}

		/**
		 * Listeners reach surfaces only in instantiateItem, so a listener set later affects only
		 * surfaces created afterwards.
		 */
		public void setSurfaceZoomListener(IFlipperSurfaceZoomListener theListener) {
			this.surfaceZoomListener = theListener;
		}
		public void setSurfacePanListener(IFlipperSurfacePanListener theListener) {
			this.surfacePanListener = theListener;
		}
		public void setSurfacePageRenderedListener(IFlipperSurfacePageRenderedListener theListener) {
			this.surfacePageRenderedListener = theListener;
		}
		
		public void setSurfaceOpenGeometryListener(
				IFlipperSurfaceOpenGeometryListener surfaceOpenGeometryListener) {
			this.surfaceOpenGeometryListener = surfaceOpenGeometryListener;
		}

		public void setTimone(Timone timone){
			this.timone = timone;
		}

		public void setOrientation(int orientation){
			this.orientation = orientation;
		}

		@Override
		public int getCount() {
			int count;

			if(this.orientation==Configuration.ORIENTATION_LANDSCAPE){
				// size / 2 is integer division, so this is half the size rounded down plus one. 5
				// pages give 3 positions (0, 1-2, 3-4), and 4 pages also give 3 (0, 1-2, 3).
				count = (int) (Math.ceil(timone.getPages().size() / 2) + 1);
			}else{
				count = timone.getPages().size();
			}

			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The surface itself is the key object that instantiateItem returns.
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			FlipperSurface surface = null;
			
			int pos = getRealPosition(position);
			
			if(this.orientation==Configuration.ORIENTATION_LANDSCAPE){
				surface = new FlipperSurface(container.getContext(), timone, position, pos, isSinglePage(pos, position));
			}else{
				surface = new FlipperSurface(container.getContext(), timone, position, pos, true);
			}
			
			surface.setFlipperSurfaceZoomListener(this.surfaceZoomListener);
			surface.setFlipperSurfacePanListener(this.surfacePanListener);
			surface.setFlipperSurfacePageRenderedListener(this.surfacePageRenderedListener);
			surface.setSurfaceOpenGeometryListener(this.surfaceOpenGeometryListener);
			
			container.addView(surface);
			return surface;
		}
		
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			FlipperSurface surface = (FlipperSurface)object;

			if(surface!=null) {
				setCurrent_surface(surface);
				
			}
			
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			FlipperSurface surface = (FlipperSurface) object;

			surface.destroy();

			container.removeView(surface);
		}
		

		public FlipperSurface getCurrent_surface() {
			return current_surface;
		}

		public void setCurrent_surface(FlipperSurface current_surface) {
			this.current_surface = current_surface;
		}
		
		
		
		/**
		 * The cover at position 0 and a lone last page are shown alone; in portrait,
		 * instantiateItem always passes true.
		 */
		public boolean isSinglePage(int real_pos, int position) {
			return real_pos == this.timone.getPages().size() - 1 || position == 0;
		}

		/**
		 * In landscape, position p maps to page 2p-1, except that position 0 stays page 0; for
		 * example, position 2 gives page 3.
		 */
		public int getRealPosition(int position) {
			int real_position = position;
			
			if(orientation==Configuration.ORIENTATION_LANDSCAPE){
				
				real_position = position * 2;
				
				if (position != 0) {
					real_position--;
				}	
			}
			
			return real_position;
		}

	}
