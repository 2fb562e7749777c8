/*
 * Keeps a Context in one shared instance and loads a regular-weight sans typeface from the bundled
 * assets. Creation happens under the class lock, and the context from the first getInstance call
 * is the one kept.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSans_Regular {

    private static SoleSans_Regular instance;
    private Context context;

    public SoleSans_Regular(Context context)
    {
        this.context = context;
    }

    public static SoleSans_Regular getInstance(Context context)
    {
        synchronized(SoleSans_Regular.class)
        {
            if(instance == null)
            {
                instance = new SoleSans_Regular(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Builds a new Typeface from the asset on every call rather than reusing one.
        return Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Sole24Sans-Regular.ttf");
    }
}
