/*
 * A text view that installs the SoleSans_Bold.getInstance(context).getTypeFace() typeface in every
 * constructor, after the superclass call, so inflated and code-built instances match.
 */
package it.taldelix.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.taldelix.android.fonts.SoleSans_Bold;

public class TVFontSoleSans_Bold extends AppCompatTextView {

	/**
	 * Edit mode, used by layout editor previews, leaves the default typeface in place.
	 */
	public TVFontSoleSans_Bold(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(SoleSans_Bold.getInstance(context).getTypeFace());
	}

	public TVFontSoleSans_Bold(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(SoleSans_Bold.getInstance(context).getTypeFace());
	}

	public TVFontSoleSans_Bold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(SoleSans_Bold.getInstance(context).getTypeFace());
	}
}
