package taldalor.pager;

import android.graphics.Bitmap;

import it.taldelix.android.common.S24Log;

/**
 * Carica le immagini delle pagine di una FlipperSurface (i JPEG "low" generati dal Renderer).
 * Parte da sé alla costruzione. Se un'immagine non è ancora pronta termina in errore: la surface
 * ricrea il thread quando riceve ACTION_RENDER_COMPLETED per la sua pagina.
 */
public class FlipperThreadBitmap extends Thread {

	private static final String TAG = "FlipperThreadBitmap";

	private final FlipperSurface flipperSurface;

	private volatile boolean errorCompleted = false;

	public FlipperThreadBitmap(FlipperSurface flipperSurface) {
		this.flipperSurface = flipperSurface;
		start();
	}

	public boolean isErrorCompleted() {
		return errorCompleted;
	}

	@Override
	public void run() {
		try {
			// getBitmap decodifica solo le pagine che non hanno già un bitmap
			Bitmap bitmap1 = flipperSurface.getBitmap(flipperSurface.getPage1(), flipperSurface.getPage_bitmap1());
			Bitmap bitmap2 = flipperSurface.isSinglePage() ? null
					: flipperSurface.getBitmap(flipperSurface.getPage2(), flipperSurface.getPage_bitmap2());

			if (isInterrupted()) return;

			boolean missing1 = bitmap1 == null && flipperSurface.getPage_bitmap1() == null;
			boolean missing2 = !flipperSurface.isSinglePage() && bitmap2 == null && flipperSurface.getPage_bitmap2() == null;

			flipperSurface.post(() -> {
				if (bitmap1 != null) flipperSurface.setPage_bitmap1(bitmap1);
				if (bitmap2 != null) flipperSurface.setPage_bitmap2(bitmap2);
				flipperSurface.resizeImages();
				flipperSurface.invalidate();
			});

			errorCompleted = missing1 || missing2;

		} catch (OutOfMemoryError e) {
			S24Log.e(TAG, "OUT OF MEMORY PAGE " + flipperSurface.getPage1().getPgnum());
			errorCompleted = true;
		}
	}

}
