/*
 * Keeps a Context in one shared instance and returns a regular text serif typeface loaded from the
 * app's assets. getInstance creates the instance under the class lock, and the first context
 * passed in is the one kept.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSerifText_Regular {

    private static SoleSerifText_Regular instance;
    private Context context;

    public SoleSerifText_Regular(Context context)
    {
        this.context = context;
    }

    public static SoleSerifText_Regular getInstance(Context context)
    {
        synchronized(SoleSerifText_Regular.class)
        {
            if(instance == null)
            {
                instance = new SoleSerifText_Regular(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Each call reopens the asset and builds a new Typeface, so no instance is shared between
        // calls.
        return Typeface.createFromAsset(context.getResources().getAssets(),"fonts/soleseriftextregular-webfont.ttf");
    }

}
