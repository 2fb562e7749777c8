/*
 * Keeps a Context in one shared instance and returns a sans typeface read from the app's assets.
 * The instance is created under the class lock, and later getInstance calls ignore their context
 * argument.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSans_Medium {

    private static SoleSans_Medium instance;
    private Context context;

    public SoleSans_Medium(Context context)
    {
        this.context = context;
    }

    public static SoleSans_Medium getInstance(Context context)
    {
        synchronized(SoleSans_Medium.class)
        {
            if(instance == null)
            {
                instance = new SoleSans_Medium(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Each call builds a new Typeface from the asset; the result is not stored.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Sole24Sans-Regular.ttf");
    }
}
