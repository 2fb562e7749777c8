/*
 * Suspending S24Activity extension: shows loading while paywall prices are fetched, then opens the
 * paywall with them.
 */
package it.taldelix.android.activities

import it.taldelix.android.utils.PaywallProductsPriceHelper

suspend fun S24Activity.showPaywall() {
    showLoadingView()
    val productPrices = PaywallProductsPriceHelper.retrieveProductsPrice(this)
    hideLoadingView()
    S24Activity.openPaywall(this, productPrices)
}
