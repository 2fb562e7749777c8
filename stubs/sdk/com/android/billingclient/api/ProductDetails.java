// Stand-in for com.android.billingclient.api.ProductDetails (Google Play Billing).
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONObject;

/** A product of the store, from its record in catalogue.json (or one test code adds). */
public class ProductDetails {
    private final String productId;
    final String productType;
    private final List<SubscriptionOfferDetails> offers;

    /** The record: productId, type (subs or inapp), priceAmountMicros, priceCurrencyCode and a subscription's billingPeriod. */
    ProductDetails(JSONObject record) {
        productId = record.optString("productId");
        productType = record.optString("type");
        long micros = record.optLong("priceAmountMicros");
        String currency = record.optString("priceCurrencyCode");
        // Each subscription gets a single offer with one phase here, whereas the real class lists
        // the offers and phases Play defines.
        offers = BillingClient.ProductType.SUBS.equals(productType) ? List.of(new SubscriptionOfferDetails("offer-" + productId,
                new PricingPhases(List.of(new PricingPhase(micros, currency, record.optString("billingPeriod"), 0))))) : null;
    }

    public String getProductId() { return productId; }

    /** Null for one-time products. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() { return offerToken; }

        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static class PricingPhases {
        private final List<PricingPhase> phases;

        PricingPhases(List<PricingPhase> phases) { this.phases = phases; }

        public List<PricingPhase> getPricingPhaseList() { return phases; }
    }

    public static class PricingPhase {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;
        private final int billingCycleCount;

        PricingPhase(long priceAmountMicros, String priceCurrencyCode, String billingPeriod, int billingCycleCount) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
            this.billingCycleCount = billingCycleCount;
        }

        public long getPriceAmountMicros() { return priceAmountMicros; }

        public String getPriceCurrencyCode() { return priceCurrencyCode; }

        public String getBillingPeriod() { return billingPeriod; }

        public int getBillingCycleCount() { return billingCycleCount; }
    }
}
