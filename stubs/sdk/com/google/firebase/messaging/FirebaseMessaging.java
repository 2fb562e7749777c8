// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): an install id as token, topics kept.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    private String token;

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    /** One id per install: kept in preferences once FirebaseApp has a context, in memory before that. */
    public synchronized Task<String> getToken() {
        Context context = FirebaseApp.context();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
            String saved = prefs.getString("token", null);
            if (saved == null) {
                saved = token != null ? token : UUID.randomUUID().toString();
                prefs.edit().putString("token", saved).apply();
            }
            token = saved;
        } else if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Task.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        Log.i("FirebaseMessaging", "subscribed " + topic);
        return Task.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        Log.i("FirebaseMessaging", "unsubscribed " + topic);
        return Task.forResult(null);
    }
}
