package taldalor.pager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import taldalor.download.ProgressDownload;
import taldalor.flipper.SfogliatoreFragment;
import taldalor.flipper.models.Page;
import taldalor.flipper.models.Timone;
import taldalor.flipper.models.enrichments.Enrichment;
import taldalor.flipper.models.geometry.Geometry;
import taldalor.flipper.models.geometry.GeometryElement;

import it.taldelix.android.activities.BrowserActivity;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.model.User;

import java.util.LinkedList;
import java.util.Vector;

/**
 * FlipperSurface gestisce la visualizzazione delle due pagine in orizzontale o verticale.
 * Inoltre, fornisce gli strumenti per operare su pan/zoom per la vista "Patch".
 */

public class FlipperSurface extends RelativeLayout {

    private static final String TAG = "FlipperSurface";

    protected static final boolean DEBUG = false;

    public final float MAX_ZOOM = 10.0f;
    public final float MIN_ZOOM = 1.0f;

    /**
     * One static paint is shared by every surface. The bitmap filter flag smooths scaled bitmaps.
     */
    private static Paint bitmap_paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private static Paint debug_points = new Paint();
    private static Paint debug_patch_geometry = new Paint();
    private static Paint debug_patch_enrich = new Paint();

    private Rect surface_rect;

    // Bitmap delle pagine
    private Bitmap page_bitmap1, page_bitmap2;

    // Pagina totale
    private Rect page_rect_total;

    // Pagine singole
    private Rect page_rect1, page_rect2;

    // Bitmap delle patch
    private Bitmap patch_bitmap1, patch_bitmap2;

    // Rect della Patch
    private Rect patch_rect1, patch_rect2;

    // Se TRUE l'immagine totale (singola o doppia, orizzontale o verticale) ha finito di caricare
    public boolean loadingCompleted;

    // Gestisce Animazione Click su Pagina
    private boolean animate;

    // Clip bounds del canvas dopo scale e traslazione
    private Rect canvas_clipbounds = new Rect();

    // Primo rect visibile o meno
    private Rect visible_rect1 = new Rect();

    // Secondo rect visibile o meno
    private Rect visible_rect2 = new Rect();

    // array di rect ricalcolati ad ogni resize, comprende 2 rettangoli per la visualizzazione delle singole pagine
    private Rect[] page_rects = new Rect[2];

    /**
     * Pagine singole/doppie "verticali", definisce il numero pagina fittizio nel Timone (per il layout).
     * */

    private int position;

    /**
     * Pagine singole/doppie "reali", definisce il numero reale pagina nel Timone.
     * */

    private int realPosition;

     /**
     * True se è una sola pagina
     * */

    private boolean singlePage;

    // Timone
    private Timone timone;

    // Asse delle coordinate (sulla X) negli spostamenti tramite pan dell'immagine (nel caso di patch)
    private float offSetX = 0;

    // Asse delle coordinate (sulla Y) negli spostamenti tramite pan dell'immagine (nel caso di patch)
    private float offSetY = 0;

    // Scala dell'immagine
    private float scale = 1.0f;

    // Gestisce scale e pan (swipe) dell'immagine
    private FlipperSurfaceListener flipperGestureListener = new FlipperSurfaceListener(this);

    // Prima pagina
    private Page page1;

    // Seconda pagina
    private Page page2;

    // Gestisce scale
    private ScaleGestureDetector detector;

    // Gestisce il doppiotap
    private GestureDetector doubleTapDetector;

    // Enrichments della prima pagina
    private Vector<Enrichment> enrichmentsPage1;

    // Enrichments della seconda pagina
    private Vector<Enrichment> enrichmentsPage2;

    // Geometrie della prima pagina
    private LinkedList<Geometry> geometries1 = null;

    // Geometrie della seconda pagina
    private LinkedList<Geometry> geometries2 = null;

    // ThreadBitmap
    private FlipperThreadBitmap flipperThreadBitmap;

    // ThreadPatch
    private FlipperThreadPatch flipperThreadPatch;

    // Che notifica quando cambia il pan
    private IFlipperSurfacePanListener surfacePanListener;

    // Che notifica quando cambia lo zoom
    private IFlipperSurfaceZoomListener surfaceZoomListener;

    // Che notifica quando la pagina è stata renderizzata
    private IFlipperSurfacePageRenderedListener surfacePageRenderedListener;

    // Che notifica quando l'utente clicca sull'articolo
    private IFlipperSurfaceOpenGeometryListener surfaceOpenGeometryListener;

