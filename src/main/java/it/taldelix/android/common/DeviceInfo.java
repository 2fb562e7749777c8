package it.taldelix.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import it.taldelix.android.activities.BuildConfig;
import it.taldelix.android.model.User;

import java.util.UUID;

/**
 * Device and app facts sent to the servers and written in the feedback mail.
 */
public class DeviceInfo {

    /** deviceType the API24 servers expect for Android. */
    private static final String DEVICE_TYPE = "2";
    private static final String APP_NAME = "Taldelix";
    private static final String PREFERENCES = "DEVICE_INFO";
    private static final String DEVICE_ID = "DEVICE_ID";

    public static String getDeviceName() {
        String model = Build.MODEL;
        return model.startsWith(Build.MANUFACTURER) ? model : Build.MANUFACTURER + " " + model;
    }

    public static String getDeviceOSVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceType() {
        return DEVICE_TYPE;
    }

    /** The reader's device type, from the app's tablet flag. */
    public static String getDeviceTypeTaldaLor() {
        return User.getInstance().isTablet() ? "tablet" : "smartphone";
    }

    public static String getAppName() {
        return APP_NAME;
    }

    /**
     * ANDROID_ID; where the system has none, a random id made on first call and kept for the
     * install.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        id = preferences.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, id).commit();
        }
        return id;
    }

    public static String getAppVersion(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getVersionCode(Context context) {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    public static String getAppVersionFull(Context context) {
        return getAppVersion(context) + " (" + getVersionCode(context) + ")";
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
