package it.taldelix.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.taldelix.android.fonts.SoleSerifHeadline_Bold;

/**
 * TextView fixed to the SoleSerifHeadline_Bold typeface in all three constructors. The font is not
 * applied in the layout editor, so previews render without it.
 */
public class TVFontSoleSerifHeadline_Bold extends AppCompatTextView {

	public TVFontSoleSerifHeadline_Bold(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(SoleSerifHeadline_Bold.getInstance(context).getTypeFace());
	}

	public TVFontSoleSerifHeadline_Bold(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(SoleSerifHeadline_Bold.getInstance(context).getTypeFace());
	}

	public TVFontSoleSerifHeadline_Bold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(SoleSerifHeadline_Bold.getInstance(context).getTypeFace());
	}
}
