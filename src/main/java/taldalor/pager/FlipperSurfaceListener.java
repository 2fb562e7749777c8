/*
 * Turns touch gestures on a FlipperSurface into taps, pans and zooms by reading and changing the
 * surface's scale, offsets and page rects. The constructor installs a raw touch listener that
 * records the scale on finger-down and, on finger-up, reports the visible rects to the pan
 * listener. The GestureDetector callbacks hit-test taps in canvas coordinates, toggle zoom on
 * double tap and move the offsets on scroll through boundsGoto. The ScaleGestureDetector callbacks
 * rescale around the focal point, and onScaleEnd notifies the zoom listener and then snaps the
 * view back with returnToBounds. Animations run on plain background threads that take nine
 * interpolated steps 20 ms apart, set the exact target and then ask the surface to renderPatch.
 */
package taldalor.pager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import taldalor.flipper.models.enrichments.Enrichment;
import taldalor.flipper.models.geometry.Geometry;

import it.taldelix.android.common.S24Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class FlipperSurfaceListener implements ScaleGestureDetector.OnScaleGestureListener,
        GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

    private static final String TAG = "FlipperGestureListener";

    /**
     * Shared target of every handler: its scale, offsets, clip bounds, page rects and enrichment
     * and geometry lists are read and written from both the UI thread and the animation threads.
     */
    private FlipperSurface flipperSurface;

    // Gestori di gesture
    private static Paint gesture_paint_hollow_red;
    private static Paint gesture_paint_red;
    private static Paint gesture_paint_black;
    private static Paint gesture_paint_text;

	// Controllo quando si sta scalando o zoomando
    private boolean scaling = false;
    private boolean scrolling = false;
    /**
     * Scale captured in onScaleBegin; onScaleEnd compares against it to decide whether the pinch
     * zoomed in. A double-tap zoom out resets it to 1.
     */
    private float currentScale = 1F;

    /**
     * Scale recorded at ACTION_DOWN while zoomed in; ACTION_UP compares it with the current scale
     * to tell a plain pan from a gesture that changed the zoom.
     */
    private float currentScaleZoomed = 0F;

    private Vector<Point> debug_points = new Vector<Point>();
    private Vector<Rect> debug_rect = new Vector<Rect>();
    private Point debug_point = new Point();

    static{

        gesture_paint_hollow_red = new Paint();
        gesture_paint_hollow_red.setColor(Color.RED);
        gesture_paint_hollow_red.setStrokeWidth(10);
        gesture_paint_hollow_red.setStyle(Paint.Style.STROKE);

        gesture_paint_red = new Paint();
        gesture_paint_red.setColor(Color.RED);
        gesture_paint_red.setStyle(Paint.Style.FILL_AND_STROKE);
        gesture_paint_red.setTextSize(50);

        gesture_paint_black = new Paint();
        gesture_paint_black.setStrokeWidth(4);
        gesture_paint_black.setColor(Color.BLACK);
        gesture_paint_black.setStyle(Paint.Style.STROKE);
        gesture_paint_black.setTextSize(50);

        gesture_paint_text = new Paint();
        gesture_paint_text.setColor(Color.WHITE);
        gesture_paint_text.setStyle(Paint.Style.FILL);
        gesture_paint_text.setTextSize(50);
    }

    public FlipperSurfaceListener(final FlipperSurface flipperSurface) {

        this.flipperSurface = flipperSurface;

        // Returning false from this listener lets the view's own onTouchEvent still receive every
        // event, so it only observes touches.
        flipperSurface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    if(flipperSurface.getScale() > 1){
                        currentScaleZoomed = flipperSurface.getScale();
                    }
                }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    // A pan is reported only if the scale at release equals the scale at press and
                    // no pinch is active; for example, pressing at 2.0 and pinching to 2.5 sends
                    // no onPan. Exact float equality is used.
                    if(flipperSurface.getScale() == currentScaleZoomed) {
                        S24Log.v(TAG, "PAN ON PAGE");
                        if(flipperSurface.getScale() > 1 && !scaling) {

                            if(flipperSurface.getFlipperSurfacePanListener() != null){

                                Rect[] rects = flipperSurface.getVisibleRects();

                                flipperSurface.getFlipperSurfacePanListener().onPan(rects);
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        // Tap position is converted from view pixels to canvas coordinates so it can be compared
        // with the enrichment and geometry positions, which are laid out in page coordinates.
        Point coords = getRealCoord(e.getX(), e.getY());

        // Ricerca enrichments
        Enrichment enrichment = checkEnrichment(coords.x,coords.y);
        // Enrichments are checked before geometries, so where both overlap the enrichment opens
        // and the geometry is never tested.
        if(enrichment != null){
            flipperSurface.openEnrichment(enrichment);
            return true;
        }

        // Ricerca geometrie
        Geometry geometry = checkGeometrie(coords.x,coords.y);
        if(geometry != null){
            flipperSurface.openGeometry(geometry);
            return true;
        }
		
        return false;
    }

    /**
     * Scans page 1 before page 2 and returns the first enrichment whose checkClick accepts the
     * point; returns null when nothing matches or both lists are null.
     */
    private Enrichment checkEnrichment(int x, int y){

        //Controllo singolo arricchimento
        if(flipperSurface.getEnrichmentsPage1() != null) {
            for (Enrichment enrichment : flipperSurface.getEnrichmentsPage1()) {
                if (enrichment.checkClick(x,y)) {
                    return enrichment;
                }
            }
        }

        //secondo controllo
        if(flipperSurface.getEnrichmentsPage2() != null) {
            for (Enrichment enrichment : flipperSurface.getEnrichmentsPage2()) {
                if (enrichment.checkClick(x,y)) {
                    return enrichment;
                }
            }
        }
        return null;
    }


    /**
     * Same search order as checkEnrichment, over the two geometry lists.
     */
    private Geometry checkGeometrie(int x, int y){
        //Controllo singola geometria
        if(flipperSurface.getGeometries1() != null) {
            for (Geometry geometry : flipperSurface.getGeometries1()) {
                if (geometry.checkClick(x,y)) {
                    return geometry;
                }
            }
        }
        //secondo controllo
        if(flipperSurface.getGeometries2() != null) {
            for (Geometry geometry : flipperSurface.getGeometries2()) {
                if (geometry.checkClick(x,y)) {
                    return geometry;
                }
            }
        }
        return null;
    }


    /**
     * Undoes the zoom: view coordinates are divided by scale and shifted by the clip bounds'
     * origin. Example: clip left 100, scale 2, tap x 300 gives 100 + 150 = 250, truncated to int.
     */
    private Point getRealCoord(float x, float y){

		Rect rect = flipperSurface.getCanvas_clipbounds();

		float x_real =  rect.left + (x/flipperSurface.getScale());
		float y_real =  rect.top + (y/flipperSurface.getScale());

		return new Point((int) x_real,(int) y_real);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        // Zooms in only at exactly scale 1; any scale above 1 zooms out, and a scale below 1
        // matches neither branch and nothing happens.
        if(flipperSurface.getScale() == 1){//Zoom in

            Point p = getRealCoord(e.getX(), e.getY());
			// The zoom to 5x runs on its own thread, so onOpenZoom is called before the animation
			// has finished.
			animateAndScaleTo(p,5F);
            if(flipperSurface.getFlipperSurfaceZoomListener() != null){
                flipperSurface.getFlipperSurfaceZoomListener().onOpenZoom();
            }
            return false;
		}if(flipperSurface.getScale() > 1) {//Zoom out
            // After the reset, a one-shot Timer renders the patch 300 ms later off the UI thread,
            // hence postInvalidate; the task cancels its own timer so the thread ends.
            flipperSurface.resetSurface();
            currentScale = 1F;
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    flipperSurface.renderPatch();
                    flipperSurface.postInvalidate();
                    timer.cancel();
                }
            },300);
            return false;
        }
		return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

		//Mando l'evento all'onSingleTapConfirm

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Set on every scroll and cleared here only through setScrolling.
        scrolling = true;

       // Dividing by scale keeps the content under the finger: a 40 px drag at scale 4 moves the
       // offset by 10. The distance is subtracted, so a rightward drag (negative distanceX) raises
       // the offset.
       float finalx = distanceX/flipperSurface.getScale();
       float finaly = distanceY/flipperSurface.getScale();

        float goto_x = flipperSurface.getOffSetX() - finalx;
        float goto_y = flipperSurface.getOffSetY() - finaly;
        boundsGoto(goto_x,goto_y,finalx,finaly);

        return true;
    }


    /**
     * Each axis moves only if both of its edge checks pass; otherwise that axis keeps its offset.
     * Horizontally the move is refused when visibleArea.left + finalx <= 0 with finalx not
     * positive, or visibleArea.right + finalx >= totalArea.left + totalArea.right with finalx not
     * negative; vertically the same holds with top, bottom and finaly. Example: total
     * (0,0,1000,800), visible left 0, finalx -10 is refused, finalx +10 is applied. Any exception,
     * such as a missing rect, leaves both offsets unchanged.
     */
    private void boundsGoto(float goto_x, float goto_y, float finalx, float finaly){

        try{
            Rect visibleArea = flipperSurface.getCanvas_clipbounds();
            Rect totalArea = flipperSurface.getPage_rect_total();

            //Calcolo spazio fra il Canvas e l'area totale occupata dalle pagine
            int left_diff = (int) (totalArea.left - visibleArea.left - finalx);
            int right_diff = (int) (totalArea.right - visibleArea.right - finalx);
            int top_diff = (int) (totalArea.top - visibleArea.top - finaly);
            int bottom_diff = (int) (totalArea.bottom - visibleArea.bottom - finaly);

            boolean left_edge;
            if(left_diff - totalArea.left >= 0 && !(finalx > 0)){
                left_edge = false;//completamente tappato
            }else{
                left_edge = true;
            }

            boolean right_edge;
            if(right_diff + totalArea.left <= 0 && !(finalx < 0)){//completamente tappato
                right_edge = false;
            }else{
                right_edge = true;
            }

            boolean top_edge;
            if(top_diff - totalArea.top >= 0 && !(finaly > 0)){//completamente tappato
                top_edge = false;
            }else{
                top_edge = true;
            }

            boolean bottom_edge;
            if(bottom_diff + totalArea.top <= 0 && !(finaly < 0)){//completamente tappato
                bottom_edge = false;
            }else{
                bottom_edge = true;
            }

            if(left_edge == true && right_edge == true){
                flipperSurface.setOffSetX(goto_x);
            }
            if(top_edge == true && bottom_edge == true){
                flipperSurface.setOffSetY(goto_y);
            }
        }catch(Exception npe){

        }
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }


    public void debugDrawScaled(Canvas canvas){

        flipperSurface.postInvalidate();
    }

    public void debugDraw(Canvas canvas){

        flipperSurface.postInvalidate();
    }

    /**
     * Draws the text twice, the black stroke paint first and the white fill on top, giving
     * outlined white text.
     */
    private void drawText(Canvas canvas,String text, int x, int y){

        canvas.drawText(text,x,y, gesture_paint_black);
        canvas.drawText(text,x,y, gesture_paint_text);
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        float prev_scale = flipperSurface.getScale();

        float new_scale = (flipperSurface.getScale()*detector.getScaleFactor());

        // New scale is the product of the current scale and the pinch factor, clamped to the
        // MIN_ZOOM..MAX_ZOOM range.
        flipperSurface.setScale(Math.min(Math.max(new_scale,flipperSurface.MIN_ZOOM),flipperSurface.MAX_ZOOM));

		// Computed after setScale, so the focal point is converted with the new scale.
		Point p = getRealCoord(detector.getFocusX(),detector.getFocusY());

        Rect rect = flipperSurface.getPage_rect_total();
        if(rect != null) {

            float x = p.x + flipperSurface.getOffSetX();
            float y = p.y + flipperSurface.getOffSetY();

            // The focal point is made relative to the centre of the total page rect before
            // computing the shift.
            x -= rect.centerX();
            y -= rect.centerY();

            // Spostamento che mantiene fermo il punto focale durante lo zoom
            float dx = x - x / (rect.width() * prev_scale) * (rect.width() * flipperSurface.getScale());
            float dy = y - y / (rect.height() * prev_scale) * (rect.height() * flipperSurface.getScale());

            // The rect sizes cancel, so dx = x·(1 − new/prev). Example: x 100, prev 2, new 2.2
            // gives dx −10. The shift goes through boundsGoto, so it is dropped on an axis that
            // would leave the page.
            boundsGoto(flipperSurface.getOffSetX() + dx, flipperSurface.getOffSetY() + dy, dx, dy);
        }

        flipperSurface.postInvalidate();

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {

       // While true, the touch listener's ACTION_UP sends no pan event.
       scaling = true;

        if(flipperSurface != null){
            S24Log.v(TAG,"onScaleBegin1 currentScale="+currentScale);
            currentScale = flipperSurface.getScale();
            S24Log.v(TAG, "onScaleBegin2 currentScale="+currentScale);
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

        scaling = false;
        try {

        	if (flipperSurface != null && flipperSurface.getFlipperSurfaceZoomListener() != null) {

                Rect[] rects = flipperSurface.getVisibleRects();
                boolean zoom_in = false;

                // Counts as zoom in only when the final scale is strictly greater than the scale
                // at onScaleBegin.
                if (flipperSurface.getScale() > currentScale) {//zoom in
                    zoom_in = true;
                }

                //Chiamo event listener in grado di renderizzare la vista
                flipperSurface.getFlipperSurfaceZoomListener().onZoomEnd(rects, zoom_in);

			}
			// Runs whether or not a zoom listener exists; an exception thrown by the listener
			// skips it.
			returnToBounds();
		}catch (Exception e) {

			e.printStackTrace();
		}
    }

    /**
     * An edge is out of bounds when the visible area reaches past the page: left when
     * visibleArea.left <= 0, right when visibleArea.right >= totalArea.left + totalArea.right,
     * with top and bottom alike. Out-of-bounds edges snap the offset to ±half of (size −
     * size/scale); for width 1000 at scale 2 that is ±250. If both edges of an axis are out, right
     * or bottom wins because it is assigned later. The animation starts only when at least one
     * edge is out.
     */
    private void returnToBounds(){

        Rect visibleArea = flipperSurface.getCanvas_clipbounds();
        Rect totalArea = flipperSurface.getPage_rect_total();

        if(totalArea != null) {

            //Calcolo spazio fra il Canvas e l'area totale occupata dalle pagine
            int left_diff = totalArea.left - visibleArea.left;
            int right_diff = totalArea.right - visibleArea.right;
            int top_diff = totalArea.top - visibleArea.top;
            int bottom_diff = totalArea.bottom - visibleArea.bottom;

            boolean left_edge;
            if(left_diff - totalArea.left < 0){
                left_edge = true;
            }else{
                left_edge = false;
            }

            boolean right_edge;
            if(right_diff + totalArea.left > 0){
                right_edge = true;
            }else{
                right_edge = false;
            }

            boolean top_edge;
            if(top_diff - totalArea.top < 0){
                top_edge = true;
            }else{
                top_edge = false;
            }

            boolean bottom_edge;
            if(bottom_diff + totalArea.top > 0){
                bottom_edge = true;
            }else{
                bottom_edge = false;
            }

            float animate_x = flipperSurface.getOffSetX();
            float animate_y = flipperSurface.getOffSetY();

            float centerx = totalArea.width() - totalArea.width() / flipperSurface.getScale();
            float centery = totalArea.height() - totalArea.height() / flipperSurface.getScale();

            float finalx0 = centerx / 2;
            float finaly0 = centery / 2;

            if(left_edge == false){
                animate_x = finalx0;
            }

            if(right_edge == false){
                animate_x = -finalx0;
            }

            if(top_edge == false){
                animate_y = finaly0;
            }

            if(bottom_edge == false){
                animate_y = -finaly0;
            }

            S24Log.e(TAG,"AnimateTo: "+animate_x+" - "+ animate_y);
			if(left_edge == false || bottom_edge == false || top_edge == false || right_edge == false) {
                animateTo(animate_x, animate_y);
            }
        }
    }


    /**
     * Splits the scale change into tenths and applies nine of them, then sets the exact target:
     * from 1 to 5 the step is 0.4, reaching 4.6 before the final jump to 5. Each step shifts the
     * offsets with the same focal formula as onScale. The surface is invalidated once after the
     * loop, and renderPatch follows 100 ms later through postDelayed.
     */
    private void animateAndScaleTo(final Point p, final float resulting_scale){

		new Thread(){

            @Override
			public void run(){
				try{

					float offset_scale = (resulting_scale - flipperSurface.getScale()) / 10;

					// Every call adds the point here.
					debug_points.add(p);

					for (int i = 1; i < 10; i++) {

						float prev_scale = flipperSurface.getScale();
						flipperSurface.setScale(flipperSurface.getScale() + offset_scale);


						Rect rect = flipperSurface.getPage_rect_total();
						if (rect != null) {

						float x = p.x + flipperSurface.getOffSetX();
						float y = p.y + flipperSurface.getOffSetY();
						x -= rect.centerX();
						y -= rect.centerY();

						float dx = x - x / (rect.width() * prev_scale) * (rect.width() * flipperSurface.getScale());
						float dy = y - y / (rect.height() * prev_scale) * (rect.height() * flipperSurface.getScale());

						boundsGoto(flipperSurface.getOffSetX() + dx, flipperSurface.getOffSetY() + dy, dx, dy);
						}

						try {
							Thread.sleep(20);
						} catch (InterruptedException ex) {
						}
					}

					flipperSurface.setScale(resulting_scale);
					flipperSurface.postInvalidate();
                    S24Log.e(TAG, "AnimateTo: Completata animazione  " + flipperSurface.getOffSetX() + ", " + flipperSurface.getOffSetY() + " SCALE: " + flipperSurface.getScale());
                    flipperSurface.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flipperSurface.renderPatch();
                        }
                    },100);
			    }catch(Exception ex){

				    ex.printStackTrace();
			    }
            }
        }.start();
    }


    /**
     * Marks the surface as animating until the final offsets are set, then calls renderPatch from
     * this background thread. Offsets move in nine tenths, truncated to int, then land exactly on
     * the target: from 0 to 250 they pass 25, 50 … 225 and end at 250.
     */
    private void animateTo(final float x_finale, final float y_finale){

        flipperSurface.setAnimate(true);

		new Thread(){

			@Override
			public void run(){

				float x_iniziale = flipperSurface.getOffSetX();
				float y_iniziale = flipperSurface.getOffSetY();
				boolean move_x = false;
				boolean move_y = false;

				if(x_iniziale != x_finale){
					move_x = true;
				}

				if(y_iniziale != y_finale){
					move_y = true;
				}


				float m = (y_finale-y_iniziale)/(x_finale-x_iniziale);

				float m_x = (x_finale-x_iniziale)/10;
				float m_y = (y_finale-y_iniziale)/10;


				if(move_y == true && move_x == false){// yperpendicolare
					m = 0;
				}

				for(int i = 1; i < 10; i++){

					int x = (int)((int) (m_x*i)+x_iniziale);
					int y = (int)((int) (m_y*i)+y_iniziale);

					if(move_y == true && move_x == false){// yperpendicolare

						y = (int)((int) (m_y*i)+y_iniziale);
						x = (int)(y*m);

					}


					// Only an axis whose start and end differ is updated during the steps; both
					// axes are set once the loop ends.
					if(move_x == true) {
						flipperSurface.setOffSetX(x);
					}
					if(move_y == true) {
						flipperSurface.setOffSetY(y);
					}
					flipperSurface.postInvalidate();

					try {
						Thread.sleep(20);
					} catch (InterruptedException ex) {
					}
				}

				flipperSurface.setOffSetX(x_finale);
				flipperSurface.setOffSetY(y_finale);
				flipperSurface.postInvalidate();

				flipperSurface.setAnimate(false);

				flipperSurface.renderPatch();
			}
		}.start();
	}


	/**
	 * True from onScaleBegin until onScaleEnd or setScaling(false).
	 */
	public boolean isScaling(){
		return scaling;
	}

	public boolean isScrolling(){

		return scrolling;
	}

    public void setScrolling(boolean scrolling){
        this.scrolling = scrolling;
    }

    public void setScaling(boolean scaling) {
        this.scaling = scaling;
    }
}