    static {

        debug_points.setColor(Color.BLUE);

        debug_patch_geometry.setColor(Color.GREEN);

        debug_patch_enrich.setColor(Color.RED);

    }

    /**
     * @param position Serve per il layout
     */

    public FlipperSurface(Context context, Timone timone, int position, int realPosition, boolean singlePage) {
        super(context);

        detector = new ScaleGestureDetector(context, flipperGestureListener);

        doubleTapDetector = new GestureDetector(context, flipperGestureListener);

        // With quick scale off, double-tap-and-drag does not start a scale, so double taps reach
        // doubleTapDetector.
        detector.setQuickScaleEnabled(false);

        this.timone = timone;

        this.realPosition = realPosition;

        this.singlePage = singlePage;

        this.position = position;

        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        page1 = timone.getPage(this.realPosition);

        if (!isSinglePage()) {

            page2 = timone.getPage(this.realPosition + 1);

        }

        // Receiver per ricevere l'avvenuta generazione dei BITMAP delle pagine
        IntentFilter filter = new IntentFilter();
        // Action names carry the page number, so a surface reacts only to renders of its own
        // pages.
        filter.addAction(ProgressDownload.ACTION_RENDER_COMPLETED + "_" + page1.getPgnum());
        if(!isSinglePage()) filter.addAction(ProgressDownload.ACTION_RENDER_COMPLETED + "_" + page2.getPgnum());

        // Registered once per instance and unregistered in onDetachedFromWindow. A surface
        // attached again after detaching no longer receives render broadcasts.
        ContextCompat.registerReceiver(context, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Colore di sfondo trasparente
        this.setBackgroundColor(Color.TRANSPARENT);

        // Lancio thread che genera effettività immagine page
        checkImageBitmap();

        getGeometrie();

        getEnrichments();

    }

    /**
     * Riporta zoom e pan allo stato iniziale e libera le patch
     */

    public void resetSurface() {

        offSetX = 0;

        offSetY = 0;

        scale = 1.0f;

        // Only patches are recycled. Page bitmaps stay, so the page redraws at scale 1 without
        // reloading.
        if (patch_bitmap1 != null) {

            patch_bitmap1.recycle();
            patch_bitmap1 = null;

        }

        if (patch_bitmap2 != null) {

            patch_bitmap2.recycle();
            patch_bitmap2 = null;

        }

        patch_rect1 = null;

        patch_rect2 = null;

        postInvalidate();

    }

    private void getGeometrie() {

        // Geometries and enrichments are looked up with realPosition + 1 (and + 2 for the second
        // page), one more than the index passed to getPage.
        geometries1 = timone.getGeometries(realPosition + 1);

        if (!isSinglePage()) {

            geometries2 = timone.getGeometries(realPosition + 2);

        }

    }

    private void getEnrichments() {

        enrichmentsPage1 = timone.getPageEnrichments(realPosition + 1);

        if (!isSinglePage()) {

            enrichmentsPage2 = timone.getPageEnrichments(realPosition + 2);

        }

    }

/**
 * Getter e setter methods
 * */

    public boolean isSinglePage() {
        return singlePage;
    }

/**
 * Passa gli eventi ai detector di scale e doppio tap.
 * */

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While animating, events are not consumed, so they reach other handlers.
        if (!isAnimate()) {

            detector.onTouchEvent(event);

            doubleTapDetector.onTouchEvent( event );

            /**
             * Al rilascio del dito forza il renderPatch
             * */
            if(event.getAction() == MotionEvent.ACTION_UP )
            {
                // The patch is rendered only when the finger lifts after a scale or scroll. The
                // flags are cleared first so a plain tap does not render it again.
                if( flipperGestureListener.isScaling() || flipperGestureListener.isScrolling() )
                {
                    // Risetto lo stato
                    flipperGestureListener.setScaling( false );
                    flipperGestureListener.setScrolling( false );

                    new FlipperRenderPatch( this );
                }
            }

            return true;

        } else

            return false;

    }

    /**
     * Renderizza la patch
     */

    public void renderPatch() {

        // Only one patch thread is kept. The previous one is interrupted before a new one replaces
        // it.
        if ( flipperThreadPatch != null ) {

            flipperThreadPatch.interrupt();
            flipperThreadPatch = null;

        }

        flipperThreadPatch = new FlipperThreadPatch(this);

    }

    /**
     * Disegna le pagine
     */

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();

        /**
         * Se il caricamento è completato scala e trasla il canvas e disegna pagine e patch
         * */

