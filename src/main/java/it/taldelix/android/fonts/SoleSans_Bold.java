/*
 * Keeps a Context in one shared instance and loads a bold sans typeface from the app's bundled
 * assets. getInstance creates it under the class lock, keeping the context from the first call.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSans_Bold {

    private static SoleSans_Bold instance;
    private Context context;

    public SoleSans_Bold(Context context)
    {
        this.context = context;
    }

    public static SoleSans_Bold getInstance(Context context)
    {
        synchronized(SoleSans_Bold.class)
        {
            if(instance == null)
            {
                instance = new SoleSans_Bold(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Reads the font asset again on each call and returns a new Typeface.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Sole24Sans-Bold.ttf");
    }
}
