/*
 * A text view that sets the typeface returned by
 * Montserrat_Light.getInstance(context).getTypeFace() after each superclass constructor, whether
 * created in code or inflated with attributes and a style.
 */
package it.taldelix.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.taldelix.android.fonts.Montserrat_Light;

public class TVFontMontserrat_Light extends AppCompatTextView {

	/**
	 * Skipped in edit mode, when a layout editor renders the view, so previews show the default
	 * font.
	 */
	public TVFontMontserrat_Light(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(Montserrat_Light.getInstance(context).getTypeFace());
	}

	public TVFontMontserrat_Light(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(Montserrat_Light.getInstance(context).getTypeFace());
	}

	public TVFontMontserrat_Light(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(Montserrat_Light.getInstance(context).getTypeFace());
	}
}
