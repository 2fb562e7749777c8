/*
 * Fetches product prices, builds the paywall purchase URL from them, and opens it in
 * BrowserActivity.
 */
package taldalor.flipper

import android.content.Intent

import it.taldelix.android.Params
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.utils.PaywallProductsPriceHelper

// Opens the paywall purchase page, with the current product prices as query params
suspend fun SfogliatoreFragment.openQRCodePremiumPurchase() {
    // This suspends, so it must be called from a coroutine while the fragment is attached, because
    // requireActivity throws otherwise.
    val productsPrice: Map<String, String> = PaywallProductsPriceHelper.retrieveProductsPrice(requireActivity())
    // The URL is the stored paywall base, then the fixed QR-code query string, then the prices
    // joined with "&".
    val qrcodeUrl = SharedPrefManager.getInstance(context).paywallUrl + Params.LANDING_PURCHASE_QR_CODE_QUERY_PARAMS + PaywallProductsPriceHelper.createQueryParamsFromMap(productsPrice, "&")
    val browserIntent = Intent(requireActivity(), BrowserActivity::class.java)
    browserIntent.putExtra("BROWSER_URL", qrcodeUrl)
    browserIntent.putExtra("BROWSER_TITLE", getString(it.taldelix.android.activities.R.string.subscribe))
    startActivity(browserIntent)

}
