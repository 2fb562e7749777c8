/*
 * A text view that replaces its typeface with
 * SoleSansNumber_Bold.getInstance(context).getTypeFace() in every constructor, after the
 * superclass has handled attributes and style, so the font wins over them.
 */
package it.taldelix.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.taldelix.android.fonts.SoleSansNumber_Bold;

public class TVFontSoleSansNumber_Bold extends AppCompatTextView {

	/**
	 * While a layout editor draws the view, isInEditMode skips the typeface lookup.
	 */
	public TVFontSoleSansNumber_Bold(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(SoleSansNumber_Bold.getInstance(context).getTypeFace());
	}

	public TVFontSoleSansNumber_Bold(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(SoleSansNumber_Bold.getInstance(context).getTypeFace());
	}

	public TVFontSoleSansNumber_Bold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(SoleSansNumber_Bold.getInstance(context).getTypeFace());
	}
}
