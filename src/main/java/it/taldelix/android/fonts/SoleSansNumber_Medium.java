/*
 * Keeps a Context in one shared instance and returns a medium-weight numeric sans typeface from
 * the app's assets. The instance and its context are fixed by the first getInstance call, made
 * under the class lock.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSansNumber_Medium {

    private static SoleSansNumber_Medium instance;
    private Context context;

    public SoleSansNumber_Medium(Context context)
    {
        this.context = context;
    }

    public static SoleSansNumber_Medium getInstance(Context context)
    {
        synchronized(SoleSansNumber_Medium.class)
        {
            if(instance == null)
            {
                instance = new SoleSansNumber_Medium(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Each call reloads the asset and returns a new Typeface, not a cached one.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Sole24SansNumber-Medium.otf");
    }
}
