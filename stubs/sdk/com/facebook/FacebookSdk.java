// Stand-in for com.facebook.FacebookSdk (Facebook Android SDK core): holds the application context.
package com.facebook;

import android.content.Context;

/** Initialised at start by FacebookInitProvider (declared in the manifest), as the SDK does. */
public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {}

    public static void sdkInitialize(Context context) { applicationContext = context.getApplicationContext(); }

    public static Context getApplicationContext() {
        if (applicationContext == null) throw new IllegalStateException("The SDK has not been initialized");
        return applicationContext;
    }
}
