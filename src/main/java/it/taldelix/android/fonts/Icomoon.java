/*
 * Keeps one process-wide Icomoon, built by the first getInstance call with that call's context;
 * later calls return it whatever context they pass, and getTypeFace reads the font through that
 * first context.
 */
package it.taldelix.android.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class Icomoon {

    private static Icomoon instance;
    private Context context;

    public Icomoon(Context context)
    {
        this.context = context;
    }

    public  static Icomoon getInstance(Context context)
    {
        // Locking on the class lets concurrent first calls build only one instance.
        synchronized(Icomoon.class)
        {
            if(instance == null)
            {
                instance = new Icomoon(context);
            }
            return instance;
        }
    }

    /**
     * Loads fonts/icomoon.ttf from assets each call, returning a new
     * Typeface object each time.
     */
    public Typeface getTypeFace()
    {
        return Typeface.createFromAsset(context.getResources().getAssets(),"fonts/icomoon.ttf");
    }
}
