// Stand-in for com.google.firebase.FirebaseApp (Firebase core): initializeApp returns an app and keeps nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private FirebaseApp() {}

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
