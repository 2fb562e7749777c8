package it.taldelix.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.taldelix.android.fonts.SoleSerifHeadline_Medium;

/**
 * TextView fixed to the SoleSerifHeadline_Medium typeface in all three constructors. The font is not
 * applied in the layout editor, so previews render without it.
 */
public class TVFontSoleSerifHeadline_Medium extends AppCompatTextView {

	public TVFontSoleSerifHeadline_Medium(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(SoleSerifHeadline_Medium.getInstance(context).getTypeFace());
	}

	public TVFontSoleSerifHeadline_Medium(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(SoleSerifHeadline_Medium.getInstance(context).getTypeFace());
	}

	public TVFontSoleSerifHeadline_Medium(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(SoleSerifHeadline_Medium.getInstance(context).getTypeFace());
	}
}
