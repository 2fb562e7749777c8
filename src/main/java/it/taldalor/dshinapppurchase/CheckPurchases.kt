/*
 * Verifies purchases the store reports against a server endpoint and passes each outcome to a
 * listener. startCheck creates a BillingManager and registers a callback object. Once setup
 * reports OK and the manager confirms its setup flag, mPurchaseType chooses which product type is
 * queried. Each purchased item is sent, with its JSON and signature, to the configured entitlement
 * handler on its own thread, and that response decides between completed and failed. Failed setup,
 * no connection, no purchases found and detail errors all end in onCheckFailed.
 */
package it.taldalor.dshinapppurchase

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import it.taldalor.dshinapppurchase.interfaces.ICheckPurchasesListener
import it.taldalor.dshinapppurchase.interfaces.IPaymentsHandlerListener
import it.taldalor.dshinapppurchase.model.SSOTransactionResponse

import timber.log.Timber

class CheckPurchases(private val mSSOTransactionUrl: String,
                     private val mPurchaseType: String?,
                     private val activity: Activity
) {
    /**
     * Read only when a callback fires, so it can be set after construction but must be in place
     * before results arrive; while null, outcomes are dropped.
     */
    var mCheckPurchasesListener: ICheckPurchasesListener? = null

    private var inAppBillingManager: BillingManager? = null

    /**
     * Values accepted for mPurchaseType; any other value, null included, falls through to
     * checkPurchases(null).
     */
    companion object{
        const val ONE_SHOT_TYPE = "ONE_SHOT_TYPE"
        const val SUBSCRIPTION_TYPE = "SUBSCRIPTION_TYPE"
    }

    fun startCheck() {
        initInAppBillingManager()
    }

    private fun initInAppBillingManager() {
        inAppBillingManager = BillingManager(activity)
        inAppBillingManager!!.initialize(object : IPaymentsHandlerListener{
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Timber.d("Billing service connected.")
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK){
                    // An OK response alone is not treated as ready; the manager's own setup flag
                    // must also be set before any query runs.
                    if (inAppBillingManager!!.ismSetupDone()){
                        startCheckPurchases()
                    } else{
                        mCheckPurchasesListener?.onCheckFailed()
                    }
                }else {
                    mCheckPurchasesListener?.onCheckFailed()
                }
            }

            override fun onBillingServiceDisconnected() {
                Timber.d( "Billing service disconnected.")
            }

            override fun onProductsDetailsLoaded(productsDetailList: MutableList<ProductDetails>) {
            }

            override fun onPurchasesToCheckNotFound() {
                mCheckPurchasesListener?.onCheckFailed()
            }

            override fun onPurchasePurchased(purchase: Purchase) {
                // Each purchased item gets its own thread, so several purchases produce several
                // listener calls, made from worker threads rather than the caller's thread.
                Thread(SsoTransactionTask(activity.applicationContext, purchase)).start()
            }

            override fun onPurchaseError(billingResult: BillingResult) {
            }

            override fun onBillingServiceNotConnected() {
                Timber.d( "Billing service Not connected")
                mCheckPurchasesListener?.onCheckFailed()
            }

            override fun onSkuDetailsError() {
                mCheckPurchasesListener?.onCheckFailed()
            }

            // An empty-details signal counts as success here, unlike the details error just above.
            override fun onSkuDetailsEmpty() {
                mCheckPurchasesListener?.onCheckCompleted()
            }

            override fun onLaunchPurchaseFlowError(billingResult: BillingResult) {
            }
        })
    }

    /**
     * SUBSCRIPTION_TYPE maps to SUBS, ONE_SHOT_TYPE to INAPP, anything else to a null filter.
     */
    private fun startCheckPurchases() {
        if (mPurchaseType == SUBSCRIPTION_TYPE){
            checkSubscriptionPurchases()
        }
        else if (mPurchaseType == ONE_SHOT_TYPE){
            checkOneShotPurchases()
        }
        else{
           checkPurchases()
        }
    }

    private fun checkPurchases() {
        inAppBillingManager!!.checkPurchases(null)
    }

    private fun checkSubscriptionPurchases() {
        inAppBillingManager!!.checkPurchases(BillingClient.ProductType.SUBS)
    }

    private fun checkOneShotPurchases() {
        inAppBillingManager!!.checkPurchases(BillingClient.ProductType.INAPP)
    }

    /**
     * Detaches the callbacks before finalize so later events no longer reach this object; requires
     * startCheck to have run, since the manager is dereferenced with !!.
     */
    fun endCheck() {
        inAppBillingManager!!.removeListener();
        inAppBillingManager!!.finalize();
    }

    inner class SsoTransactionTask(var mContext: Context, var mPurchase: Purchase) : Runnable {
        override fun run() {
            var ssoTransactionResponse: SSOTransactionResponse? = null
            // With no entitlement handler configured the response stays null and the purchase is
            // reported as failed.
            if (PurchaseConfig.entitlementHandler != null) {
                ssoTransactionResponse = PurchaseConfig.entitlementHandler!!.callSSOTransaction(
                    mContext,
                    mSSOTransactionUrl,
                    mPurchase.originalJson,
                    mPurchase.signature,
                    null
                )
            }
            // Status is compared as text: "200" or "OK" passes; any other value, or a null
            // response, fails.
            if (ssoTransactionResponse != null && (ssoTransactionResponse.status.equals("200") || ssoTransactionResponse.status.equals("OK"))) {
                Timber.i(   "Check purchase completed ")
                mCheckPurchasesListener?.onCheckCompleted();
            } else {
                Timber.i(   "Error in check purchase")
                mCheckPurchasesListener?.onCheckFailed();
            }
        }
    }
}
