// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing): lists the store's products from catalogue.json, answers unpaid; a billing flow ends as not available.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Connects at once, gives the details (titles, prices) of the store's products in catalogue.json
 * beside this class and finds no purchases. The package-private owned purchases start empty and
 * nothing in the app fills them: only test code in this package may add owned purchases (by
 * product type) and products, to make it answer paid.
 */
public class BillingClient {
    static final Map<String, List<Purchase>> ownedPurchases = new LinkedHashMap<>();
    static final List<ProductDetails> catalogue = catalogue();

    private static List<ProductDetails> catalogue() {
        List<ProductDetails> products = new ArrayList<>();
        try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.json")) {
            JSONArray records = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < records.length(); i++) products.add(new ProductDetails(records.getJSONObject(i)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("catalogue.json not read", e);
        }
        return products;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { purchasesListener = listener; }

    /**
     * The context is ignored here, and build() accepts a missing listener, where the real builder
     * throws.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    /**
     * Always succeeds with OK here, whereas the real client binds to the Play service, may fail
     * and may later call onBillingServiceDisconnected.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() { ready = false; }

    public boolean isReady() { return ready; }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        return new BillingResult(FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    /**
     * Answers OK even when not connected, whereas the real client reports SERVICE_DISCONNECTED.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = ownedPurchases.get(params.productType);
        List<Purchase> found = owned == null ? new ArrayList<>() : new ArrayList<>(owned);
        main.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product asked : params.productList)
            for (ProductDetails details : catalogue)
                if (details.getProductId().equals(asked.productId) && details.productType.equals(asked.productType)) found.add(details);
        main.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), new QueryProductDetailsResult(found)));
    }

    /** No purchase can be made here: the flow ends as not available unless the product is already owned. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> owned = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList)
            for (List<Purchase> purchases : ownedPurchases.values())
                for (Purchase purchase : purchases)
                    if (purchase.getProducts().contains(item.productDetails.getProductId())) owned.add(purchase);
        BillingResult result = owned.isEmpty()
                ? new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available")
                : new BillingResult(BillingResponseCode.OK, "");
        if (purchasesListener != null)
            main.post(() -> purchasesListener.onPurchasesUpdated(result, owned.isEmpty() ? null : owned));
        return result;
    }

    /**
     * The token is ignored and the answer is always OK, where the real call acknowledges the
     * purchase with Play.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        main.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() { return new BillingClient(listener); }
    }

    public @interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }
}
