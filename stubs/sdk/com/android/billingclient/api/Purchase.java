// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing): a purchase read from its JSON record.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Only test code makes one (package-private constructor): the stand-in client sells nothing. */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getPurchaseToken() { return json.optString("purchaseToken"); }

    /**
     * Gives the JSON's purchaseState as is, defaulting to PURCHASED, where the real class maps the
     * JSON's values onto its PurchaseState constants.
     */
    public int getPurchaseState() { return json.optInt("purchaseState", PurchaseState.PURCHASED); }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged", false); }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
        else if (json.has("productId")) products.add(json.optString("productId"));
        return products;
    }

    public ArrayList<String> getSkus() { return new ArrayList<>(getProducts()); }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getOrderId() { return json.optString("orderId", null); }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
