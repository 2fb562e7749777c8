/*
 * Pairs an offer id with its store product id. Gson reads it from JSON and Realm can store it; the
 * key offerItunesProductId fills offerStoreProductId.
 */
package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class SingleOffer extends RealmObject implements Serializable{
    @SerializedName("offerId")
    public String offerId;

    @SerializedName("offerItunesProductId")
    public String offerStoreProductId;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public SingleOffer(){
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferStoreProductId() {
        return offerStoreProductId;
    }

    public void setOfferStoreProductId(String offerStoreProductId) {
        this.offerStoreProductId = offerStoreProductId;
    }
}
