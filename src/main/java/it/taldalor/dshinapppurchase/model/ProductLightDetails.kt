package it.taldalor.dshinapppurchase.model

/**
 * The price facts of one store product. priceOff is the introductory price when the offer has
 * one; period and cycles are those of its first pricing phase (ISO 8601 period, e.g. "P1M").
 */
class ProductLightDetails(
    private val sku: String,
    val price: Float,
    private val priceOff: Float?,
    private val priceCurrencyCode: String,
    private val priceBillingPeriod: String,
    private val priceBillingCycles: Int
) {
    val productId: String get() = sku
    val promoPrice: Float? get() = priceOff

    fun getCurrency(): String = priceCurrencyCode
    fun getBillingPeriod(): String = priceBillingPeriod
    fun getBillingCycle(): Int = priceBillingCycles
}
