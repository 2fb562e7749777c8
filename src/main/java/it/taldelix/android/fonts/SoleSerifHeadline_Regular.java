/*
 * Keeps a Context in one shared instance and loads a regular headline serif typeface from the
 * bundled assets. getInstance creates the instance under the class lock, keeping the context from
 * the first call and reusing the instance afterwards.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSerifHeadline_Regular {

    private static SoleSerifHeadline_Regular instance;
    private Context context;

    public SoleSerifHeadline_Regular(Context context)
    {
        this.context = context;
    }

    public static SoleSerifHeadline_Regular getInstance(Context context)
    {
        synchronized(SoleSerifHeadline_Regular.class)
        {
            if(instance == null)
            {
                instance = new SoleSerifHeadline_Regular(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Each call reads the asset and returns a new Typeface instead of a stored one.
        return Typeface.createFromAsset(context.getResources().getAssets(),"fonts/soleserifheadlineregular-webfont.ttf");
    }

}
