/*
 * Keeps a Context in one shared instance and loads an extra-bold numeric sans typeface from the
 * bundled assets. getInstance creates the instance under the class lock, and contexts passed after
 * the first call are ignored.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSansNumber_ExtraBold {

    private static SoleSansNumber_ExtraBold instance;
    private Context context;

    public SoleSansNumber_ExtraBold(Context context)
    {
        this.context = context;
    }

    public static SoleSansNumber_ExtraBold getInstance(Context context)
    {
        synchronized(SoleSansNumber_ExtraBold.class)
        {
            if(instance == null)
            {
                instance = new SoleSansNumber_ExtraBold(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Reads the asset on every call and returns a new Typeface rather than a stored one.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Sole24SansNumber-Extrabold.otf");
    }
}
