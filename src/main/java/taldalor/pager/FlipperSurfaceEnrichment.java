package taldalor.pager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import taldalor.flipper.models.enrichments.Enrichment;

import it.taldelix.android.activities.R;

/**
 * Contains all methods to draw or calculate position
 * of enrichments on the single page.
 *
 * */
public class FlipperSurfaceEnrichment {


    /**
     * Draws all enrichments on canvas separating first and second page
     *
     * @param canvas to draw
     * @param paint to use
     */
    public static void draw(FlipperSurface flipperSurface, Canvas canvas, Paint paint){

        if(flipperSurface.getEnrichmentsPage1() != null){
            for(Enrichment enrichment : flipperSurface.getEnrichmentsPage1()){
                drawEnrichment(canvas,enrichment,flipperSurface,paint);
            }
        }
        if(flipperSurface.getEnrichmentsPage2() != null){
            for(Enrichment enrichment : flipperSurface.getEnrichmentsPage2()){
                drawEnrichment(canvas,enrichment,flipperSurface,paint);
            }

        }
    }

    /**
     * Draws the icon of a single enrichment inside its icon bounds
     * */
    private static void drawEnrichment(Canvas canvas, Enrichment enrichment,FlipperSurface flipperSurface, Paint paint){

        Rect rect = new Rect(
                enrichment.getIcon_left(),
                enrichment.getIcon_top(),
                enrichment.getIcon_right(),
                enrichment.getIcon_bottom());

        // An enrichment without an icon bitmap draws nothing. The null source rect makes the whole
        // bitmap scale into the icon bounds.
        Bitmap img = enrichment.getIcon();
        if(img != null){
            canvas.drawBitmap(img,null,rect, FlipperSurface.getBitmap_paint());
        }
    }

    /**
     * Reloads enrichments positions based on the effective size
     * of the scene
     * */
    public static void resizeEnrichment(FlipperSurface flipperSurface){
        // Does nothing until the total page rect exists. Page 1 needs page1Rect, and page 2 needs both
        // page2Rect and page1Rect. If a rect is missing, that page's enrichments keep their previous
        // positions.
        if(flipperSurface.getPage_rect_total() != null){
            //icona della dimensione finale
            int size =
                    (int) flipperSurface.getResources().getDimension(R.dimen.enrichment);

            //area cliccabile
            int clickable_size =
                    (int) flipperSurface.getResources().getDimension(R.dimen.enrichment_area);

            Rect page1Rect = flipperSurface.getPage_rect1();
            Rect page2Rect = flipperSurface.getPage_rect2();
            Rect totalRect = flipperSurface.getPage_rect_total();


            //Arricchimenti prima pagina
            if(flipperSurface.getEnrichmentsPage1() != null) {

                if(page1Rect != null) {
                    for (Enrichment enrichment : flipperSurface.getEnrichmentsPage1()) {
                        // Stored values scale with the page. A getX() of 0.25 on a page 800 wide,
                        // with the total rect starting at left 100, gives a real x of 300. Page 1
                        // is offset by the total rect, page 2 by its own rect.
                        enrichment.setReal_height((int) (enrichment.getHeight() * page1Rect.height()));
                        enrichment.setReal_width((int) (enrichment.getWidth() * page1Rect.width()));
                        enrichment.setReal_x((int) (enrichment.getX() * page1Rect.width()) + totalRect.left);
                        enrichment.setReal_y((int) (enrichment.getY() * page1Rect.height()) + totalRect.top);

                        //CALCOLO AREA ICONA E BOUNDING
                        int left = enrichment.getLeft() + ((enrichment.getReal_width() - size) / 2);
                        // The icon is centred in the enrichment, so the real width and height must
                        // be set first. A real width of 120 with a 48 pixel icon puts the icon 36
                        // from the enrichment's left, ending at 84. A real size smaller than the
                        // icon gives a negative offset, so the icon overhangs.
                        int top = enrichment.getTop() + ((enrichment.getReal_height() - size) / 2);
                        int right = left + size;
                        int bottom = top + size;

                        enrichment.setIcon_left(left);
                        enrichment.setIcon_top(top);
                        enrichment.setIcon_right(right);
                        enrichment.setIcon_bottom(bottom);

                        //CALCOLO AREA CLICKABLE
                        enrichment.setClickable_area(clickable_size);
                    }
                }
            }

            //Arricchimenti seconda pagina
            if(flipperSurface.getEnrichmentsPage2() != null) {

                if(page2Rect != null && page1Rect != null) {
                    for (Enrichment enrichment : flipperSurface.getEnrichmentsPage2()) {
                        enrichment.setReal_height((int) (enrichment.getHeight() * page2Rect.height()));
                        enrichment.setReal_width((int) (enrichment.getWidth() * page2Rect.width()));
                        enrichment.setReal_x((int) (enrichment.getX() * page2Rect.width()) + page2Rect.left);
                        enrichment.setReal_y((int) (enrichment.getY() * page2Rect.height()) + page2Rect.top);


                        //CALCOLO AREA ICONA E BOUNDING
                        int left = enrichment.getLeft() + ((enrichment.getReal_width() - size) / 2);
                        int top = enrichment.getTop() + ((enrichment.getReal_height() - size) / 2);
                        int right = left + size;
                        int bottom = top + size;

                        enrichment.setIcon_left(left);
                        enrichment.setIcon_top(top);
                        enrichment.setIcon_right(right);
                        enrichment.setIcon_bottom(bottom);

                        //CALCOLO AREA CLICKABLE
                        enrichment.setClickable_area(clickable_size);
                    }
                }
            }
        }
    }
}