        if( loadingCompleted )
        {
            // Scales around the centre of the whole page, then translates. Because the translation
            // comes after the scale, offSetX/offSetY are in unscaled page units and move on screen
            // by offset*scale.
            canvas.scale(scale, scale, page_rect_total.centerX(), page_rect_total.centerY());

            canvas.translate(offSetX, offSetY);

            // After the scale and translation, the clip bounds are the visible area in page
            // coordinates. They are only refreshed while loading is completed; otherwise the last
            // value is kept.
            canvas.getClipBounds(canvas_clipbounds);

            if ( page_bitmap1 != null && !page_bitmap1.isRecycled())
            {
                canvas.drawBitmap( page_bitmap1, null, page_rect1, bitmap_paint );

                if ( !singlePage )
                {
                    if( page_bitmap2 != null && !page_bitmap2.isRecycled() ) canvas.drawBitmap(page_bitmap2, null, page_rect2, bitmap_paint);
                }
            }
            else
            {

                // A missing or recycled page bitmap drops back to the loading state and relaunches
                // the bitmap thread. Patches are still drawn below in the same frame.
                page_bitmap1 = null;
                page_bitmap2 = null;

                loadingCompleted = false;

                // Lancio thread che genera effettività immagine page
                checkImageBitmap();

            }

            // Renderizzo la prima patch in caso che esista
            if (patch_bitmap1 != null && patch_rect1 != null) canvas.drawBitmap( patch_bitmap1, null, patch_rect1, bitmap_paint );

            // Se esiste la patch per la pagina due
            if(patch_bitmap2 != null && patch_rect2 != null ) canvas.drawBitmap(patch_bitmap2, null, patch_rect2, bitmap_paint);

            if( SfogliatoreFragment.showEnrichments ) FlipperSurfaceEnrichment.draw(this, canvas, debug_patch_enrich);

        }

        /**
         * Controlla e calcola la parte visibile scalando
         * */

        if( visible_rect1 != null && canvas_clipbounds != null && page_rect1 != null && !visible_rect1.setIntersect(canvas_clipbounds, page_rect1) )
        {
            visible_rect1 = new Rect();
        }

        // On a single page visible_rect2 is never updated and stays empty, so getVisibleRects
        // leaves its second slot null.
        if( visible_rect2 != null && canvas_clipbounds != null && page_rect2 != null && !isSinglePage() && !visible_rect2.setIntersect(canvas_clipbounds, page_rect2) )
        {
            visible_rect2 = new Rect();
        }

        // Debug drawing here happens in scaled page coordinates. The call after restore draws in
        // screen coordinates.
        flipperGestureListener.debugDrawScaled( canvas );

        super.onDraw(canvas);

        // RIPRISTINO

        canvas.restore();

        flipperGestureListener.debugDraw( canvas );
    }

    public void setScale( float scale )
    {
        this.scale = scale;
    }

    public float getScale()
    {
        return scale;
    }

    public float getOffSetX()
    {
        return offSetX;
    }

    public float getOffSetY()
    {
        return offSetY;
    }

    public void setOffSetX( float offSetX )
    {
        this.offSetX = offSetX;
    }

    public void setOffSetY( float offSetY )
    {
        this.offSetY = offSetY;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // The rects are rebuilt only when the bounds actually change.
        if (changed) {

            surface_rect = new Rect(l, t, r, b);

            resizeImages();

        }

        super.onLayout(changed, l, t, r, b);

    }

    @Override
    protected void onDetachedFromWindow() {

        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must run exactly once per construction.
        getContext().unregisterReceiver(broadcastReceiver);

        super.onDetachedFromWindow();

    }

    public Timone getTimone() {

        return timone;

    }

