// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics): reports go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Unlike Crashlytics, nothing is reported: messages and exceptions only go to logcat.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) { Log.i(TAG, message); }

    public void recordException(Throwable throwable) { Log.w(TAG, "non-fatal", throwable); }

    public void recordException(Throwable throwable, CustomKeysAndValues keysAndValues) {
        Log.w(TAG, "non-fatal " + keysAndValues.values, throwable);
    }
}
