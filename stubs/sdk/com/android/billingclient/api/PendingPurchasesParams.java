// Stand-in for com.android.billingclient.api.PendingPurchasesParams (Google Play Billing).
package com.android.billingclient.api;

public class PendingPurchasesParams {
    private PendingPurchasesParams() {}

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        public Builder enableOneTimeProducts() { return this; }

        /**
         * Builds even if enableOneTimeProducts was never called, unlike Play Billing, whose build
         * throws then.
         */
        public PendingPurchasesParams build() { return new PendingPurchasesParams(); }
    }
}
