/*
 * Four optional product ids, which the extension functions match against productId.
 */
package it.taldelix.android.model

data class PaywallProducts(
    val priceDigM: String?,
    val priceDigY: String?,
    val priceAllM: String?,
    val priceAllY: String?
)