/**
 * Utilities
 * */

    /**
     * Lancia il thread che genera il bitmap se non esiste; se è terminato in errore lo ri-crea.
     */

    private void checkImageBitmap() {

        // A thread that ended with an error is replaced. A running thread, or one that ended
        // without error, is kept, so repeated calls (from onDraw or broadcasts) create no
        // duplicates.
        if (flipperThreadBitmap != null && flipperThreadBitmap.isErrorCompleted()) {

            flipperThreadBitmap = null;

        }

        if (flipperThreadBitmap == null) {

            flipperThreadBitmap = new FlipperThreadBitmap(this);

        }

    }

    /**
     * Ricalcola i rettangoli delle pagine (singola o doppia) rispetto alla surface
     */

    public void resizeImages() {

        if (surface_rect != null) {

            /**
             * Calcolo la pagina singola
             * */

            if ( page_bitmap1 != null && isSinglePage() ) {

                // In single-page mode page_rect1 and page_rect_total are the same Rect object, so
                // changing one changes the other.
                page_rect1 = page_rect_total = (Rect) getRect(page_bitmap1, null, surface_rect);

                // Loading counts as completed only once the surface size is known and every needed
                // bitmap is present.
                loadingCompleted = true;

                if (surfacePageRenderedListener != null) {

                    page_rects[0] = new Rect(this.page_rect1);
                    page_rects[1] = new Rect(this.page_rect2);

                    surfacePageRenderedListener.onPageCompleted(page_rects, realPosition);
                }

            }
            /**
             * Calcolo la pagina doppia
             * */

            else if ( page_bitmap1 != null && page_bitmap2 != null && !isSinglePage() ) {

                Rect rect[] = (Rect[]) getRect(page_bitmap1, page_bitmap2, surface_rect);

                page_rect_total = rect[0];

                page_rect1 = rect[1];

                page_rect2 = rect[2];

                loadingCompleted = true;

                if (surfacePageRenderedListener != null) {

                    page_rects[0] = new Rect(this.page_rect1);
                    page_rects[1] = new Rect(this.page_rect2);

                    surfacePageRenderedListener.onPageCompleted(page_rects, realPosition);

                }

            }

        }

        // Runs even without a surface size. It does nothing until page_rect_total exists.
        resizeGeometries();

        FlipperSurfaceEnrichment.resizeEnrichment(this);

    }

    public Vector<Enrichment> getEnrichmentsPage1() {

        return enrichmentsPage1;

    }

    public Vector<Enrichment> getEnrichmentsPage2() {

        return enrichmentsPage2;

    }

    private void resizeGeometries() {

        if (page_rect_total != null) {

            // Geometries are fetched again on every resize, and their real_* values are
            // overwritten from the current page rects.
            getGeometrie();

            if (geometries1 != null && page_rect1 != null) {

                for (Geometry geometry1 : geometries1) {

                    // Geometry values are fractions of the page size. Example: x 0.25 on a page
                    // 540 wide gives 135, plus the page's left edge. Casts truncate.
                    geometry1.setReal_height((int) (geometry1.getHeight() * page_rect1.height()));

                    geometry1.setReal_width((int) (geometry1.getWidth() * page_rect1.width()));

                    // Page 1 is offset by page_rect_total. In both layouts that rect shares its
                    // left and top with page_rect1.
                    geometry1.setReal_x((int) (geometry1.getX() * page_rect1.width()) + page_rect_total.left);

                    geometry1.setReal_y((int) (geometry1.getY() * page_rect1.height()) + page_rect_total.top);

                }

            }

            if (geometries2 != null && page_rect2 != null  && page_rect1 != null) {

                for (Geometry geometry2 : geometries2) {

                    geometry2.setReal_height((int) (geometry2.getHeight() * page_rect2.height()));

                    geometry2.setReal_width((int) (geometry2.getWidth() * page_rect2.width()));

                    geometry2.setReal_x((int) (geometry2.getX() * page_rect2.width()) + page_rect2.left);

                    geometry2.setReal_y((int) (geometry2.getY() * page_rect2.height()) + page_rect2.top);

                }

            }

        }

    }

    // Con due bitmap ritorna Rect[]{totale, pagina1, pagina2}, altrimenti il solo Rect
    private Object getRect(Bitmap bitmap1, Bitmap bitmap2, Rect rect) {

        // Fits the page (or the two pages side by side) into the surface while keeping the aspect
        // ratio, and centres it. Example: surface 1080x1920 with two 800x1200 bitmaps gives a
        // combined width of 1600 and height 1080/1600*1200 = 810, which fits. The result is top
        // (1920-810)/2 = 555, left 0, so totalRect is (0,555,1080,1365).
        double surface_w = rect.width();
        double surface_h = rect.height();
        double bitmap_h = bitmap1.getHeight();
        double bitmap_w = bitmap1.getWidth();

        if (bitmap2 != null) {

            bitmap_w += bitmap2.getWidth();

        }

        double bitmap_w_final = surface_w;

        double bitmap_h_final = (surface_w / bitmap_w) * bitmap_h;

        if (bitmap_h_final > surface_h) {

            bitmap_h_final = surface_h;
            bitmap_w_final = (surface_h / bitmap_h) * bitmap_w;

        }

        // Top and left are truncated to whole pixels before the rects are built, so the centring
        // can be off by up to one pixel.
        double top = (int) ((surface_h - bitmap_h_final) / 2);
        double left = (int) ((surface_w - bitmap_w_final) / 2);

        String page = this.page1.getPgnum();

        S24Log.e(TAG, "PAGE: " + page + " " + "SURFACE - WIDTH: " + ((int) surface_w) + " HEIGHT: " + ((int) surface_h)+ " NEW - WIDTH: " + ((int) bitmap_w_final) + " HEIGHT: " + ((int) bitmap_h_final)+ " OLD - WIDTH: " + ((int) bitmap_w) + " HEIGHT: " + ((int) bitmap_h));

        Rect totalRect = new Rect((int) left, (int) top, (int) bitmap_w_final + (int) left, (int) bitmap_h_final + (int) top);

        if (bitmap2 != null) {

            // The two halves are always equal, whatever the width of each bitmap. An odd width
            // such as 1081 gives 540 for each half, and the last pixel column is left out.
            int w = (int)(totalRect.width() / 2);

            Rect page1Rect = new Rect((int) left, (int) top, (int) left + w, totalRect.height() + (int) top);
            Rect page2Rect = new Rect((int) left + w, (int) top, (int) left + w * 2, totalRect.height() + (int) top);

            return new Rect[]{totalRect, page1Rect, page2Rect};

        }

        return totalRect;

    }

    public Bitmap getBitmap(Page page, Bitmap bitmap) throws OutOfMemoryError {

        // Decodes only when no bitmap is passed in. Otherwise, or when page is null, it returns
        // null rather than the given bitmap. BitmapFactory.decodeFile returns null for a file it
        // cannot decode.
        if (bitmap == null && page != null) {

            String path = page.getPathLow(timone.getPathFolderTimone());

            Bitmap decoded;

            try {

                decoded = BitmapFactory.decodeFile(path);

            } catch (OutOfMemoryError err) {

                // On out-of-memory the view is invalidated and a new OutOfMemoryError is thrown,
                // so callers must still handle it.
                postInvalidate();

                throw new OutOfMemoryError();

            }

            S24Log.e(TAG, "PAGE BITMAP: " + bitmap + " PATH: " + path + " PAGE: " + page.getPgnum());

            return decoded;

        }

        return null;

    }

