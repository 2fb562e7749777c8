package it.taldelix.android.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import it.taldelix.android.common.S24Log;
import it.taldelix.android.model.User;
import it.taldelix.android.utils.Utils;

import java.util.HashMap;

/**
 * This class check network change and send event via callback
 * to all object that asked for it.
 * Call methods startChecking for listen for network change and
 * stopChecking for not listening anymore
 */

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * One shared receiver, registered with the system for every observer and unregistered once
     * the last observer stops.
     */
    private static NetworkChangeReceiver instance;
    private Context context;
    private HashMap<String, NetworkChangeReceiverInterface> observers = new HashMap<>();
    private IntentFilter filterNetworkChanges = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

    public static NetworkChangeReceiver getInstance() {
        if (instance == null) {
            instance = new NetworkChangeReceiver();
        }
        return instance;
    }

    private NetworkChangeReceiver() {

    }

    /**
     * Must be called before startChecking, which registers through this context.
     */
    public void setContext(final Context ctx) {
        this.context = ctx;
        S24Log.v("Connection", "Initializing context");
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        S24Log.v("Connection", "NetworkChangeReceiver onChangeStatus");
        checkConnection();
    }

    public void startChecking(final NetworkChangeReceiverInterface observer, final String key) {
        // Observers are stored by key; registering twice with the same key replaces the earlier
        // observer.
        observers.put(key, observer);
        S24Log.v("Connection", "Registering to system network change");
        context.registerReceiver(this, filterNetworkChanges);
        // Publishes the current state right away to every observer, so a new one does not wait for
        // the next broadcast.
        checkConnection();
    }

    public void stopChecking(final String key) {
        observers.remove(key);
        S24Log.v("Connection", "Stop Checking");
        if (!observers.isEmpty()) {
            return;
        }

        try {
            // Unregistering happens only once no observers remain; if the receiver
            // is not registered, the IllegalArgumentException is ignored.
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }

    public void checkConnection() {
        S24Log.v("Connection", "Start Checking");
        // A null context is reported as offline.
        if (context != null && Utils.hasConnection(context)) {
            publishOnline();
        } else {
            publishOffline();
        }
    }

    private void publishOnline() {
        // The flag is set on the calling thread, before observers are notified.
        User.getInstance().setAppOnline(true);
        // Observers are always called on the main thread, so they may update views.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String key : this.observers.keySet()) {
                if (this.observers != null && key != null && observers.get(key) != null) {
                    S24Log.v("Connection", "Sending online " + key);
                    observers.get(key).goOnline();
                }
            }
        });
    }

    private void publishOffline() {
        User.getInstance().setAppOnline(false);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String key : this.observers.keySet()) {
                if (this.observers != null && key != null && observers.get(key) != null) {
                    S24Log.v("Connection", "Sending offline " + key);
                    observers.get(key).goOffline();
                }
            }
        });
    }
}
