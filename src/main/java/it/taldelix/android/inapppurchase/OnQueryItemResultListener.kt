package it.taldelix.android.inapppurchase

import com.android.billingclient.api.Purchase

/**
 * Never called when the details query fails or finds no product.
 */
interface OnQueryItemResultListener {
    /**
     * Called when the product details query for the purchase found its product.
     *
     * @param purchase Actual item
     */
    fun onQueryItemResult(purchase: Purchase)
}
