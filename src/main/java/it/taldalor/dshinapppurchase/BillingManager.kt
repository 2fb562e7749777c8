/*
 * Wraps the Google Play Billing client for one Activity. initialize builds the client and starts
 * the connection, and the setup callback sets the flag that purchase launches and purchase checks
 * test first. A purchase launch records whether the product id is consumable, queries its details,
 * and starts the billing flow, optionally as a prorated subscription replacement. Results from the
 * flow and from checkPurchases both pass through handlePurchase, which reports purchased items to
 * the listener and acknowledges those recorded as non-consumable. The optional listener receives
 * setup, connection, error and product-detail events.
 */
package it.taldalor.dshinapppurchase

import android.app.Activity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import it.taldalor.dshinapppurchase.interfaces.IPaymentsHandlerListener
import it.taldalor.dshinapppurchase.model.OldProductInfo

import timber.log.Timber

/**
 * Implements the client callbacks itself, so this one instance is passed as the setup,
 * purchase-update and acknowledge listener.
 */
open class BillingManager(private val mActivity: Activity) :
    BillingClientStateListener,
    PurchasesUpdatedListener, ConsumeResponseListener,
    AcknowledgePurchaseResponseListener {

    /**
     * Set only in initialize; methods that use it before initialize has assigned it throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBillingClient: BillingClient
    /**
     * True only after a setup response of OK, and reset to false on disconnect.
     */
    private var mSetupDone = false
    private var paymentsHandlerListener: IPaymentsHandlerListener? = null

    /**
     * Filled in the product-details callback of launchPurchaseFlow, keyed by product id, with
     * later queries for the same id overwriting earlier ones.
     */
    private val mSkuDetailsMap = HashMap<String, ProductDetails>()
    /**
     * Maps product id to whether it is consumable and is read by handlePurchase. Ids never
     * launched through this instance have no entry and are never acknowledged.
     */
    private val mConsumableSkuMap = HashMap<String, Boolean>()

    /**
     * If building throws a RuntimeException it is only logged, and the client and listener may
     * both stay unset.
     */
    fun initialize(paymentsHandlerListener: IPaymentsHandlerListener?) {
        try {
            mBillingClient = BillingClient.newBuilder(mActivity)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .setListener(this)
                .build()
            this.paymentsHandlerListener = paymentsHandlerListener
            // The connection result arrives asynchronously in onBillingSetupFinished.
            mBillingClient.startConnection(this)
        } catch (e: RuntimeException) {
            Timber.e("ERROR building BillingClient " + e.message)
            e.printStackTrace()
        }
    }

    fun ismSetupDone(): Boolean {
        return mSetupDone
    }

    /**
     * The flag is updated before the listener is called, so the listener already sees the new
     * value from ismSetupDone.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.d("onBillingSetupFinished. STATUS CODE = " + billingResult.responseCode)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            mSetupDone = true
            Timber.d("Billing service setup DONE TRUE")
        } else {
            mSetupDone = false
            Timber.d("Billing service setup DONE FALSE")
        }
        paymentsHandlerListener?.onBillingSetupFinished(billingResult)
    }

    /**
     * Clearing the flag makes later launches and checks report onBillingServiceNotConnected
     * instead of calling the client. No reconnection is attempted here.
     */
    override fun onBillingServiceDisconnected() {
        mSetupDone = false
        paymentsHandlerListener?.onBillingServiceDisconnected()
    }

    override fun onConsumeResponse(billingResult: BillingResult, s: String) {
    }

    /**
     * The result goes to onAcknowledgePurchaseResponse, which does nothing with it.
     */
    private fun acknowledgeNonConsumablePurchase(purchase: Purchase) {
        val params =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        mBillingClient.acknowledgePurchase(params, this)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    }

    /**
     * Receives the outcome of launchBillingFlow. Any non-OK code, including a user cancellation,
     * is forwarded as onPurchaseError.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {

        Timber.d("onPurchasesUpdated - responseCode = " + billingResult.responseCode)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (purchase in list!!) {
                handlePurchase(purchase)
            }
        } else {
            // Handle any other error codes.
            paymentsHandlerListener?.onPurchaseError(billingResult)
        }
    }

    private fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            handlePurchase(purchase)
        }
    }

    /**
     * Acts only on the PURCHASED state, so pending purchases are neither reported nor
     * acknowledged. For example, with products ["a"] and mConsumableSkuMap["a"] = false, the
     * purchase is acknowledged. If the entry is true or missing, it is only reported.
     */
    private fun handlePurchase(purchase: Purchase) {

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Already-acknowledged purchases returned by checkPurchases are reported as well.
            paymentsHandlerListener?.onPurchasePurchased(purchase)

            // Only non-consumable products are acknowledged here
            if (!purchase.isAcknowledged) {
                for (s in purchase.products) {
                    if ((mConsumableSkuMap[s] != null) && !mConsumableSkuMap[s]!!) {
                        acknowledgeNonConsumablePurchase(purchase)
                        // Returning after the first match means a purchase covering several
                        // products is acknowledged at most once.
                        return
                    }
                }
            }
        }
    }

    /**
     * Both public launchers pass null for oldProductInfo, so they start plain purchases.
     */
    private fun launchPurchaseFlow(
        productId: String, productType: String,
        oldProductInfo: OldProductInfo?,
        consumable: Boolean?
    ) {

        // Subscriptions are always recorded as non-consumable, so they get acknowledged. One-time
        // products take the caller's flag, with null counting as false. This is recorded even when
        // setup is not done and the method returns early.
        if (productType == BillingClient.ProductType.SUBS) {
            mConsumableSkuMap[productId] = false
        } else {
            mConsumableSkuMap[productId] = consumable ?: false
        }
        if (!mSetupDone) {
            Timber.d("SETUP NOT DONE YET")
            paymentsHandlerListener?.onBillingServiceNotConnected()
            return
        }
        Timber.d("GETTING SKU DETAILS")
        // A single-entry map keyed by the requested id, looked up for each returned detail.
        val oldProductInfoMap = HashMap<String, OldProductInfo?>()
        oldProductInfoMap[productId] = oldProductInfo

        // Query the product details.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        )
        Timber.d("GETTING PRODUCT DETAILS - productList size = " + productList.size.toString() + "")
        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productList)

        // Runs asynchronously, and every returned product gets its own launchBillingFlow call.
        mBillingClient.queryProductDetailsAsync(params.build()) { billingResult, productDetailsList ->

            Timber.d("SKU DETAILS RESPONSE - RESPONSE CODE = " + billingResult.responseCode)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                Timber.d("SKU DETAILS RESPONSE - skuDetailsList size = " + productDetailsList.productDetailsList.size.toString())
                // An OK response with no products is reported the same way as a failed query.
                if (productDetailsList.productDetailsList.isEmpty()) {
                    Timber.d("GETTING SKU DETAILS - no product found")
                    paymentsHandlerListener?.onSkuDetailsError()
                } else {
                    for (productDetails in productDetailsList.productDetailsList) {

                        mSkuDetailsMap[productDetails.productId] = productDetails

                        // Yields the old info only for the requested id and null otherwise.
                        val oldProduct: OldProductInfo? =
                            if (oldProductInfoMap.containsKey(productDetails.productId)) {
                                if (oldProductInfoMap[productDetails.productId] != null) {
                                    oldProductInfoMap[productDetails.productId]
                                } else {
                                    null
                                }
                            } else {
                                null
                            }

                        // Takes the first subscription offer. subscriptionOfferDetails is null for
                        // one-time products, so no offer token is set for them.
                        val selectedOfferToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken

                        val productDetailsParamsList = if (selectedOfferToken != null) {
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(productDetails)
                                    // For One-time product, "setOfferToken" method shouldn't be called.
                                    // For subscriptions, to get an offer token, call ProductDetails.subscriptionOfferDetails()
                                    // for a list of offers that are available to the user
                                    .setOfferToken(selectedOfferToken)
                                    .build()
                            )
                        } else {
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(productDetails)
                                    .build()
                            )
                        }
                        // With old info, the new subscription replaces the purchase with the old
                        // token and charges a prorated price.
                        val billingFlowParams = if (oldProduct != null) {
                            // replace the old subscription purchase
                            Timber.d("SKU DETAILS RESPONSE - Subscription upgrade/downgrade")
                            val subscriptionUpdateParams =
                                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(oldProduct.purchaseToken)
                                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE)
                                    .build()
                            BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .setSubscriptionUpdateParams(subscriptionUpdateParams)
                                .build()

                        } else {
                            Timber.d("SKU DETAILS RESPONSE - Purchase")
                            BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList).build()
                        }
                        // The purchase result comes back through onPurchasesUpdated.
                        mBillingClient.launchBillingFlow(mActivity, billingFlowParams)
                    }
                }
            } else {
                Timber.e("Error getting sku details")
                paymentsHandlerListener?.onSkuDetailsError()
            }
        }
    }

    /**
     * Marks the product non-consumable, so a completed purchase of it is acknowledged.
     */
    fun launchOneShotPurchaseFlow(sku: String) {
        launchPurchaseFlow(sku, BillingClient.ProductType.INAPP, null, false)
    }

    fun launchSubscriptionPurchaseFlow(sku: String) {
        launchPurchaseFlow(sku, BillingClient.ProductType.SUBS, null, false)
    }

    /**
     * A null purchaseType defaults to subscriptions.
     */
    fun checkPurchases(purchaseType: String?) {
        if (!mSetupDone) {
            Timber.d("SETUP NOT DONE YET")
            paymentsHandlerListener?.onBillingServiceNotConnected()
            return
        }

        val params = QueryPurchasesParams.newBuilder()
        val productType = purchaseType ?: BillingClient.ProductType.SUBS
        params.setProductType(productType)

        mBillingClient.queryPurchasesAsync(params.build()) { billingResult, purchaseList ->
            if (purchaseList.isEmpty()){
                Timber.w("CheckPurchases: " + billingResult.responseCode + " - " + billingResult.debugMessage)
                paymentsHandlerListener?.onPurchasesToCheckNotFound()
                return@queryPurchasesAsync
            }
            // Replays owned purchases through handlePurchase, so unacknowledged ones are
            // acknowledged only if their ids were launched earlier in this instance.
            handlePurchases(purchaseList)
        }
    }

    /**
     * Afterwards the callbacks still update the setup flag and acknowledge purchases, but they
     * notify no one.
     */
    fun removeListener() {
        paymentsHandlerListener = null
    }

    /**
     * Closes the client connection started in initialize.
     */
    fun finalize() {
        mBillingClient.endConnection()
    }

    /**
     * Queries every id as a subscription and runs without checking the setup flag. Results go
     * straight to the listener and are not stored in mSkuDetailsMap.
     */
    fun loadAvailableProducts(productsId: List<String>) {
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        for (s in productsId) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(s)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            productList.add(product)
        }

        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productList)


        mBillingClient.queryProductDetailsAsync(params.build()) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (paymentsHandlerListener != null) {
                    paymentsHandlerListener?.onProductsDetailsLoaded(productDetailsList.productDetailsList)
                }
            } else {
                paymentsHandlerListener?.onSkuDetailsError()
            }
        }
    }

}
