package it.taldelix.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Permission {

    /** Whether the app holds the runtime permission now. */
    public static boolean hasSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
