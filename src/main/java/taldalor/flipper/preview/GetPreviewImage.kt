/*
 * Decodes the image file at the first path argument on a background thread, then sets the result
 * on the given ImageView; a missing file yields null, which clears the view.
 */
package taldalor.flipper.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.ImageView

import java.io.File

class GetPreviewImage(private val imgView: ImageView) : AsyncTask<String, Void, Bitmap>() {

	override fun doInBackground(vararg params: String): Bitmap? {
		return if (File(params[0]).exists())
			BitmapFactory.decodeFile(params[0])
		else
			null
	}

	override fun onPostExecute(result: Bitmap?) {
		imgView.setImageBitmap(result)
		super.onPostExecute(result)
	}

	override fun onCancelled() {
		super.onCancelled()
	}

}
