/*
 * Keeps a Context in one shared instance and loads a bold Montserrat typeface from the app's
 * bundled assets on request. The instance is created under the class lock, and it keeps the
 * context from the first getInstance call.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class Montserrat_Bold {

    private static Montserrat_Bold instance;
    private Context context;

    public Montserrat_Bold(Context context)
    {
        this.context = context;
    }

    public static Montserrat_Bold getInstance(Context context)
    {
        synchronized(Montserrat_Bold.class)
        {
            if(instance == null)
            {
                instance = new Montserrat_Bold(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Reads the asset again on each call and returns a new Typeface, not a cached one.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Montserrat-Bold.otf");
    }
}