/**
 * Getter and setter methods
 * */

    public int getPosition() {

        return position;

    }

    public int getRealPosition() {

        return realPosition;

    }

    public Rect getPage_rect_total()
    {
        return page_rect_total;
    }

    public Rect getVisible_rect1()
    {
        return visible_rect1;
    }

    public Rect getVisible_rect2()
    {
        return visible_rect2;
    }

    public Rect[] getVisibleRects()
    {
        Rect b1 = getVisible_rect1();
        Rect b2 = getVisible_rect2();

        Rect[] rects = new Rect[2];

        // A slot stays null when its visible area has zero width or height.
        if( b1.width() != 0 && b1.height() != 0 ) rects[0] = b1;
        if( b2.width() != 0 && b2.height() != 0 ) rects[1] = b2;

        return rects;
    }

    public Rect getPage_rect1()
    {
        return page_rect1;
    }

    public Rect getPage_rect2()
    {
        return page_rect2;
    }

    public Page getPage1() {

        return page1;

    }

    public Page getPage2() {

        return page2;

    }

    public String getPathPDF1() {

        return page1.getPathPDF(timone.getPathFolderTimone());

    }

    public String getPathPDF2() {

        return page2.getPathPDF(timone.getPathFolderTimone());

    }

    public void setPatch_bitmap1(Bitmap patch_bitmap1) {

        this.patch_bitmap1 = patch_bitmap1;

    }

    public void setPatch_bitmap2(Bitmap patch_bitmap2) {

        this.patch_bitmap2 = patch_bitmap2;

    }

    /**
     * A null bitmap is ignored, so the previous patch and its rect stay in place.
     */
    public void setPatch_bitmap1(Bitmap patch_bitmap1, Rect rect) {

        if (patch_bitmap1 != null) {

            this.patch_bitmap1 = patch_bitmap1;
            this.patch_rect1 = rect;

        }

    }

    public void setPatch_bitmap2(Bitmap patch_bitmap2, Rect rect) {

        if (patch_bitmap2 != null) {

            this.patch_bitmap2 = patch_bitmap2;
            this.patch_rect2 = rect;

        }

    }

    public Rect getCanvas_clipbounds() {

        return canvas_clipbounds;

    }

    public boolean isAnimate() {

        return animate;

    }

    public void setAnimate(boolean animate) {

        this.animate = animate;

    }

    public LinkedList<Geometry> getGeometries2() {

        return geometries2;

    }

    public LinkedList<Geometry> getGeometries1() {

        return geometries1;

    }

    public void openEnrichment(Enrichment enrichment)
    {
        if( enrichment != null )
        {
            // Types other than VIDEO open the first item's URL in the browser, but only when the app
            // is online and that URL is present.
            if( enrichment.getType_id() != Enrichment.VIDEO )
            {
                if( User.getInstance().isAppOnline() && enrichment.getItem(0) != null && enrichment.getItem(0).getUrl() != null )
                {
                    Intent intent_browser = new Intent( getContext(), BrowserActivity.class );
                    intent_browser.putExtra( "BROWSER_URL", enrichment.getItem(0).getUrl() );
                    intent_browser.putExtra( "BROWSER_TESTATA", "S24" );
                    intent_browser.putExtra( "BROWSER_NEEDS_LOGIN", true );

                    getContext().startActivity(intent_browser);
                }
            }
            else if( enrichment.getType_id() != Enrichment.GALLERY )
            {
                enrichment.getType_id();
            }
        }
    }

    public void openGeometry(Geometry g)
    {
        // Controllo se è un articolo
        if( !g.isJump() )
        {
            if( surfaceOpenGeometryListener != null )
            {
                surfaceOpenGeometryListener.onGeometryOpenArticle( ((GeometryElement) g).getArticle_id() );
            }
        }
    }

