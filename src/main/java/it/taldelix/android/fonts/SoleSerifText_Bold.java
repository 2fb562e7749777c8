/*
 * Keeps a Context in one shared instance and returns a bold text serif typeface from the app's
 * assets. Creation happens under the class lock, and only the context from the first getInstance
 * call is kept.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSerifText_Bold {

    private static SoleSerifText_Bold instance;
    private Context context;

    public SoleSerifText_Bold(Context context)
    {
        this.context = context;
    }

    public static SoleSerifText_Bold getInstance(Context context)
    {
        synchronized(SoleSerifText_Bold.class)
        {
            if(instance == null)
            {
                instance = new SoleSerifText_Bold(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Builds a new Typeface from the asset every time; callers that apply it repeatedly can
        // keep the result.
        return Typeface.createFromAsset(context.getResources().getAssets(),"fonts/soleseriftextbold-webfont.ttf");
    }

}
