// Stand-in for com.facebook.FacebookSdk (Facebook Android SDK core): gives the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {}

    /** The running app's Application, which the SDK would hold from its start-up initialisation. */
    public static Context getApplicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return (Context) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The SDK has not been initialized", e);
        }
        throw new IllegalStateException("The SDK has not been initialized");
    }
}
