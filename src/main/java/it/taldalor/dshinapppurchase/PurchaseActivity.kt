/*
 * Runs one Google Play Billing operation chosen by Intent extras, checks a completed purchase
 * against an SSO transaction URL, and hands the outcome back to the caller through setResult
 * before finishing. onCreate reads the URL and starts the BillingManager; a successful setup
 * callback calls startTask, which launches a purchase or a purchase check. A purchased item starts
 * SsoTransactionTask on a new thread, which posts its verdict to mHandler on the main looper,
 * where managePurchaseSuccess or managePurchaseError ends the flow. Failures return
 * RESULT_CANCELED with the code under PURCHASE_FAILED_ERROR_CODE, success returns RESULT_OK with
 * PURCHASE_SUCCESS_RESULT_CODE and PURCHASE_DATA, and PurchaseConfig.showEntitlementDialog decides
 * whether a dialog comes first.
 */
package it.taldalor.dshinapppurchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import it.taldalor.dshinapppurchase.interfaces.IPaymentsHandlerListener
import it.taldalor.dshinapppurchase.model.SSOTransactionResponse

import org.json.JSONObject

import timber.log.Timber

class PurchaseActivity: Activity() {
    private var loader: View? = null
    private var loadingMsg: TextView? = null
    private var inAppBillingManager: BillingManager? = null
    /**
     * Read once in onCreate; while it is null, SsoTransactionTask posts nothing and the purchase
     * is never validated.
     */
    private var mSSOTransactionUrl: String? = null
    /**
     * Built in onCreate on the main looper; notifyTaskResultToUi dereferences it with !!, which
     * works because tasks only start from purchase callbacks that come after onCreate returns.
     */
    private var mHandler: Handler? = null
    /**
     * Refers to the activity itself and is used to call finish from dialog callbacks and result
     * helpers.
     */
    private val instance = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_purchase)

        // Retrieving the views from the layout.
        loader = findViewById(R.id.loader_container);
        // The cast throws if the layout's view with this id is not a TextView.
        loadingMsg = findViewById<View>(R.id.purchase_loading_message) as TextView;
 
        // Retrieving the parameters from received Intent.
        if (intent != null) {
            val intent: Intent  = intent
            // Without the URL the activity finishes before any billing work; execution still
            // continues below, so mHandler is created anyway.
            if (intent.hasExtra(SSO_TRANSACTION_URL)) {
                mSSOTransactionUrl = intent.getStringExtra(SSO_TRANSACTION_URL);
                initInAppBillingManager()
            }
            else {
                Timber.e("SSO_TRANSACTION_URL is null")
                this.finish()
            }
        }
 
        // Messages from the background SSO thread land here, so view updates and dialogs run on
        // the UI thread.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(inputMessage: Message) {
                // A KO message carries a null obj, which becomes an empty JSONObject so both
                // branches receive a non-null value.
                val jsonObject = inputMessage.obj as JSONObject? ?: JSONObject()
                when (inputMessage.what) {
                    VALIDATE_PURCHASE_TASK_COMPLETED -> managePurchaseSuccess(RESULT_PURCHASE_VALIDATED, jsonObject)
                    VALIDATE_PURCHASE_TASK_KO -> managePurchaseError(ERROR_SSO_TRANSACTION)
                    else -> super.handleMessage(inputMessage)
                }
            }
        }
    }

    /**
     * Both calls are skipped through ?. when no manager was created, as happens when the SSO URL
     * extra is missing.
     */
    override fun onDestroy() {
        super.onDestroy()
        inAppBillingManager?.removeListener()
        inAppBillingManager?.finalize()
    }


    /**
     * Init InAppBillingManager library.
     */
    private fun initInAppBillingManager() {
        // The field is assigned only after initialize returns, and the setup callback below reads
        // the manager through that field, not through this local.
        var billingManager = BillingManager(this)
        billingManager.initialize(object : IPaymentsHandlerListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Timber.d("Billing service connected.")

                // The task starts only when the response is OK and the manager reports setup done;
                // either check failing gives ERROR_BILLING_SETUP (2000) and an error dialog.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (inAppBillingManager?.ismSetupDone() == true) {
                        startTask();
                    } else {
                        managePurchaseError(ERROR_BILLING_SETUP)
                    }
                } else {
                    managePurchaseError(ERROR_BILLING_SETUP)
                }
            }

            // ERROR_SERVICE_DISCONNECTED is ignored by managePurchaseError apart from hiding the
            // loader, so the activity stays open.
            override fun onBillingServiceDisconnected() {
                managePurchaseError(ERROR_SERVICE_DISCONNECTED)
            }

            override fun onPurchasePurchased(purchase: Purchase) {
                Timber.d("on Purchase Purchased ")
                callSSOTransaction(purchase)
            }

            override fun onPurchaseError(billingResult: BillingResult) {
                // In Play Billing, response code 1 is USER_CANCELED, which finishes at once with
                // code 8000 and no dialog; every other code shows the purchase-flow error dialog.
                if (billingResult.responseCode == 1) {
                    managePurchaseError(ERROR_PURCHASES_CANCELED)
                } else
                    managePurchaseError(ERROR_PURCHASE_FLOW)
            }

            override fun onLaunchPurchaseFlowError(billingResult: BillingResult) {
                managePurchaseError(ERROR_PURCHASE_FLOW)
            }

            override fun onProductsDetailsLoaded(productsDetailList: List<ProductDetails>) {
                // Do nothing
            }

            // The only callback routed to manageCheckingPurchasesError, where an empty result
            // finishes with code 7000 and no dialog.
            override fun onPurchasesToCheckNotFound() {
                manageCheckingPurchasesError(ERROR_PURCHASES_EMPTY)
            }

            override fun onBillingServiceNotConnected() {
                managePurchaseError(ERROR_PURCHASE_FLOW)
            }

            override fun onSkuDetailsError() {
                managePurchaseError(ERROR_NO_SKU_DETAILS)
            }

            override fun onSkuDetailsEmpty() {
                managePurchaseError(ERROR_NO_SKU_DETAILS)
            }
        })
        inAppBillingManager = billingManager
    }

    /**
     * Get a String extra from received intent.
     * @return String
     */
    private fun getPurchaseSku(intentPurchasedItemKey: String) : String {
        // A missing extra yields "", which startTask treats as "do nothing".
        val receivedSku: String = intent.getStringExtra(intentPurchasedItemKey) ?: ""
        return receivedSku
    }

    /**
     * Start task depending by received Intent extras.
     */
    private fun startTask() {
        // The first matching key wins, in this order: one-shot, subscription, check subscriptions,
        // check one-shot, check all. An Intent with both ONE_SHOT_PRODUCT_ID_KEY and
        // SUBSCRIPTION_ID_KEY buys only the one-shot item. No matching key or an empty SKU
        // launches nothing and leaves the loader showing.
        intent.apply {
            if (hasExtra(ONE_SHOT_PRODUCT_ID_KEY)) {
                Timber.d("buyOneShotItem")
                val receivedSku: String = getPurchaseSku(ONE_SHOT_PRODUCT_ID_KEY)
                if (receivedSku != "") {
                    buyOneShotItem(receivedSku);
                }
            } else if (hasExtra(SUBSCRIPTION_ID_KEY)) {
                val receivedSku: String = getPurchaseSku(SUBSCRIPTION_ID_KEY);
                if (receivedSku != "") {
                    Timber.d("buySubscription of $receivedSku");
                    buySubscription(receivedSku)
                }
            } else if (hasExtra(CHECK_SUBSCRIPTION_PURCHASES_KEY)) {
                checkSubscriptionPurchases();
            } else if (hasExtra(CHECK_ONE_SHOT_PURCHASES_KEY)) {
                checkOneShotPurchases();
            } else if (hasExtra(CHECK_ALL_PURCHASES_KEY)) {
                checkAllPurchases();
            }
        }

    }

    private fun buyOneShotItem(itemId: String) {
        // Only the one-shot path changes the loading text.
        loadingMsg?.setText(R.string.purchasing)
        inAppBillingManager?.launchOneShotPurchaseFlow(itemId)
    }


    private fun buySubscription(subSku: String) {
        inAppBillingManager?.launchSubscriptionPurchaseFlow(subSku)
    }


    private fun checkSubscriptionPurchases() {
        // The !! holds because startTask runs only after inAppBillingManager?.ismSetupDone()
        // returned true on a non-null field.
        inAppBillingManager!!.checkPurchases(BillingClient.ProductType.SUBS)
    }


    private fun checkOneShotPurchases() {
        inAppBillingManager!!.checkPurchases(BillingClient.ProductType.INAPP)
    }

    private fun checkAllPurchases() {
        inAppBillingManager!!.checkPurchases(null)
    }

    /**
     * Posts to the UI thread and skips the dialog if the activity is already finishing. A
     * BadTokenException from a window that is gone is only logged. Cancel sets RESULT_CANCELED
     * with errorCode and finishes; the dismiss that follows also runs completion, which may set
     * the same result again. With a null completion, only Cancel ends the activity.
     */
    private fun showErrorAlert(title: String, message: String, errorCode: Int, completion: (() -> Unit)?) {
        runOnUiThread {
            if (!this.isFinishing) {
                try {
                    AlertDialog.Builder(this).apply {
                        setTitle(title)
                        setMessage(message)
                        setCancelable(false)
                        setNegativeButton(R.string.cancel) { dialog, _ ->
                            val intent = Intent()
                            intent.putExtra(PURCHASE_FAILED_ERROR_CODE, errorCode)
                            setResult(RESULT_CANCELED, intent)
                            instance.finish()
                            dialog.dismiss()
                        }
                        setOnDismissListener { completion?.invoke() }
                    }.create().show()
                } catch (exc: WindowManager.BadTokenException) {
                    Timber.e(exc)
                }
            }
        }
    }

    private fun setPurchaseResult(resultCode: Int, purchaseData: JSONObject) {
        val intent = Intent()
        intent.putExtra(PURCHASE_SUCCESS_RESULT_CODE, resultCode)
        // Purchase data travels as a JSON string, so the caller must parse it back.
        intent.putExtra(PURCHASE_DATA, purchaseData.toString())
        setResult(RESULT_OK, intent)
        instance.finish()
    }

    /**
     * Shown directly rather than through runOnUiThread, because its only caller runs from mHandler
     * on the main looper.
     */
    private fun showSuccessAlert(title: String, message: String, resultCode: Int, purchaseData: JSONObject) {
        AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            setCancelable(false)
            setPositiveButton(R.string.ok) { dialog, _ ->
                setPurchaseResult(resultCode, purchaseData)
                dialog.dismiss()
            }
        }.create().show()
    }


    /**
     * Manage Purchase Error according with the error code: a canceled purchase finishes
     * immediately, a disconnected service is ignored, any other error shows an Alert.
     * @param errorCode: Error code
     */
    private fun managePurchaseError(errorCode: Int) {
        // The !! requires onCreate to have bound the views; every path here first hides the
        // loader.
        loader!!.visibility = View.GONE
        if (errorCode == ERROR_PURCHASES_CANCELED) {
            val intent = Intent()
            intent.putExtra(PURCHASE_FAILED_ERROR_CODE, errorCode)
            setResult(RESULT_CANCELED, intent)
            instance.finish()
        } else if (errorCode != ERROR_SERVICE_DISCONNECTED) {
            val errorTitle = resources.getString(R.string.error)
            val errorMessage = resources.getString(R.string.billing_error)
            showErrorAlert(errorTitle, errorMessage, errorCode) {
                val intent = Intent()
                intent.putExtra(PURCHASE_FAILED_ERROR_CODE, errorCode)
                setResult(RESULT_CANCELED, intent)
                instance.finish()
            }
        }
    }

    /**
     * When the entitlement dialog is enabled, the alert gets no completion, so the activity ends
     * only when the user taps Cancel; otherwise it finishes at once with the code.
     */
    private fun checkError(errorMessage: String, errorCode: Int) {
        if (PurchaseConfig.showEntitlementDialog) {
            val errorTitle = resources.getString(R.string.error);
            showErrorAlert(errorTitle, errorMessage, errorCode, null)
        }
        else {
            val intent = Intent()
            intent.putExtra(PURCHASE_FAILED_ERROR_CODE, errorCode)
            setResult(RESULT_CANCELED, intent)
            instance.finish()
        }
    }

    /**
     * Manage Checking Purchases Error according with the error code: canceled or empty
     * purchases finish immediately, a disconnected service is ignored, any other error shows an Alert.
     * @param errorCode: Error code
     */
    private fun manageCheckingPurchasesError(errorCode: Int) {
        Timber.d("CheckPurchases: manageCheckingPurchasesError error $errorCode")
        // Cancellation (8000) and an empty purchase list (7000) are treated as normal outcomes and
        // finish without an alert.
        if (errorCode == ERROR_PURCHASES_CANCELED || errorCode == ERROR_PURCHASES_EMPTY) {
            Timber.d("CheckPurchases: ERROR_PURCHASES_CANCELED");
            val intent = Intent()
            intent.putExtra(PURCHASE_FAILED_ERROR_CODE, errorCode)
            setResult(RESULT_CANCELED, intent)
            instance.finish()
        } else if (errorCode != ERROR_SERVICE_DISCONNECTED) {
            Timber.d("CheckPurchases: Show Alert")
            val errorTitle = resources.getString(R.string.error)
            val errorMessage = resources.getString(R.string.checking_purchases_error)
            showErrorAlert(errorTitle, errorMessage, errorCode) {
                Timber.d("CheckPurchases: Alert closed")
                val intent = Intent()
                intent.putExtra(PURCHASE_FAILED_ERROR_CODE, errorCode)
                setResult(RESULT_CANCELED, intent)
                instance.finish()
            }
        } else {
            Timber.d("CheckPurchases: ERROR_SERVICE_DISCONNECTED")
        }
    }

    /**
     * Manage Purchase Success, showing an Alert when the entitlement dialog is enabled.
     * @param resultCode: Result code
     */
    private fun managePurchaseSuccess(resultCode: Int, purchaseData: JSONObject) {
        // With the dialog enabled, the result is set and the activity finishes only after the user
        // taps OK; otherwise it finishes immediately.
        loader!!.visibility = View.GONE
        if (PurchaseConfig.showEntitlementDialog) {
           val title = resources.getString(R.string.process_completed);
           val message = resources.getString(R.string.process_completed_with_success)
           showSuccessAlert(title, message, resultCode, purchaseData)
        } else {
            setPurchaseResult(resultCode, purchaseData)
        }
    }

    /**
     * Run the SSO Transaction on a background thread; the outcome is posted to mHandler.
     * @param purchase: BillingManager Purchase
     */
    private fun callSSOTransaction(purchase: Purchase) {
        // Each call starts a new unmanaged thread, so the network work stays off the UI thread.
        var ssoTask = SsoTransactionTask(this, purchase)
        Thread(ssoTask).start()
    }

    inner class SsoTransactionTask(private val mContext: Context, purchase: Purchase) : Runnable {
        private val mPurchase: Purchase = purchase

        override fun run() {
            var ssoTransactionResponse: SSOTransactionResponse? = null
            // With no URL the run ends without posting, so the UI waits with the loader visible.
            mSSOTransactionUrl?.let { url ->
                ssoTransactionResponse = PurchaseConfig.entitlementHandler?.callSSOTransaction(
                                     mContext, url,  mPurchase.originalJson, mPurchase.signature,
                      mPurchase.products.firstOrNull())
                // Only status "200" or "OK" counts as success; for example "201" or a null status
                // posts KO, which becomes ERROR_SSO_TRANSACTION (5000).
                val okStatusStrings = listOf("200", "OK")

                if (ssoTransactionResponse != null) {
                    if(okStatusStrings.contains(ssoTransactionResponse!!.status)) {
                        // The !! holds here: a non-null response can only come through a non-null
                        // entitlementHandler, whose lastCallParams become the purchase data.
                        notifyTaskResultToUi(VALIDATE_PURCHASE_TASK_COMPLETED, PurchaseConfig.entitlementHandler!!.lastCallParams)
                    } else {
                        notifyTaskResultToUi(VALIDATE_PURCHASE_TASK_KO,null)
                    }
                } else {
                    notifyTaskResultToUi(VALIDATE_PURCHASE_TASK_KO,null)
                }
            }
        }
    }

    private fun notifyTaskResultToUi(state: Int, data: JSONObject?) {
        // obtainMessage uses state as what and data as obj; mHandler then dispatches on what.
        mHandler!!.obtainMessage(state, data).sendToTarget()
    }

    companion object {
        /**
         * The caller tells these failure codes apart from RESULT_PURCHASE_VALIDATED by the extra
         * key, not the number: 1000 is both ERROR_GENERIC and the success code.
         */
        private const val ERROR_GENERIC = 1000
        private const val ERROR_BILLING_SETUP = 2000
        private const val ERROR_NO_SKU_DETAILS = 3000
        private const val ERROR_PURCHASE_FLOW = 4000
        private const val ERROR_SSO_TRANSACTION = 5000
        private const val ERROR_SERVICE_DISCONNECTED = 6000
        private const val ERROR_PURCHASES_EMPTY = 7000
        private const val ERROR_PURCHASES_CANCELED = 8000

        private const val RESULT_PURCHASE_VALIDATED = 1000

        /**
         * Values of Message.what sent from SsoTransactionTask to mHandler.
         */
        private const val VALIDATE_PURCHASE_TASK_COMPLETED = 1
        private const val VALIDATE_PURCHASE_TASK_KO = 0
        const val REQUEST_CODE = 4000

        const val TEST_CANCELED_ITEM_SKU = "android.test.canceled";
        const val TEST_PURCHASED_ITEM_SKU = "android.test.purchased";
        const val TEST_REFUNDED_ITEM_SKU = "android.test.refunded";
        const val TEST_UNAVAILABLE_ITEM_SKU = "android.test.item_unavailable";
        const val TEST_MODE_OFF = 0;
        const val TEST_MODE_PURCHASE = 1;
        const val TEST_MODE_CANCELED = 2;
        const val TEST_MODE_UNAVAILABLE = 3;
        const val TEST_MODE_REFUNDED = 4;
        const val TEST_MODE = TEST_MODE_OFF;

        /**
         * Keys of the result Intent extras read by the caller.
         */
        const val PURCHASE_SUCCESS_RESULT_CODE = "PURCHASE_SUCCESS_RESULT_CODE"
        const val PURCHASE_DATA = "PURCHASE_DATA"
        const val PURCHASE_FAILED_ERROR_CODE = "PURCHASE_FAILED_ERROR_CODE"

        /**
         * Keys of the Intent extras read by onCreate and startTask to choose the operation.
         */
        const val SSO_TRANSACTION_URL = "SSO_TRANSACTION_URL"
        const val SUBSCRIPTION_ID_KEY = "SUBSCRIPTION_ID_KEY"
        const val ONE_SHOT_PRODUCT_ID_KEY = "ONE_SHOT_PRODUCT_ID_KEY"
        const val ONE_SHOT_PRODUCT_TYPE_KEY = "ONE_SHOT_PRODUCT_TYPE_KEY"
        const val CHECK_ALL_PURCHASES_KEY = "CHECK_ALL_PURCHASES_KEY"
        const val CHECK_ONE_SHOT_PURCHASES_KEY = "CHECK_ONE_SHOT_PURCHASES"
        const val CHECK_SUBSCRIPTION_PURCHASES_KEY = "CHECK_SUBSCRIPTION_PURCHASES"

        var startingPurchaseParams: Map<String, Any>? = null

    }

}
