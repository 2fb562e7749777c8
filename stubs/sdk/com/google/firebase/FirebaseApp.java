// Stand-in for com.google.firebase.FirebaseApp (Firebase core): keeps the application context for the other stand-ins.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static volatile Context appContext;

    private FirebaseApp() {}

    public static FirebaseApp initializeApp(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new FirebaseApp();
    }

    /** The context given to initializeApp, or null before it. */
    public static Context context() { return appContext; }
}
