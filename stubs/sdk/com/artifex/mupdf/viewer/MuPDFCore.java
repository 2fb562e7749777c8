// Stand-in for com.artifex.mupdf.viewer.MuPDFCore (MuPDF viewer): page count, page size and page drawing by Apache PDFBox.
package com.artifex.mupdf.viewer;

import android.graphics.Bitmap;
import android.graphics.PointF;
import com.artifex.mupdf.fitz.Document;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

/** Page numbers count from 0; one past the end (or before the start) means the nearest page. */
public class MuPDFCore {
    private final Document document;

    public MuPDFCore(Document document) { this.document = document; }

    public boolean authenticatePassword(String password) { return document.authenticatePassword(password); }

    public int countPages() {
        PDDocument pdf = document.pdf();
        return pdf == null ? 0 : pdf.getNumberOfPages();
    }

    /** The page's size in points. */
    public PointF getPageSize(int page) {
        PDRectangle box = pdf().getPage(index(page)).getCropBox();
        return new PointF(box.getWidth(), box.getHeight());
    }

    /**
     * Draws the page scaled to pageW x pageH, the patch of it at (patchX, patchY) sized
     * patchW x patchH, into the bitmap's top-left corner.
     */
    public void drawPage(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH, Object cookie) throws IOException {
        int index = index(page);
        PointF size = getPageSize(index);
        int w = Math.min(patchW, bitmap.getWidth());
        int h = Math.min(patchH, bitmap.getHeight());
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setBackground(Color.WHITE); // the renderer clears the page with the background colour
            g.clearRect(0, 0, w, h);
            g.translate(-patchX, -patchY);
            new PDFRenderer(pdf()).renderPageToGraphics(index, g, pageW / size.x, pageH / size.y);
        } finally {
            g.dispose();
        }
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    public void onDestroy() { document.destroy(); }

    private PDDocument pdf() {
        PDDocument pdf = document.pdf();
        if (pdf == null) throw new IllegalStateException("the document needs a password");
        return pdf;
    }

    private int index(int page) { return Math.max(0, Math.min(page, countPages() - 1)); }
}
