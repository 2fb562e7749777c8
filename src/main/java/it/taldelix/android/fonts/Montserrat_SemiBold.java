/*
 * Keeps a Context in one shared instance and loads a semibold Montserrat typeface from the bundled
 * assets on request. The instance is built under the class lock, and the context given to the
 * first getInstance call is the one kept.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class Montserrat_SemiBold {

    private static Montserrat_SemiBold instance;
    private Context context;

    public Montserrat_SemiBold(Context context)
    {
        this.context = context;
    }

    public static Montserrat_SemiBold getInstance(Context context)
    {
        synchronized(Montserrat_SemiBold.class)
        {
            if(instance == null)
            {
                instance = new Montserrat_SemiBold(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // No caching: each call reads the font asset again and returns a new Typeface.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Montserrat-SemiBold.otf");
    }
}
