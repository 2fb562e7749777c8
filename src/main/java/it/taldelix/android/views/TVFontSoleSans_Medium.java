/*
 * A text view whose three constructors each set the typeface obtained from
 * SoleSans_Medium.getInstance(context).getTypeFace(), overriding whatever the superclass took from
 * attributes or style.
 */
package it.taldelix.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.taldelix.android.fonts.SoleSans_Medium;

public class TVFontSoleSans_Medium extends AppCompatTextView {

	/**
	 * In a layout editor, where isInEditMode is true, the typeface stays at its default.
	 */
	public TVFontSoleSans_Medium(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(SoleSans_Medium.getInstance(context).getTypeFace());
	}

	public TVFontSoleSans_Medium(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(SoleSans_Medium.getInstance(context).getTypeFace());
	}

	public TVFontSoleSans_Medium(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(SoleSans_Medium.getInstance(context).getTypeFace());
	}
}
