package it.taldelix.android.inapppurchase

import com.android.billingclient.api.Purchase

interface BillingUpdatesListener {
    /**
     * Notifies when setup is done
     */
    fun onBillingClientSetupFinished(success: Boolean)

    /**
     * Handle a result from querying of purchases and report an updated list to the UI
     */
    fun onPurchasesUpdated(isRestoringPurchase: Boolean, purchases: List<Purchase>)

    /**
     * Called when the user cancelled the purchase flow
     */
    fun onUserCancelled()

    /**
     * Receives a short readable message, not a billing response code.
     */
    fun onError(error: String)

    /**
     * Called when restoring finds no completed in-app or subscription purchase.
     */
    fun onEmptyPurchased()

}
