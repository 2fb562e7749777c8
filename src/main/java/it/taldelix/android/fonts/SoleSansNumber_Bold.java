/*
 * Keeps a Context in one shared instance and returns a bold numeric sans typeface loaded from the
 * app's assets. Creation happens under the class lock, and the first context passed in is the one
 * kept.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSansNumber_Bold {

    private static SoleSansNumber_Bold instance;
    private Context context;

    public SoleSansNumber_Bold(Context context)
    {
        this.context = context;
    }

    public static SoleSansNumber_Bold getInstance(Context context)
    {
        synchronized(SoleSansNumber_Bold.class)
        {
            if(instance == null)
            {
                instance = new SoleSansNumber_Bold(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Builds a new Typeface from the asset each time it is called.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Sole24SansNumber-Bold.otf");
    }
}
