// Stand-in for com.android.billingclient.api.QueryPurchasesParams (Google Play Billing).
package com.android.billingclient.api;

public class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String productType) { this.productType = productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Builds with a null type, which the real builder rejects.
         */
        public QueryPurchasesParams build() { return new QueryPurchasesParams(productType); }
    }
}
