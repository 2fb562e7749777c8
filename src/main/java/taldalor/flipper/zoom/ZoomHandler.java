/*
 * Relays redraw requests from GetPatch threads to the ZoomLayout on the looper thread this handler
 * was built on; only MESSAGE_INVALIDATE acts, and other codes are ignored.
 */
package taldalor.flipper.zoom;

import android.os.Handler;
import android.os.Message;

public class ZoomHandler extends Handler {

	public static final int MESSAGE_INVALIDATE = -1;
	
	private ZoomLayout zoomLayout;
	
	public ZoomHandler(ZoomLayout z){
		zoomLayout = z;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case MESSAGE_INVALIDATE:
			
			zoomLayout.invalidate();
			break;
		default:
			break;
		}
	}
}
