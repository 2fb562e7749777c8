/*
 * Supplies empty bodies for four BillingUpdatesListener callbacks, so a subclass must implement
 * only onEmptyPurchased and can override the rest as needed.
 */
package it.taldelix.android.inapppurchase

import com.android.billingclient.api.Purchase

abstract class BillingUpdatesListenerSimple : BillingUpdatesListener {

    override fun onBillingClientSetupFinished(success: Boolean) {

    }

    override fun onPurchasesUpdated(
        isRestoringPurchase: Boolean,
        purchases: List<Purchase>
    ) {

    }

    override fun onUserCancelled() {}

    override fun onError(error: String) {

    }
}
