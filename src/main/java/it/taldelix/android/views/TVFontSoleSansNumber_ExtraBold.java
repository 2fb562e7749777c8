/*
 * A text view whose constructors all set the typeface from
 * SoleSansNumber_ExtraBold.getInstance(context).getTypeFace() once the superclass is built, so
 * code and layout inflation get the same font.
 */
package it.taldelix.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.taldelix.android.fonts.SoleSansNumber_ExtraBold;

public class TVFontSoleSansNumber_ExtraBold extends AppCompatTextView {

	/**
	 * When isInEditMode reports a layout editor preview, the lookup is skipped and the default
	 * typeface shows.
	 */
	public TVFontSoleSansNumber_ExtraBold(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(SoleSansNumber_ExtraBold.getInstance(context).getTypeFace());
	}

	public TVFontSoleSansNumber_ExtraBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(SoleSansNumber_ExtraBold.getInstance(context).getTypeFace());
	}

	public TVFontSoleSansNumber_ExtraBold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(SoleSansNumber_ExtraBold.getInstance(context).getTypeFace());
	}
}
