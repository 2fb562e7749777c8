/*
 * Turns a PaywallProducts into store lookups and analytics data. toProductList collects the
 * non-null ids in field order. createMapFromProductInfos matches each id to a ProductLightDetails
 * and writes its price, optional discounted price, period value and period unit under keys
 * suffixed dig_m, dig_y, all_m or all_y. It also adds a fixed marketplace entry and a currency
 * entry, taken only from the first detail in the list and left out when that detail's
 * currencySymbol is null.
 */
package it.taldelix.android.model

import it.taldalor.dshinapppurchase.model.ProductLightDetails
import it.taldelix.android.utils.currencySymbol
import it.taldelix.android.utils.parsePeriod
import java.text.NumberFormat
import java.util.Locale

fun PaywallProducts.toProductList(): List<String> {
    val list = mutableListOf<String>()
    priceDigM?.let { list.add(it) }
    priceDigY?.let { list.add(it) }
    priceAllM?.let { list.add(it) }
    priceAllY?.let { list.add(it) }
    return list
}

fun PaywallProducts.createMapFromProductInfos(productsDetailList: List<ProductLightDetails>): Map<String, String> {

    // An empty detail list yields an empty map, without even the marketplace entry.
    if (productsDetailList.isEmpty()) return emptyMap()

    val analyticsMap = mutableMapOf<String, String>()
    analyticsMap["marketplace"] = "android"

    // Get the currency from the first product
    productsDetailList.firstOrNull()?.let { productDetails ->
        productDetails.currencySymbol?.let { currency ->
            analyticsMap["currency"] = currency
        }
    }

    // Helper function to process a product
    fun processProduct(product: ProductLightDetails?, tagPrefix: String) {
        // A null id, or an id with no matching detail, adds no keys for that suffix.
        product?.let {
            // Add regular price
            analyticsMap["price_${tagPrefix}"] = formatPriceLocalized(it.price)

            // Add discounted price if available
            it.promoPrice?.let { discountedPrice ->
                analyticsMap["price_${tagPrefix}_disc"] = formatPriceLocalized(discountedPrice)
            }

            // Add period data
            val period = it.parsePeriod()
            // period.first goes through toInt, so the value key holds a whole number as text.
            analyticsMap["value_${tagPrefix}"] = period.first.toInt().toString()
            analyticsMap["unit_${tagPrefix}"] = period.second
        }
    }

    // Process each product using field name as suffix
    processProduct(
        productsDetailList.find { it.productId == this.priceDigM },
        "dig_m"
    )

    processProduct(
        productsDetailList.find { it.productId == this.priceDigY },
        "dig_y"
    )

    processProduct(
        productsDetailList.find { it.productId == this.priceAllM },
        "all_m"
    )

    processProduct(
        productsDetailList.find { it.productId == this.priceAllY },
        "all_y"
    )

    return analyticsMap
}

// Formats prices with at most two decimals and no grouping
private fun formatPriceLocalized(value: Float): String {
    // Uses the device's default locale, so 9.9f formats as "9.9" in English and "9,9" in Italian.
    // Because grouping is off, 1234.5f gives "1234.5" rather than "1,234.5".
    val formatter = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 0
        isGroupingUsed = false
    }
    return formatter.format(value)
}
