/*
 * A text view that applies the SoleSans_SemiBold.getInstance(context).getTypeFace() typeface in
 * all three constructors, after the superclass has processed attributes and style.
 */
package it.taldelix.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.taldelix.android.fonts.SoleSans_SemiBold;

public class TVFontSoleSans_SemiBold extends AppCompatTextView {

	/**
	 * During a layout editor preview isInEditMode is true and the default typeface is kept.
	 */
	public TVFontSoleSans_SemiBold(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(SoleSans_SemiBold.getInstance(context).getTypeFace());
	}

	public TVFontSoleSans_SemiBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(SoleSans_SemiBold.getInstance(context).getTypeFace());
	}

	public TVFontSoleSans_SemiBold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(SoleSans_SemiBold.getInstance(context).getTypeFace());
	}
}
