/*
 * Wraps android.util.Log so that every level writes only while one static switch is on, which lets
 * callers log freely and silence all output at once.
 */
package it.taldelix.android.common;

import android.util.Log;

public class S24Log {

    /**
     * Off by default: nothing is logged until setEnableLog(true) is called.
     */
    private static boolean LOG_ENABLED = false;

    public static void setEnableLog (boolean enable){
        LOG_ENABLED = enable;
    }

    public static void d(String tag, String message){
        if(LOG_ENABLED){
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message){
        if(LOG_ENABLED){
            Log.e(tag, message);
        }
    }

    public static void w(String tag, String message){
        if(LOG_ENABLED){
            Log.w(tag, message);
        }
    }

    public static void i(String tag, String message){
        if(LOG_ENABLED){
            Log.i(tag, message);
        }
    }

    public static void v(String tag, String message){
        if(LOG_ENABLED){
            Log.v(tag, message);
        }
    }

    public static void wtf(String tag, String message){
        if(LOG_ENABLED){
            Log.wtf(tag, message);
        }
    }
}
