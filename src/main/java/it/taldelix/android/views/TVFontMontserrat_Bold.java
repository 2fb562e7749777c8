/*
 * A text view that swaps in the typeface from Montserrat_Bold.getInstance(context).getTypeFace()
 * in every constructor, covering construction from code, from layout attributes and with a default
 * style.
 */
package it.taldelix.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.taldelix.android.fonts.Montserrat_Bold;

public class TVFontMontserrat_Bold extends AppCompatTextView {

	/**
	 * In edit mode, as in a layout editor preview, the typeface call is skipped.
	 */
	public TVFontMontserrat_Bold(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(Montserrat_Bold.getInstance(context).getTypeFace());
	}

	public TVFontMontserrat_Bold(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(Montserrat_Bold.getInstance(context).getTypeFace());
	}

	public TVFontMontserrat_Bold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(Montserrat_Bold.getInstance(context).getTypeFace());
	}
}
