/*
 * Drives Play Billing purchases for one activity through a lazily built client that reports
 * purchase results back to this object. Construction starts the connection at once, and the
 * outcome reaches the listener through onBillingClientSetupFinished. Successful updates land in
 * onPurchasesUpdated. There each purchase is added to a list that grows for the manager's lifetime
 * and is acknowledged if needed, and the full list is forwarded. restorePurchase looks up owned
 * in-app and, where supported, subscription purchases and launches the purchase flow again for one
 * of them. The connection flag is read only by executeServiceRequest, which only querySkuTypes
 * uses; the other calls go to the client directly.
 */
package it.taldelix.android.inapppurchase

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import it.taldelix.android.common.S24Log
import timber.log.Timber

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
class BillingManager(
    private val mActivity: Activity,
    private val mBillingUpdatesListener: BillingUpdatesListener
) : PurchasesUpdatedListener {

    /**
     * Forwarded with every purchase update. It is written in restorePurchase and in the public
     * initiatePurchaseFlow.
     */
    private var isRestoringPurchase: Boolean = false
    // Is Service Connected?
    private var mIsServiceConnected: Boolean = false
    /**
     * Never cleared or deduplicated, so a purchase reported twice appears twice in the list handed
     * to the listener.
     */
    private val mPurchases = ArrayList<Purchase>()

    // Billing client, connection, cached data
    private val mBillingClient: BillingClient by lazy {
        // Built on first access, which happens in init through startServiceConnection. Enabling
        // pending one-time products lets pending in-app purchases be delivered to
        // onPurchasesUpdated.
        BillingClient.newBuilder(mActivity)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            ).setListener(this)
            .build()
    }

    init {
        S24Log.d(TAG, "Creating Billing client.")
        S24Log.d(TAG, "Starting setup.")
        // The success action runs only when setup returns OK. A failed setup or a later disconnect
        // reports false instead, so the listener can receive false after an earlier true.
        startServiceConnection(Runnable {
            mBillingUpdatesListener.onBillingClientSetupFinished(true)
            S24Log.d(TAG, "Setup successful. Querying inventory.")
        })
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    override fun onPurchasesUpdated(resultCode: BillingResult, purchases: List<Purchase>?) {
        when (resultCode.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK result can come with a null list, in which case nothing is added but the
                // listener is still notified below.
                purchases?.forEach {
                    mPurchases.add(it)
                    // Every purchase goes through acknowledgement, whatever its product type, and
                    // any that are already acknowledged are skipped there.
                    acknowledgeSubscriptionAsync(it)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                S24Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping")
                mBillingUpdatesListener.onUserCancelled()
            }
            else -> {
                S24Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: $resultCode")
                mBillingUpdatesListener.onError("failed purchase with unknown resultCode")
            }
        }
        // Runs after every branch, so a cancel or an error is followed by an update carrying the
        // unchanged accumulated list.
        mBillingUpdatesListener.onPurchasesUpdated(isRestoringPurchase, mPurchases)
    }

    /**
     * The subscription query is nested inside the in-app callback, so both results collect in one
     * map keyed by product type before a decision is made.
     */
    fun restorePurchase() {
        val purchasedItem = mutableMapOf<String, Purchase>()
        mBillingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the first purchase in the PURCHASED state counts, so pending purchases are
                // ignored. A failed in-app query is not reported; it just contributes nothing.
                val purchase = list.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (purchase != null)
                    purchasedItem[BillingClient.ProductType.INAPP] = purchase
            }
            // The feature check runs synchronously inside the callback, before deciding whether to
            // query subscriptions at all.
            if (areSubscriptionsSupported()) {
                mBillingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                ) { billingResult, list ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val purchase =
                            list.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                        if (purchase != null)
                            purchasedItem[BillingClient.ProductType.SUBS] = purchase
                        // mutableMapOf keeps insertion order, so when both types are owned the
                        // in-app entry comes first and is the one relaunched.
                        if (purchasedItem.isNotEmpty()) {
                            purchasedItem.entries.firstOrNull()?.let { (type, purchase) ->
                                isRestoringPurchase = true
                                // The first product id of the stored purchase and its product type
                                // are used to start a new purchase flow.
                                initiatePurchaseFlow(
                                    purchase.skus.first(),
                                    type
                                )
                            }
                        } else {
                            mBillingUpdatesListener.onEmptyPurchased()
                        }
                    } else {
                        // A failed subscription query reports an error even when an owned in-app
                        // purchase was already found.
                        mBillingUpdatesListener.onError("failed to restore purchase")
                    }
                }
            } else {
                // Without subscription support, only the in-app result decides between relaunching
                // and onEmptyPurchased.
                if (purchasedItem.isNotEmpty()) {
                    purchasedItem.entries.firstOrNull()?.let { (type, purchase) ->
                        isRestoringPurchase = true
                        initiatePurchaseFlow(
                            purchase.skus.first(),
                            type
                        )
                    }
                } else {
                    mBillingUpdatesListener.onEmptyPurchased()
                }
            }
        }
    }

    /**
     * Start a purchase flow
     */
    fun initiatePurchaseFlow(skuId: String, @BillingClient.ProductType billingType: String) {
        // Clears the flag, then delegates to the private overload with no old product.
        isRestoringPurchase = false
        initiatePurchaseFlow(skuId, null, billingType)
    }

    private fun acknowledgeSubscriptionAsync(subscription: Purchase) {
        S24Log.i(TAG, "acknowledgeSubscriptionAsync: " + subscription.orderId)
        // Only unacknowledged purchases get a request, and its result is only logged.
        if (!subscription.isAcknowledged) {
            S24Log.i(TAG, "acknowledgeSubscriptionAsync: NOT Acknowledged" + subscription.orderId)

            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(subscription.purchaseToken)
                    .build()
            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                S24Log.i(TAG, "acknowledgeSubscriptionAsync: SUCCESS with code: ${it.responseCode}")
            }
        }
    }


    private fun initiatePurchaseFlow(
        skuId: String,
        oldSkus: String?,
        @BillingClient.ProductType billingType: String
    ) {
        // Get the product details for the sku
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(skuId)
                            .setProductType(billingType)
                            .build()
                    )
                )
        // Looks up details for the single product; only an OK result with at least one product
        // leads to the billing screen.
        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { billingResult, queryProductDetailsResult ->
            with(queryProductDetailsResult) {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // An OK response with no matching product is reported as a failure for
                        // that id.
                        if (productDetailsList.isEmpty()) {
                            Timber.d("GETTING SKU DETAILS - no product found")
                            mBillingUpdatesListener.onError("failed to purchase $skuId")
                        } else {
                            // Subscription products carry offer details, so the first offer's
                            // token is used. In-app products have none, so the params are built
                            // without a token.
                            val offerToken =
                                productDetailsList.first().subscriptionOfferDetails?.first()?.offerToken
                            val productDetailsParamsList =
                                if (offerToken != null) {
                                    listOf(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                            .setProductDetails(productDetailsList.first())
                                            // Get the offerToken of the selected offer
                                            .setOfferToken(offerToken)
                                            .build()
                                    )
                                } else {
                                    listOf(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                            .setProductDetails(productDetailsList.first())
                                            .build()
                                    )
                                }
                            val billingFlowParams =
                                BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(
                                        productDetailsParamsList
                                    )
                                    .build()
                            // Launch the billing flow
                            mBillingClient.launchBillingFlow(mActivity, billingFlowParams)
                        }
                    }
                    else -> {
                        // Any non-OK response ends the attempt with an error naming the product.
                        mBillingUpdatesListener.onError("failed to purchase $skuId")
                    }
                }
            }
        }
    }

    /**
     * Disconnect mBillingClient connection
     */
    fun destroy() {
        S24Log.d(TAG, "Destroying the manager.")
        // endConnection is called only when the client reports ready.
        if (mBillingClient.isReady) {
            mBillingClient.endConnection()
        }
    }

    /**
     * Reports the purchase back only when its first product is found under the given type. A
     * failed or empty lookup calls nothing.
     */
    fun querySkuTypes(
        @BillingClient.ProductType itemType: String,
        purchase: Purchase,
        listener: OnQueryItemResultListener
    ) {
        val runnable = Runnable {
            mBillingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(purchase.products.first())
                                .setProductType(itemType)
                                .build()
                        )
                    )
                    .build()
            ) { responseCode, skuDetailsList ->
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.productDetailsList.isNotEmpty()) {
                    listener.onQueryItemResult(purchase)
                }
            }
        }
        // Reconnects first if the connection flag is false.
        executeServiceRequest(runnable)
    }

    /**
     * Checks if subscriptions are supported for current client
     */
    private fun areSubscriptionsSupported(): Boolean {
        val responseBillingResult =
            mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (responseBillingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            S24Log.w(
                TAG, "areSubscriptionsSupported() got an error response: $responseBillingResult"
            )
        }
        // True only for an OK response. Any other code is logged above and treated as unsupported.
        return responseBillingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Starts the connection of the Billing Client
     * @param executeOnSuccess action to execute on a successful finish of set up
     */
    private fun startServiceConnection(executeOnSuccess: Runnable?) {
        // The success action runs only on OK, and every failure or disconnect reports false to the
        // updates listener.
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(responseCode: BillingResult) {
                S24Log.d(TAG, "Setup finished. Response code: " + responseCode.responseCode)

                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true
                    executeOnSuccess?.run()
                    return
                }
                S24Log.d(TAG, "Billing service not available on device: ")
                mIsServiceConnected = false
                mBillingUpdatesListener.onBillingClientSetupFinished(false)
            }

            override fun onBillingServiceDisconnected() {
                S24Log.d(TAG, "onBillingServiceDisconnected: ")
                mIsServiceConnected = false
                mBillingUpdatesListener.onBillingClientSetupFinished(false)
            }
        })
    }

    /**
     * When not connected, the request becomes the success action of a new connection. If that
     * setup fails, the request is dropped and only the false setup result is reported.
     */
    private fun executeServiceRequest(runnable: Runnable) {
        if (mIsServiceConnected) {
            runnable.run()
        } else {
            // If billing service was disconnected, we try to reconnect 1 time
            startServiceConnection(runnable)
        }
    }

    companion object {
        private val TAG = "BillingManager"
    }

}
