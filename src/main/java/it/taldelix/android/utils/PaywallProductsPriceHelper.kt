/*
 * Loads store prices for the paywall product ids kept in shared preferences and returns them as a
 * map. It can also format such a map as a query string. The blocking entry point wraps the suspend
 * one. The suspend function builds PaywallProducts from the stored JSON, then suspends while a
 * LoadProducts instance fetches the product details. It maps the result and ends the loader
 * afterwards. The loader is held in the singleton's field only while a load is in progress.
 */
package it.taldelix.android.utils

import android.annotation.SuppressLint
import android.app.Activity

import it.taldalor.dshinapppurchase.LoadProducts
import it.taldalor.dshinapppurchase.interfaces.ILoadProductsListener
import it.taldalor.dshinapppurchase.model.ProductLightDetails
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.model.PaywallProducts
import it.taldelix.android.model.createMapFromProductInfos
import it.taldelix.android.model.toProductList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.json.JSONObject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Lint flags this singleton because its field holds a LoadProducts built from an Activity.
 */
@SuppressLint("StaticFieldLeak")
object PaywallProductsPriceHelper {

    //region VARIABLES

    private var productsLoader: LoadProducts? = null

    //endregion

    //region PRODUCTS PRICE

    fun retrieveProductsPriceSync(activity: Activity): Map<String, String> {
        // This blocks the calling thread until the suspend version below returns its map.
        return runBlocking(Dispatchers.Default) {
            retrieveProductsPrice(activity)
        }
    }

    suspend fun retrieveProductsPrice(activity: Activity): Map<String, String> {
        val sharedPrefs = SharedPrefManager.getInstance(activity)
        val paywallProductsString = sharedPrefs.getPaywallProducts()
        // JSONObject throws JSONException if the stored string is not valid JSON.
        val paywallProductsJson = JSONObject(paywallProductsString)
        // Each price key is optional. An absent key leaves its id null, and a present id is
        // lowercased.
        val digitalMonthly = if (paywallProductsJson.has("price_dig_m")) paywallProductsJson.getString("price_dig_m").lowercase() else null
        val digitalYearly = if (paywallProductsJson.has("price_dig_y")) paywallProductsJson.getString("price_dig_y").lowercase() else null
        val allMonthly = if (paywallProductsJson.has("price_all_m")) paywallProductsJson.getString("price_all_m").lowercase() else null
        val allYearly = if (paywallProductsJson.has("price_all_y")) paywallProductsJson.getString("price_all_y").lowercase() else null
        val products = PaywallProducts(digitalMonthly, digitalYearly, allMonthly, allYearly)
        val productsIdList = products.toProductList()
        // With no ids, no loader is started and no callback is awaited, so the map is built from
        // an empty detail list.
        val productsDetailList: List<ProductLightDetails> = if (productsIdList.isEmpty()) {
            emptyList()
        } else {
            // The coroutine resumes only when the listener fires. A failed load resumes with an
            // empty list instead of throwing.
            suspendCoroutine { continuation ->
            val listener = object : ILoadProductsListener {
                override fun onLoadCompleted(productsDetailList: MutableList<ProductLightDetails>) {
                    continuation.resume(productsDetailList)
                }
                override fun onLoadFailed() {
                    continuation.resume(emptyList())
                }
            }
                productsLoader = LoadProducts(productsIdList, activity, listener).apply {
                    startLoading()
                }
            }
        }
        val productsPriceMap = products.createMapFromProductInfos(productsDetailList)
        // The loader is ended only after its results are mapped. This is a no-op when none was
        // started.
        productsLoader?.endCheck()
        productsLoader = null
        return productsPriceMap
    }

    /**
     * For example, a map {a=1, b=2} with prefix "?" gives "?a=1&b=2". An empty map returns ""
     * without the prefix.
     */
    fun createQueryParamsFromMap(productsInfoMap: Map<String, String>, prefix: String): String {
        if (productsInfoMap.isEmpty()) {
            return ""
        }

        val keyValuePairs = productsInfoMap.map { (key, value) ->
            "$key=$value"
        }

        return prefix + keyValuePairs.joinToString("&")
    }

    //endregion
}
