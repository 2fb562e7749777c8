/*
 * NetworkChangeReceiver posts these to the main thread after each connectivity check.
 */
package it.taldelix.android.main;

public interface NetworkChangeReceiverInterface {
    void goOnline();

    void goOffline();
}
