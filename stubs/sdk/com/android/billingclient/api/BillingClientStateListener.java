// Stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
    void onBillingServiceDisconnected();
}
