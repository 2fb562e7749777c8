package it.taldelix.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of connection the device is on, as written in the feedback mail.
 */
public class Connectivity {

    /** "WIFI", "MOBILE LTE" and the like, or "OFFLINE" with no active connection. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "OFFLINE";
        }
        String subtype = info.getSubtypeName(), type = String.valueOf(info.getTypeName());
        return subtype == null || subtype.isEmpty() ? type : type + " " + subtype;
    }
}
