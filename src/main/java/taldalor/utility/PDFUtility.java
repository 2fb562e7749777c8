/*
 * Renders pages of a password-protected PDF through MuPDF. getPatch draws a zoomed rectangle of
 * the page into a bitmap, and saveImage draws the whole page at a fixed height into a JPEG file.
 * Both build the password with getPassword, open a new MuPDFCore for each call and destroy it in
 * finally, so calls share no state. Both draw page index 1.
 */
package taldalor.utility;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.viewer.MuPDFCore;

import taldalor.flipper.models.Page;

import it.taldelix.android.common.S24Log;
import it.taldelix.android.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PDFUtility {

	public static final String TAG = "PDFUtility";

	/**
	 * Render page patch.
	 */
	public static Bitmap getPatch(Page pg, String PDFFile,
								  Rect pageFrame, Rect pagePatch,
								  float ZOOM)
			throws OutOfMemoryError {

		// On a heap under 100,000,000 bytes the zoom is capped at 4, so a zoom of 6 there renders
		// as 4; an OutOfMemoryError is not an Exception, so the catch below lets it reach the
		// caller.
		if (Runtime.getRuntime().maxMemory() < 100000000 && ZOOM > 4) ZOOM = 4f;

		Bitmap page = null;
		MuPDFCore muPDFCore = null;

		try {
    		String passw = getPassword(pg);

			muPDFCore = new MuPDFCore(Document.openDocument(PDFFile));

			muPDFCore.authenticatePassword(passw);

			muPDFCore.countPages();

            muPDFCore.getPageSize(1);
            
	       // The whole page and the patch are scaled by the same factor so drawPage can place the
	       // patch window in the zoomed page: an 800x1000 frame at zoom 2 becomes 1600x2000, and a
	       // patch at (100,50) sized 200x100 becomes a 400x200 bitmap drawn from (200,100).
	       int H = (int) (pageFrame.height() * ZOOM);
           int W = (int) (pageFrame.width() * ZOOM);

           int x = (int) (pagePatch.left * ZOOM);
           int y = (int) (pagePatch.top * ZOOM);

           int wPatch = (int) (pagePatch.width() * ZOOM);
           int hPatch = (int) (pagePatch.height() * ZOOM);

           // If any size truncates to 0, no bitmap is made and null is returned.
           if(H>0 && W>0 && wPatch>0 && hPatch>0) {

           	page = Bitmap.createBitmap(wPatch, hPatch, Bitmap.Config.ARGB_8888);

			muPDFCore.drawPage(page, 1, W, H, x, y, wPatch, hPatch, null);

		}

			S24Log.i(TAG, String.format("RENDER PAGE %s COMPLETED", pg.getPgnum()));

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (muPDFCore != null) muPDFCore.onDestroy();
		}

		return page;

	}


	/**
	 * Save page as JPEG image.
	 */
	public static void saveImage(String PDFTEMP,
								 Page pg, String PDFFile,
								 String OriginalImage)
			throws IOException {

		S24Log.e(TAG,"PDF: " + PDFFile + " FILE: " + OriginalImage + " FILETEMP: " + PDFTEMP);

		FileOutputStream OutFile = null;
		MuPDFCore muPDFCore = null;
		Bitmap overlay = null;

		try {
			String passw = getPassword(pg);

			muPDFCore = new MuPDFCore(Document.openDocument(PDFFile));

			muPDFCore.authenticatePassword(passw);

			muPDFCore.countPages();

			PointF sizeOfPage = muPDFCore.getPageSize(1);

			// Writing to PDFTEMP and renaming it to OriginalImage only after the JPEG is flushed
			// keeps a partly written image from appearing under the final name.
			OutFile = new FileOutputStream(PDFTEMP);

			// Example: a 600x800 page gives ratio 1.333. A 1024 height then gives 1024 / 1.333 =
			// 768, so the bitmap is 768 wide and 1024 tall.
			double normal_ratio = sizeOfPage.y / sizeOfPage.x;
			
			int exportedFile_targetHeight = 650;

			// Calcolo sulla base delle proporzioni
			int exportedFile_targetWidth;

			// Heaps over 100,000,000 bytes get a 1024-pixel height instead of 650; the width then
			// follows from the page ratio.
			if( Runtime.getRuntime().maxMemory() > 100000000 )
				exportedFile_targetHeight = 1024;

			exportedFile_targetWidth = (int) (exportedFile_targetHeight / normal_ratio);

	        S24Log.e(TAG, "PAGE NUM: " + pg.getPgnum()
	        		+ " SIZE: "
	        		+ pg.getPage_width() +" "+pg.getPage_height());
	        
	        S24Log.e(TAG, "PAGE NUM: " + pg.getPgnum()
	        		+ " SIZE CONVERTED: "
	        		+ exportedFile_targetWidth + " " + exportedFile_targetHeight);
			
			overlay = Bitmap.createBitmap(exportedFile_targetWidth,
					exportedFile_targetHeight, Bitmap.Config.ARGB_8888);

			muPDFCore.drawPage(overlay, 1, exportedFile_targetWidth,
					exportedFile_targetHeight, 0, 0, exportedFile_targetWidth,
					exportedFile_targetHeight, null);

			overlay.compress(Bitmap.CompressFormat.JPEG, 100, OutFile);

			OutFile.flush();
			OutFile.close();

			new File(PDFTEMP).renameTo(new File(OriginalImage));

			overlay.recycle();
			
			S24Log.e(TAG, String.format("RENDER PAGE %s COMPLETED", pg.getPgnum()));
			
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			// These releases matter when an exception cut the try block short; after success they
			// find the bitmap recycled and the stream closed.
			if (overlay != null && !overlay.isRecycled()) overlay.recycle();
			if (muPDFCore != null) muPDFCore.onDestroy();
			if (OutFile != null) {
				try {
					OutFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}



	private static String getPassword(Page pg) {
		// The password is the Utils.md5 result of the page secret followed by
		// EConfig.FLIPPER_PDF_PASSWORD.
		return Utils.md5(pg.getSecret()+ EConfig.FLIPPER_PDF_PASSWORD);
	}
}
