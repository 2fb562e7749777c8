/*
 * Keeps a Context in one shared instance and returns a medium headline serif typeface read from
 * the app's assets. The instance is created under the class lock, and later calls to getInstance
 * ignore their context.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSerifHeadline_Medium {

    private static SoleSerifHeadline_Medium instance;
    private Context context;

    public SoleSerifHeadline_Medium(Context context)
    {
        this.context = context;
    }

    public static SoleSerifHeadline_Medium getInstance(Context context)
    {
        synchronized(SoleSerifHeadline_Medium.class)
        {
            if(instance == null)
            {
                instance = new SoleSerifHeadline_Medium(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // A new Typeface is created from the asset each time this is called, and none is cached.
        return Typeface.createFromAsset(context.getResources().getAssets(),"fonts/soleserifheadlinemedium-webfont.ttf");
    }
}
