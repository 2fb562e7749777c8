/*
 * Keeps a Context in one shared instance and loads a regular-weight numeric sans typeface from the
 * bundled assets on request. The class lock guards creation, and only the first context given to
 * getInstance is kept.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSansNumber_Regular {

    private static SoleSansNumber_Regular instance;
    private Context context;

    public SoleSansNumber_Regular(Context context)
    {
        this.context = context;
    }

    public static SoleSansNumber_Regular getInstance(Context context)
    {
        synchronized(SoleSansNumber_Regular.class)
        {
            if(instance == null)
            {
                instance = new SoleSansNumber_Regular(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // A new Typeface is built from the asset on every call, with nothing cached between calls.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Sole24SansNumber-Regular.otf");
    }
}
