package it.taldelix.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.taldelix.android.fonts.SoleSerifHeadline_Regular;

/**
 * TextView fixed to the SoleSerifHeadline_Regular typeface in all three constructors. The font is not
 * applied in the layout editor, so previews render without it.
 */
public class TVFontSoleSerifHeadline_Regular extends AppCompatTextView {

	public TVFontSoleSerifHeadline_Regular(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(SoleSerifHeadline_Regular.getInstance(context).getTypeFace());
	}

	public TVFontSoleSerifHeadline_Regular(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(SoleSerifHeadline_Regular.getInstance(context).getTypeFace());
	}

	public TVFontSoleSerifHeadline_Regular(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(SoleSerifHeadline_Regular.getInstance(context).getTypeFace());
	}
}
