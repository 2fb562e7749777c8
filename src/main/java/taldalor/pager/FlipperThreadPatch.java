package taldalor.pager;

import android.graphics.Bitmap;
import android.graphics.Rect;

import taldalor.flipper.models.Page;
import taldalor.utility.PDFUtility;

import it.taldelix.android.common.S24Log;

/**
 * Disegna dal PDF, alla scala corrente, la parte visibile di ciascuna pagina (la "patch") e la
 * passa alla surface, che la disegna sopra l'immagine a bassa risoluzione. Parte da sé alla
 * costruzione; a scala 1 non fa nulla.
 */
public class FlipperThreadPatch extends Thread {

	private static final String TAG = "FlipperThreadPatch";

	private final FlipperSurface flipperSurface;

	public FlipperThreadPatch(FlipperSurface flipperSurface) {
		this.flipperSurface = flipperSurface;
		start();
	}

	@Override
	public void run() {
		float scale = flipperSurface.getScale();

		if (scale <= 1 || !flipperSurface.loadingCompleted) return;

		try {
			// Copie: onDraw continua ad aggiornare le aree visibili
			Rect visible1 = new Rect(flipperSurface.getVisible_rect1());
			Bitmap patch1 = renderPatch(flipperSurface.getPage1(), flipperSurface.getPathPDF1(),
					flipperSurface.getPage_rect1(), visible1, scale);

			if (isInterrupted()) return;

			Rect visible2 = null;
			Bitmap patch2 = null;
			if (!flipperSurface.isSinglePage()) {
				visible2 = new Rect(flipperSurface.getVisible_rect2());
				patch2 = renderPatch(flipperSurface.getPage2(), flipperSurface.getPathPDF2(),
						flipperSurface.getPage_rect2(), visible2, scale);
			}

			if (isInterrupted()) return;

			final Rect rect2 = visible2;
			final Bitmap bitmap2 = patch2;
			flipperSurface.post(() -> {
				// Una patch calcolata per un'altra scala non serve più
				if (isInterrupted() || flipperSurface.getScale() != scale) return;
				replace(flipperSurface.getPatch_bitmap1(), patch1);
				flipperSurface.setPatch_bitmap1(patch1, visible1);
				replace(flipperSurface.getPatch_bitmap2(), bitmap2);
				flipperSurface.setPatch_bitmap2(bitmap2, rect2);
				flipperSurface.invalidate();
			});

		} catch (OutOfMemoryError e) {
			S24Log.e(TAG, "OUT OF MEMORY PATCH " + flipperSurface.getPage1().getPgnum());
		}
	}

	/**
	 * La patch è l'area visibile riportata all'origine della pagina; PDFUtility la moltiplica per
	 * la scala.
	 */
	private static Bitmap renderPatch(Page page, String pathPDF, Rect pageRect, Rect visible, float scale) {
		if (page == null || pageRect == null || visible.isEmpty()) return null;

		Rect frame = new Rect(0, 0, pageRect.width(), pageRect.height());
		Rect patch = new Rect(visible);
		patch.offset(-pageRect.left, -pageRect.top);

		return PDFUtility.getPatch(page, pathPDF, frame, patch, scale);
	}

	private static void replace(Bitmap old, Bitmap patch) {
		if (old != null && patch != null && old != patch) old.recycle();
	}

}
