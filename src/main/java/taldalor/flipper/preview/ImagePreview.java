package taldalor.flipper.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Miniatura di una pagina nella striscia delle anteprime. Tiene la pagina mostrata e il caricamento
 * in corso: un nuovo caricamento annulla il precedente, così una vista riciclata non riceve
 * l'immagine della pagina che mostrava prima.
 */
public class ImagePreview extends AppCompatImageView {

	private int position;

	private GetPreviewImage task;

	public ImagePreview(Context context) {
		super(context);
	}

	public ImagePreview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPosition(int position) {
		// Cambiando pagina, la vecchia miniatura non resta visibile nell'attesa
		if (this.position != position) setImageDrawable(null);
		this.position = position;
	}

	public GetPreviewImage getTask() {
		return task;
	}

	public void setTask(GetPreviewImage task) {
		if (this.task != null) this.task.cancel(true);
		this.task = task;
	}
}