/**
 * Ritorna il paint condiviso per i bitmap
 * */

    public static Paint getBitmap_paint()
    {
        return bitmap_paint;
    }

    public Bitmap getPage_bitmap2()
    {
        return page_bitmap2;
    }

    public Bitmap getPage_bitmap1()
    {
        return page_bitmap1;
    }

    public void setPage_bitmap1( Bitmap page_bitmap )
    {
        page_bitmap1 = page_bitmap;
    }

    public void setPage_bitmap2(Bitmap page_bitmap2)
    {
        this.page_bitmap2 = page_bitmap2;
    }

    public Bitmap getPatch_bitmap2()
    {
        return patch_bitmap2;
    }

    public Bitmap getPatch_bitmap1()
    {
        return patch_bitmap1;
    }

    public void setFlipperSurfaceZoomListener( IFlipperSurfaceZoomListener listener )
    {
        surfaceZoomListener = listener;
    }

    public IFlipperSurfaceZoomListener getFlipperSurfaceZoomListener()
    {
        return surfaceZoomListener;
    }

    public void setFlipperSurfacePanListener( IFlipperSurfacePanListener panListener )
    {
        surfacePanListener = panListener;
    }

    public IFlipperSurfacePanListener getFlipperSurfacePanListener()
    {
        return surfacePanListener;
    }

    public IFlipperSurfacePageRenderedListener getFlipperSurfacePageRenderedListener() {

        return surfacePageRenderedListener;

    }

    public void setFlipperSurfacePageRenderedListener(IFlipperSurfacePageRenderedListener renderedListener) {

        this.surfacePageRenderedListener = renderedListener;

    }

    public IFlipperSurfaceOpenGeometryListener getSurfaceOpenGeometryListener()
    {
        return surfaceOpenGeometryListener;
    }

    public void setSurfaceOpenGeometryListener(IFlipperSurfaceOpenGeometryListener surfaceOpenGeometryListener)
    {
        this.surfaceOpenGeometryListener = surfaceOpenGeometryListener;
    }

    /**
     * Interrupts the worker threads only. The receiver is released separately on detach.
     */
    public void destroy()
    {
        if( flipperThreadBitmap != null )
        {
            flipperThreadBitmap.interrupt();
            flipperThreadBitmap = null;
        }

        if( flipperThreadPatch != null )
        {
            flipperThreadPatch.interrupt();
            flipperThreadPatch = null;
        }
    }

/**
 *  BroadcastReceiver
 * */

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            S24Log.e( TAG, "Received SEND BOARDCAST "+"Page: "+intent.getStringExtra( "page" ));

            // Defers the check to this view's message queue, so it runs on the UI thread together
            // with onDraw, which also touches flipperThreadBitmap.
            post(new Runnable() {

                @Override
                public void run() {

                    checkImageBitmap();

                }

            });

        }
    };

}
