// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): a process-wide id as token; topic calls are logged only.
package com.google.firebase.messaging;

import android.util.Log;
import com.google.android.gms.tasks.Task;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static String token;

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    /** One id for the process, made on first call. */
    public synchronized Task<String> getToken() {
        if (token == null) token = UUID.randomUUID().toString();
        return Task.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "subscribed " + topic);
        return Task.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        Log.i("FirebaseMessaging", "unsubscribed " + topic);
        return Task.forResult(null);
    }
}
