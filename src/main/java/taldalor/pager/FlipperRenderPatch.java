/*
 * Starts itself in its constructor, renders one surface patch off the UI thread, then requests a
 * redraw.
 */
package taldalor.pager;

public class FlipperRenderPatch extends Thread implements Runnable {
	
	private FlipperSurface flipperSurface;

	public FlipperRenderPatch(FlipperSurface flipperSurface) {
		this.flipperSurface = flipperSurface;
		start();
	}

	@Override
	public void run() {
		flipperSurface.renderPatch();
		flipperSurface.postInvalidate();
	}

}
