/*
 * Keeps a Context in one shared instance and loads a light text serif typeface from the bundled
 * assets on request. The instance is built under the class lock, and contexts passed after the
 * first call are ignored.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class SoleSerifText_Light {

    private static SoleSerifText_Light instance;
    private Context context;

    public SoleSerifText_Light(Context context)
    {
        this.context = context;
    }

    public static SoleSerifText_Light getInstance(Context context)
    {
        synchronized(SoleSerifText_Light.class)
        {
            if(instance == null)
            {
                instance = new SoleSerifText_Light(context);
            }
            return instance;
        }
    }

    public Typeface getTypeFace()
    {
        // Reads the asset again on every call and returns a new Typeface, not a cached one.
        return Typeface.createFromAsset(context.getResources().getAssets(),"fonts/soleseriftextlight-webfont.ttf");
    }

}
