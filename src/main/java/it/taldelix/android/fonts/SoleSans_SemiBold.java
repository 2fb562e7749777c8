/*
 * Keeps a Context in one shared instance and returns a semibold sans typeface loaded from the
 * app's assets. getInstance builds the instance under the class lock, and contexts passed after
 * the first call are ignored.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSans_SemiBold {

    private static SoleSans_SemiBold instance;
    private Context context;

    public SoleSans_SemiBold(Context context)
    {
        this.context = context;
    }

    public static SoleSans_SemiBold getInstance(Context context)
    {
        synchronized(SoleSans_SemiBold.class)
        {
            if(instance == null)
            {
                instance = new SoleSans_SemiBold(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Each call reads the asset again and returns a new Typeface, so nothing is cached.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Sole24Sans-SemiBold.ttf");
    }
}
