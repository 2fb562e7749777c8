package it.taldelix.android.activities

import it.taldelix.android.utils.PaywallProductsPriceHelper

suspend fun S24Activity.openProductArchivePaywall(activity: S24Activity) {
    val paywallActivity = this
    showLoadingView()
    // Suspends while prices load, so the loading view stays up meanwhile.
    val productsPrice = PaywallProductsPriceHelper.retrieveProductsPrice(paywallActivity)
    hideLoadingView()
    S24Activity.openPaywall(activity, productsPrice)
}
