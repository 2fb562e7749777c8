// Stand-in for com.facebook.FacebookSdk (Facebook Android SDK core): gives the application context.
package com.facebook;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {}

    /** The running app's Application, which the SDK would hold from its start-up initialisation. */
    public static Context getApplicationContext() {
        Application app = ActivityThread.currentApplication();
        if (app == null) throw new IllegalStateException("The SDK has not been initialized");
        return app;
    }
}
