/*
 * Shows one or two page bitmaps fitted to the view, zoomed by scaling the canvas by mScaleFactor
 * around the pivot (gx, gy), with sharper patch bitmaps of the visible area drawn over them.
 * calcolaDimensioni, run at once or after the next layout via instanziaGeometrie, must first set
 * origine, centro, fine, img1 and img2, which touch handling, drawing and patch requests read.
 * Touches feed scale and double-tap detectors that share one ZoomListener. When a drag or pinch
 * ends, refreshImmagine crops the last visible area to the pages and, above 1.5x zoom, starts a
 * GetPatch thread that fills patch, patch2, intImg1 and intImg2 and asks ZoomHandler to redraw.
 */
package taldalor.flipper.zoom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import taldalor.flipper.SfogliatoreFragment;
import taldalor.flipper.adapters.TaskImg;
import taldalor.flipper.preview.Preview;
import taldalor.timone.pagine.Arrichimento;
import taldalor.timone.pagine.Geometria;

import it.taldelix.android.common.S24Log;

import java.util.Vector;

public class ZoomLayout extends RelativeLayout {

    /**
     * Zoom limits; getMAX_ZOOM picks between the two maximums by the fragment's orientation.
     */
    static float MIN_ZOOM = 1f;
    static float MAX_ZOOM_PORTRAIT = 8;
    static float MAX_ZOOM_LANDSCAPE = 10;

    // The current scaling factor
    public float mScaleFactor = 1.f;
    /**
     * Pivot of the canvas scale in dispatchDraw, in unscaled view coordinates.
     */
    public float gx = 0f;
    public float gy = 0f;

    /**
     * Full page bitmaps, drawn stretched into img1 and img2; azzeraImmagini and the setters
     * recycle replaced ones.
     */
    public Bitmap bPagina1;
    public Bitmap bPagina2;
    /**
     * On-screen page rects in unscaled coordinates, set by calcolaDimensioni; until img1 exists,
     * touches are ignored.
     */
    public Rect img1;
    public Rect img2;

    /**
     * Written by GetPatch on its own thread; dispatchDraw draws a patch only when its intImg rect
     * is set and the bitmap is not recycled.
     */
    public Bitmap patch;
    public Bitmap patch2;
    public TaskImg task1;
    public TaskImg task2;

    /**
     * Where each patch is drawn; GetPatch clears them before fetching and sets them after an
     * uninterrupted run.
     */
    public Rect intImg1;
    public Rect intImg2;

    public ImageView imgView1;
    public ImageView imgView2;

    /**
     * Last non-empty clip bounds seen in dispatchDraw after scaling, which is the visible area in
     * unscaled coordinates; refreshImmagine crops patches to it.
     */
    public Rect mClipBound;

    /**
     * Static, so disabling gestures affects every ZoomLayout at once.
     */
    private static boolean handleGesture = true;
    protected Vector<Point> punti;
    private Vector<Geometria> geometrie;
    private static boolean ultimoStato = true;
    /**
     * Top-left of the first page, top of the centre line where the second page starts, and the
     * right end of the pages, all at the same top y.
     */
    public Point origine;
    public Point centro;
    public Point fine;

    // RECT VISTA
    public Rect rectView;

    private ScaleGestureDetector mDetector;
    private GestureDetector mDoubleTapDetector;
    public Activity mActivity;
    boolean mdrag = false;
    private GetPatch getPatch1;
    private GetPatch getPatch2;
    boolean isScrolling = false;

    /**
     * The handler is built along with the view, so redraw requests from GetPatch run on the thread
     * that created this layout; zoomlayout names this view inside the anonymous classes below.
     */
    private ZoomHandler zoomHandler = new ZoomHandler(this);
    private ZoomLayout zoomlayout = this;

    // Identificatori pagine correnti
    public int position = 0;
    /**
     * The first page is position, and the second page is position + 1 in the page list;
     * enrichments use the one-based numbers position + 1 and position + 2.
     */
    public int position2 = 0;

    // RealBounds
    public Rect realBounds = new Rect();
    /**
     * realBounds is the union of the visible parts of both pages and is left unchanged when
     * neither is visible; isSinglePage false lays out two pages side by side.
     */
    public boolean isSinglePage = true;
    public int realPosition = 0;


