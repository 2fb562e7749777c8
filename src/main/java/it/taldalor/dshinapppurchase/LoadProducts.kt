/*
 * Fetches store details for a given list of product ids and reduces them to lightweight price
 * records for a listener. startLoading builds a BillingManager and registers callbacks; after
 * setup reports OK and the manager confirms its setup flag, loadAvailableProducts is called with
 * productsListSite. The loaded details are read from the pricing phases of each product's first
 * subscription offer, prices are converted from micros, and the results go out in one
 * onLoadCompleted call. Failed setup, no connection or a details error call onLoadFailed instead,
 * and the purchase-related callbacks do nothing here.
 */
package it.taldalor.dshinapppurchase

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import it.taldalor.dshinapppurchase.interfaces.ILoadProductsListener
import it.taldalor.dshinapppurchase.interfaces.IPaymentsHandlerListener
import it.taldalor.dshinapppurchase.model.ProductLightDetails

import timber.log.Timber

class LoadProducts(private val productsListSite: List<String>,
                   private val activity: Activity,
                   private val iLoadProductsListener: ILoadProductsListener
) {

    /**
     * Created in startLoading; endCheck dereferences it with !!, so endCheck is only valid after
     * startLoading.
     */
    private var inAppBillingManager: BillingManager? = null

    fun startLoading() {
        initInAppBillingManager()
    }

    private fun initInAppBillingManager() {
        inAppBillingManager = BillingManager(activity)
        inAppBillingManager!!.initialize(object : IPaymentsHandlerListener{
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Timber.d("Billing service connected.")
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK){
                    // Both the OK response code and the manager's setup flag are needed before
                    // products are requested.
                    if (inAppBillingManager!!.ismSetupDone()){
                        startLoadingProducts()
                    } else{
                        iLoadProductsListener.onLoadFailed()
                    }
                }else {
                    iLoadProductsListener.onLoadFailed()
                }
            }

            override fun onBillingServiceDisconnected() {
            }

            // Products are visited in list order; one with no subscription offers, or with no
            // pricing phases in its first offer, gets no record, so the result can be shorter than
            // the input or empty.
            override fun onProductsDetailsLoaded(productsDetailList: MutableList<ProductDetails>) {
                val listProducts = mutableListOf<ProductLightDetails>()
                for (productDetails in productsDetailList){
                    // Only the first offer is read; any further offers of the same product are
                    // ignored.
                    val pricingPhaseList = productDetails.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList
                    // One phase: plain price. Several phases: the first is the offer, the last the full price.
                    if (pricingPhaseList != null && pricingPhaseList.size == 1){
                        // Example: 4990000 micros gives a price of 4.99, and priceOff stays null.
                        val pricePhase = pricingPhaseList.first()
                        val product = ProductLightDetails(
                            sku = productDetails.productId,
                            price = pricePhase.priceAmountMicros.toFloat().div(1000_000F),
                            priceOff = null,
                            priceCurrencyCode = pricePhase.priceCurrencyCode,
                            priceBillingPeriod = pricePhase.billingPeriod,
                            priceBillingCycles = pricePhase.billingCycleCount
                        )
                        listProducts.add(product)
                    } else if (pricingPhaseList != null && pricingPhaseList.size > 1){
                        // Example: phases of 990000 micros for P1M over 3 cycles, then 4990000
                        // micros recurring, give price 4.99 and priceOff 0.99, with period P1M and
                        // cycles 3 from the first phase and currency from the last.
                        val pricePhaseTrial = pricingPhaseList.first()
                        val pricePhase = pricingPhaseList.last()
                        val product = ProductLightDetails(
                            sku = productDetails.productId,
                            price = pricePhase.priceAmountMicros.toFloat().div(1000_000F),
                            priceOff = pricePhaseTrial.priceAmountMicros.toFloat().div(1000_000F),
                            priceCurrencyCode = pricePhase.priceCurrencyCode,
                            priceBillingPeriod = pricePhaseTrial.billingPeriod,
                            priceBillingCycles = pricePhaseTrial.billingCycleCount
                        )
                        listProducts.add(product)
                    }
                }

                // Called even when no product qualified, in which case the list is empty.
                iLoadProductsListener.onLoadCompleted(listProducts)

            }

            override fun onPurchasesToCheckNotFound() {
            }

            override fun onPurchasePurchased(purchase: Purchase) {
            }

            override fun onPurchaseError(billingResult: BillingResult) {
            }

            override fun onBillingServiceNotConnected() {
                Timber.d( "Billing service Not connected")
                iLoadProductsListener.onLoadFailed()
            }

            override fun onSkuDetailsError() {
                iLoadProductsListener.onLoadFailed()
            }

            override fun onSkuDetailsEmpty() {

            }

            override fun onLaunchPurchaseFlowError(billingResult: BillingResult) {
            }
        })
    }

    private fun startLoadingProducts() {
        inAppBillingManager!!.loadAvailableProducts(productsListSite);
    }

    /**
     * Detaches the callbacks before finalizing the manager, so no event reaches the listener
     * afterwards.
     */
    fun endCheck() {
        inAppBillingManager!!.removeListener()
        inAppBillingManager!!.finalize()
    }

    companion object{
        const val ONE_SHOT_TYPE = "ONE_SHOT_TYPE"
        const val SUBSCRIPTION_TYPE = "SUBSCRIPTION_TYPE"
    }
}
