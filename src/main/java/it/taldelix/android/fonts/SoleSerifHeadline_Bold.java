/*
 * Keeps a Context in one shared instance and loads a bold headline serif typeface from the bundled
 * assets on request. The class lock guards creation, and the first context given to getInstance is
 * the one kept.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSerifHeadline_Bold {

    private static SoleSerifHeadline_Bold instance;
    private Context context;

    public SoleSerifHeadline_Bold(Context context)
    {
        this.context = context;
    }

    public  static SoleSerifHeadline_Bold getInstance(Context context)
    {
        synchronized(SoleSerifHeadline_Bold.class)
        {
            if(instance == null)
            {
                instance = new SoleSerifHeadline_Bold(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Opens the asset and builds a new Typeface on every call; nothing is held between calls.
        return Typeface.createFromAsset(context.getResources().getAssets(),"fonts/soleserifheadlinebold-webfont.ttf");
    }
}
