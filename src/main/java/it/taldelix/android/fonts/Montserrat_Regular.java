/*
 * Keeps a Context in one shared instance and returns the regular Montserrat typeface read from the
 * app's assets. The first getInstance call fixes the context, and later calls return the same
 * object.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class Montserrat_Regular {

    private static Montserrat_Regular instance;
    private Context context;

    public Montserrat_Regular(Context context)
    {
        this.context = context;
    }

    public static Montserrat_Regular getInstance(Context context)
    {
        synchronized(Montserrat_Regular.class)
        {
            if(instance == null)
            {
                instance = new Montserrat_Regular(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Each call opens the asset and builds a new Typeface, so callers that reuse it can keep
        // the result.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Montserrat-Regular.otf");
    }
}
