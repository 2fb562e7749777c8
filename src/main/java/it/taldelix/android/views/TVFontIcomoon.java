/*
 * A text view that sets its typeface to Icomoon.getInstance(context).getTypeFace() in each of its
 * three constructors, so the font applies when built in code or inflated from a layout.
 */
package it.taldelix.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.taldelix.android.fonts.Icomoon;

public class TVFontIcomoon extends AppCompatTextView {

	/**
	 * Edit mode, when a layout editor renders the view, keeps the default typeface.
	 */
	public TVFontIcomoon(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(Icomoon.getInstance(context).getTypeFace());
	}

	public TVFontIcomoon(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(Icomoon.getInstance(context).getTypeFace());
	}

	public TVFontIcomoon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(Icomoon.getInstance(context).getTypeFace());
	}
}
