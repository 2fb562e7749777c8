// Stand-in for com.android.billingclient.api.AcknowledgePurchaseParams (Google Play Billing).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {

    private AcknowledgePurchaseParams() {}

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {

        /**
         * The token is dropped here, unlike the real builder.
         */
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() { return new AcknowledgePurchaseParams(); }
    }
}