    public ZoomLayout(Activity context) {
        super(context);
        mActivity = context;
        setWillNotDraw(false);
        mClipBound = new Rect();
        // One listener serves both the pinch and the double-tap detector.
        ZoomListener mZoomListener = new ZoomListener(this);
        mDetector = new ScaleGestureDetector(mActivity, mZoomListener);
        mDoubleTapDetector = new GestureDetector(mActivity, mZoomListener);
        rectView = new Rect();
        punti = new Vector<Point>();
        geometrie = new Vector<Geometria>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (handleGesture) {
            // Gesture handling waits for img1; before that, events are consumed with no effect.
            if (img1 != null) {

                switch (ev.getActionMasked()) {
                    // ACTION_POINTER_UP falls into the ACTION_UP case, so lifting one finger of a
                    // pinch marks a drag and also ends any scroll in progress.
                    case MotionEvent.ACTION_POINTER_UP:
                        mdrag = true;
                    case MotionEvent.ACTION_UP:

                        if (isScrolling) {
                            isScrolling = false;
                            mdrag = true;
                        }
                        break;

                }

                // pass the events to the gesture detectors
                mDetector.onTouchEvent(ev);
                mDoubleTapDetector.onTouchEvent(ev);

                // Once a drag or pinch has ended, refreshImmagine requests patches for the area
                // now visible, and the flag is cleared.
                if (mdrag) {
                    refreshImmagine();
                    mdrag = false;
                }
                this.invalidate();
            }
        } else {
            // With gestures disabled, a finger lift toggles the preview; every event is still
            // consumed, since the method returns true.
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    Preview.showOrHide();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    public float getMAX_ZOOM() {
        if (SfogliatoreFragment.sfogliatore.isLandscape(null))
            return MAX_ZOOM_LANDSCAPE;
        else
            return MAX_ZOOM_PORTRAIT;
    }

    public static boolean abilitato() {
        return handleGesture;
    }

    public static void disable() {
        handleGesture = false;
    }

    public static void enable(boolean b) {
        handleGesture = true;
    }

    /**
     * Places each non-GONE child at its left and top margins with its measured size, instead of
     * using RelativeLayout's rules.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                final int childLeft = lp.leftMargin;
                final int childTop = lp.topMargin;
                child.layout(childLeft, childTop, childLeft
                                + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        canvas.save();
        // Scaling around (gx, gy) maps screen x to gx + (x - gx) / mScaleFactor, so the clip
        // bounds read next are the visible area in page coordinates: a 1000-pixel-wide view with
        // gx 500 at zoom 2 shows x 250 to 750.
        canvas.scale(mScaleFactor, mScaleFactor, gx, gy);
        canvas.translate(0.0f, 0.0f);

        // A draw with an empty clip does not overwrite the last usable bounds.
        if( !canvas.getClipBounds().isEmpty() ) {
            mClipBound = canvas.getClipBounds();
        }

        Paint paint = new Paint();
        paint.setColor(Color.argb(255, 255, 0, 0));
        Paint paint2 = new Paint();
        paint2.setColor(Color.argb(255, 255, 0, 0));
        paint2.setTextSize(10.0f);

        // Children are drawn first, then full pages, then patches over them, then the enrichments
        // on top, all under the same zoom transform.
        super.dispatchDraw(canvas);

        if (bPagina1 != null) {
            if (img1 != null) {
                canvas.drawBitmap(bPagina1, null, img1, null);
            }
        }
        if (bPagina2 != null) {
            if (img2 != null) {
                canvas.drawBitmap(bPagina2, null, img2, null);
            }
        }
        if (patch != null && intImg1 != null && !patch.isRecycled()) {
            canvas.drawBitmap(patch, null, intImg1, null);
        }
        if (patch2 != null && intImg2 != null && !patch2.isRecycled()) {
            canvas.drawBitmap(patch2, null, intImg2, null);
        }

        if (bPagina1 != null && img1 != null) {
            // First-page enrichments are drawn from origine and second-page ones from centro, each
            // sized by its page's drawn width.
            Arrichimento.disegnaArrichimenti(origine, position + 1,
                    canvas, img1.width());
        }
        if (bPagina2 != null && img2 != null) {
            Arrichimento.disegnaArrichimenti(centro, position + 2,
                    canvas, img2.width());
        }

        // ripristino lo stato canvas
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Bitmaps are released when the view leaves the window.
        clear();
    }

    /**
     * Recycles the image views' bitmaps and every page and patch bitmap, then drops the patch
     * threads, the geometry list and the handler; with geometrie null, calcolaDimensioni no longer
     * places geometries.
     */
    public void clear() {
        if (imgView1 != null && imgView1.getDrawable() != null)
            ((BitmapDrawable) imgView1.getDrawable()).getBitmap().recycle();
        if (imgView2 != null && imgView2.getDrawable() != null)
            ((BitmapDrawable) imgView2.getDrawable()).getBitmap().recycle();
        azzeraImmagini();
        getPatch1 = null;
        getPatch2 = null;
        geometrie = null;
        zoomHandler = null;

    }

    /**
     * Interrupts loading tasks that report running, then recycles and nulls all four bitmap fields
     * and redraws.
     */
    public void azzeraImmagini() {
        // Interrompi i Task di caricamento immagini

        if (task1 != null) {
            if (task1.running == true)
                task1.interrupt();
        }
        if (task2 != null) {
            if (task2.running == true) {
                task2.interrupt();
            }
        }

        if (bPagina1 != null) {
            bPagina1.recycle();
            bPagina1 = null;
        }
        if (bPagina2 != null) {
            bPagina2.recycle();
            bPagina2 = null;
        }
        if (patch != null) {
            patch.recycle();
            patch = null;
        }
        if (patch2 != null) {
            patch2.recycle();
            patch2 = null;
        }
        invalidate();
    }

    /**
     * Also drops the references to tasks that were still running, while finished tasks stay
     * referenced, then clears the images through azzeraImmagini.
     */
    public void ricaricaImmagini() {
        // Interrompi i Task di caricamento immagini

        if (task1 != null) {
            if (task1.running == true) {
                task1.interrupt();
                task1 = null;
            }
        }
        if (task2 != null) {
            if (task2.running == true) {
                task2.interrupt();
                task2 = null;
            }
        }

        azzeraImmagini();
    }

    public void refreshImmagine() {

        S24Log.i("ZoomLayout", "Chiamato Refresh Immagine " + "RECT: WIDTH - "
                + mClipBound.width() + " HEIGHT - " + mClipBound.height());

        // A previous patch thread still alive is interrupted, so it will not publish its rects or
        // post a redraw over the new request.
        if (getPatch1 != null)
            if (getPatch1.isAlive())
                getPatch1.interrupt();

        if (getPatch2 != null)
            if (getPatch2.isAlive())
                getPatch2.interrupt();

            // The visible area comes from the last draw, so it reflects the zoom and pivot as of
            // that draw.
            rectView = new Rect(mClipBound);
            Rect r1 = null, r2 = null;
            Rect patchRect1 = null;
            Rect patchRect2 = null;

            //Intersecare visuale con le pagine!
            if (img1 != null) {
                // setIntersect returns false when a page lies outside the view; r1 or r2 is then
                // null and that page gets no patch.
                r1 = new Rect();
                if (!r1.setIntersect(rectView, img1))
                    r1 = null;
            }

            if (img2 != null) {
                r2 = new Rect();
                if (!r2.setIntersect(rectView, img2))
                    r2 = null;
            }

            //TrovareRect pagine salvate a differenza delle visualizzate a schermo sulla prima pagina
            if (r1 != null) {
                // Shifting by the page's top-left makes the rect page-local: with origine (100, 0)
                // and a visible part (250, 150, 450, 350), patchRect1 is (150, 150, 350, 350).
                patchRect1 = new Rect(r1);
                patchRect1.offset(-origine.x, -origine.y);
            }

            //TrovareRect pagine salvate a differenza delle visualizzate a schermo sulla secondappagina
            if(!isSinglePage){
                // The second page's rect is made relative to centro, where that page starts, and
                // only in two-page mode.
                if (r2 != null) {
                    patchRect2 = new Rect(r2);
                    patchRect2.offset(-centro.x, -centro.y);
                }
            }else{
                patchRect2 = null;
            }

            if (r2 != null && r1 != null) {
                realBounds = new Rect(r1);
                realBounds.union(r2);
            } else {
                if (r1 != null) {
                    realBounds = new Rect(r1);
                } else {
                    if (r2 != null) {
                        realBounds = new Rect(r2);
                    }
                }
            }

            // Above 1.5x zoom, a single GetPatch covers both pages, fetching patchRect1 and
            // patchRect2 and drawing them at r1 and r2; at 1.5x or less the patches are recycled
            // and only the plain page bitmaps are shown.
            if (mScaleFactor > 1.5) {

                getPatch1 = new GetPatch(patchRect1, img1, patchRect2, img2,
                        mScaleFactor, this, position, zoomHandler, 1, r1, r2);
                getPatch1.start();

            } else {
                if (patch != null) {
                    patch.recycle();
                    patch = null;
                }
                if (patch2 != null) {
                    patch2.recycle();
                    patch2 = null;
                }
                refresh();
            }
    }

    public void refresh() {
        // invalidate is posted to the UI thread, so refresh works from any thread; without an
        // activity nothing is redrawn.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    zoomlayout.invalidate();
                }
            });
        }
    }

    /**
     * Tests the threads' running flag rather than isAlive, drops both thread references, and
     * recycles both patches before redrawing.
     */
    public void clearPatch() {
        if (getPatch1 != null) {
            if (getPatch1.running)
                getPatch1.interrupt();
            getPatch1 = null;

        }

        if (getPatch2 != null) {
            if (getPatch2.running)
                getPatch2.interrupt();
            getPatch2 = null;

        }

        if (patch != null) {
            patch.recycle();
            patch = null;
        }
        if (patch2 != null) {
            patch2.recycle();
            patch2 = null;
        }
        refresh();
    }

    public void instanziaGeometrie() {

        Display display = SfogliatoreFragment.sfogliatore.getActivity().getWindowManager().getDefaultDisplay();
        // An unmeasured view, or one larger than the display, is taken as not laid out yet, so
        // sizes are computed after the next layout; a failed immediate attempt falls back to that
        // as well.
        if (getWidth() == 0 || getHeight() == 0
                    || getWidth() > display.getWidth()
                    || getHeight() > display.getHeight()) {
            calcolaTreeview();
        } else if (!calcolaDimensioni()) {
            calcolaTreeview();
        }
    }

    public void calcolaTreeview() {
        // Calcola le dimensioni al prossimo layout della vista

        ViewTreeObserver ld = getViewTreeObserver();

        // Nothing is scheduled if the observer is no longer alive.
        if (ld.isAlive()) {

            ld.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener removes itself after its first call, so each calcolaTreeview
                    // computes the dimensions once.
                    calcolaDimensioni();

                    zoomlayout.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }
            });
        }
    }

    public boolean calcolaDimensioni() {
        // IF BOOLEANO CHE DICE SE CE L'HO FATTA O NO AD INSTANZIARE LE
        // GEOMETRIE

        if (SfogliatoreFragment.timone == null)
            return false;

        // The first page's vWidth and vHeight set the aspect ratio for every shown page; a zero
        // value makes the integer divisions below throw ArithmeticException.
        int img1W = (int) SfogliatoreFragment.timone.pagine.get(position).vWidth;
        int img1H = (int) SfogliatoreFragment.timone.pagine.get(position).vHeight;

        int lunghezzaImg = 0;
        int altezzaImg = 0;
        int fakeY;

        // If the width-fitted height fits, the page takes the full width and is centred
        // vertically: a 1080x1920 view with an 800x1000 page gives height 1080*1000/800 = 1350 and
        // top (1920 - 1350) / 2 = 285. Otherwise the page takes the full height, its width is
        // scaled to match, and its top is 0.
        if (getHeight() > getWidth() * img1H / img1W) {
            altezzaImg = getWidth() * img1H / img1W;
            fakeY = (getHeight() - altezzaImg) / 2;
            lunghezzaImg = getWidth();

        } else {
            altezzaImg = getHeight();
            lunghezzaImg = getHeight() * img1W / img1H;
            fakeY = 0;
        }

        centro = new Point(getWidth() / 2, fakeY);

        // In two-page mode each page is lunghezzaImg wide on either side of centro; in single-page
        // mode one page is centred on it.
        if (!isSinglePage) {
            origine = new Point(centro.x - lunghezzaImg, fakeY);
            fine = new Point(centro.x + lunghezzaImg, fakeY);
        } else {
            origine = new Point(centro.x - lunghezzaImg / 2, fakeY);
            fine = new Point(centro.x + lunghezzaImg / 2, fakeY);
        }

        // A negative top fails before punti, the page rects or the geometries are changed.
        if (origine.y < 0)
            return false;

        // Every successful call appends these three points again.
        punti.add(centro);
        punti.add(fine);
        punti.add(origine);

        // Both rects span altezzaImg down from the shared top; in single-page mode img2 keeps its
        // previous value.
        if (!isSinglePage) {
            img1 = new Rect(origine.x, origine.y, centro.x, fine.y
                    + altezzaImg);
            img2 = new Rect(centro.x, centro.y, fine.x, fine.y
                    + altezzaImg);
        } else {
            img1 = new Rect(origine.x, origine.y, fine.x, fine.y
                    + altezzaImg);
        }

        // Enrichments are resized to the fitted page size, using one-based page numbers.
        Arrichimento.ridimensionaArricchimenti(position + 1, lunghezzaImg,
                altezzaImg);
        if (!isSinglePage) {
            Arrichimento.ridimensionaArricchimenti(position + 2,
                    lunghezzaImg, altezzaImg);
        }

        SfogliatoreFragment.timone.pagine.get(position).leggiGeometrie();
        if (geometrie != null) {
            // Geometry coordinates are fractions of the page: x 0.25 on a 1080-wide page with
            // origine.x 0 gives a real x of 270. Width and height scale the same way, with
            // truncation, and each resulting rect is appended to geometrie.
            for (Geometria h : SfogliatoreFragment.timone.pagine.get(position).geometrie) {
                h.setRealX(((int) (h.getX() * lunghezzaImg)) + origine.x);
                h.setRealY(((int) (h.getY() * altezzaImg)) + origine.y);
                h.setRealW((int) (h.getW() * lunghezzaImg));
                h.setRealH((int) (h.getH() * altezzaImg));
                h.setRect(new Rect(h.getRealX(), h.getRealY(),
                        h.getRealX() + h.getRealW(), h.getRealY()
                        + h.getRealH()));
                geometrie.add(h);
            }

            if (!isSinglePage) {
                int nextPage = position + 1;
                SfogliatoreFragment.timone.pagine.get(nextPage).leggiGeometrie();
                // Second-page geometries use the same scale but are offset from centro.
                for (Geometria h : SfogliatoreFragment.timone.pagine
                        .get(nextPage).geometrie) {
                    h.setRealX(((int) (h.getX() * lunghezzaImg))
                            + centro.x);
                    h.setRealY(((int) (h.getY() * altezzaImg))
                            + centro.y);

                    h.setRealW((int) (h.getW() * lunghezzaImg));
                    h.setRealH((int) (h.getH() * altezzaImg));

                    h.setRect(new Rect(h.getRealX(), h.getRealY(),
                            h.getRealX() + h.getRealW(), h.getRealY()
                            + h.getRealH()));

                    geometrie.add(h);
                }
            }
        }
        return true;
    }

    public void setbPagina1(Bitmap b1) {
        // Only clearing with null recycles the old bitmap, and that happens on the UI thread after
        // the field already holds null; refresh then redraws from any thread.
        final Bitmap vecchia = bPagina1;
        bPagina1 = b1;
        if(b1==null)
            if(vecchia!=null)
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vecchia.recycle();
                    }
                });
        refresh();
    }

    public void setbPagina2(Bitmap b2) {
        // Clearing with null recycles the old bitmap at once on the calling thread, and the direct
        // invalidate call needs the UI thread.
        if(b2==null)
            if(bPagina2!=null)
                bPagina2.recycle();
        bPagina2 = b2;
        this.invalidate();
    }

}
