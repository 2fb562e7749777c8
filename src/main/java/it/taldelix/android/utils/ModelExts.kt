/*
 * Extensions that turn a ProductLightDetails into display values: a currency symbol from its
 * currency code, and a billing length scaled by the billing cycle count.
 */
package it.taldelix.android.utils

import it.taldalor.dshinapppurchase.model.ProductLightDetails

import java.util.Currency

import kotlin.text.Regex
import kotlin.text.RegexOption

val ProductLightDetails.currencySymbol: String get() {
    return Currency.getInstance(this.getCurrency()).symbol
}

fun ProductLightDetails.parsePeriod(): Pair<Int, String> {
    val regex = Regex("P(\\d+)([MY])", RegexOption.IGNORE_CASE)
    val match = regex.matchEntire(this.getBillingPeriod())
    return if (match != null) {
        // For example, "P3M" with billing cycle 2 gives 6 to "m". A period that does not match
        // entirely falls back to 0 to "m".
        val value = match.groupValues[1].toInt() * this.getBillingCycle()
        val unit = match.groupValues[2].lowercase()
        value to unit
    } else {
        0 to "m"
    }
}
