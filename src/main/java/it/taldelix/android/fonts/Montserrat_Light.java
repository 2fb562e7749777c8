/*
 * Keeps a Context in one shared instance and loads a light Montserrat typeface from the bundled
 * assets. getInstance builds the instance under the class lock, and contexts passed after the
 * first call are ignored.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class Montserrat_Light {

    private static Montserrat_Light instance;
    private Context context;

    public Montserrat_Light(Context context)
    {
        this.context = context;
    }

    public static Montserrat_Light getInstance(Context context)
    {
        synchronized(Montserrat_Light.class)
        {
            if(instance == null)
            {
                instance = new Montserrat_Light(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Creates a new Typeface from the asset on every call; nothing is cached.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Montserrat-Light.otf");
    }
}
