/*
 * Turns the result of an issue-authorization check into what S24Activity shows next. Each callback
 * first hides the activity's loading view. It then opens the reader with the insert and articleId
 * given at construction, opens a browser page that needs login, or shows an error dialog. Refusals
 * go to a purchase screen, a QR welcome dialog, a not-authorized dialog or a contact dialog,
 * depending on the refusal code, connectivity, login state and the insert's offer data.
 */
package it.taldelix.android.activities

import android.content.Intent
import it.taldelix.android.common.QRCodeManager
import it.taldelix.android.common.S24Log
import it.taldelix.android.model.Insert
import it.taldelix.android.model.User
import it.taldelix.android.views.Dialogs

/**
 * Both insert and articleId may be null; the reader receives them as they are.
 */
internal class S24ActivityCheckAuthorizationCallback(private val activity: S24Activity,
                                                     private val insert: Insert?,
                                                     private val articleId: Int?) :
    User.UserCheckIssueCallback {

    override fun onOpenIssue() {
        // The pending deeplink article id is cleared before the reader opens, so only the
        // articleId held by this callback reaches it.
        activity.deeplinkArticleId = null
        activity.hideLoadingView()
        activity.openSfogliatore(insert, articleId)
    }

    override fun onOpenUrl(url: String) {
        activity.hideLoadingView()
        val intent = Intent(activity, BrowserActivity::class.java).apply {
            putExtra("BROWSER_URL", url)
            putExtra("BROWSER_NEEDS_LOGIN", true)
            putExtra("BROWSER_TESTATA", "S24")
        }
        activity.startActivity(intent)
    }

    override fun onUserNotAuthorized(code: Int) {
        activity.hideLoadingView()
        when (code) {
            // Code 10 shows a contact dialog whose action emails customer service; every other
            // code goes through the connectivity check below.
            10 -> Dialogs.showContactUsDialog(activity) {
                S24Activity.sendEmailCustomerService(activity)
            }
            else -> if (User.getInstance().isAppOnline) {
                var productId: String = ""
                var productType: String? = ""
                var showProduct: Boolean = false
                // A purchase is offered only to logged-in users whose insert has a non-empty
                // offerStoreProductId. On this path insert must be non-null, because the !! throws
                // otherwise.
                if (User.getInstance().isLogged) {
                    if (insert!!.issueObj != null) {
                        if (insert.issueObj.offerStoreProductId != null && insert.issueObj.offerStoreProductId.isNotEmpty()) {
                            // The product id is lowercased, but the type falls back to the
                            // unlowered store id. For example, store id "ABC" with offerId null
                            // gives id "abc" and type "ABC".
                            productId = insert.issueObj.offerStoreProductId.lowercase()
                            productType = if (insert.issueObj.offerId != null) {
                                insert.issueObj.offerId
                            } else {
                                insert.issueObj.offerStoreProductId
                            }
                            showProduct = true
                            S24Log.v("Purchase", "BUY " + insert.issueObj.offerId)
                            S24Log.v("Purchase", "BUY " + insert.issueObj.offerStoreProductId)
                        }
                    }
                }
                if (showProduct) {
                    val intent = Intent(activity, PurchaseActivity::class.java).apply {
                        putExtra("ONE_SHOT_PRODUCT_ID_KEY", productId)
                        putExtra("ONE_SHOT_PRODUCT_TYPE_KEY", productType)
                        putExtra("PRODUCT_INSERT_UNIQUE_ID_KEY", insert!!.uniqueId)
                    }
                    // The purchase outcome comes back through the activity's onActivityResult
                    // under request code 999.
                    activity.startActivityForResult(intent, 999)
                } else if (QRCodeManager.qrCodeIsPresent()) {
                    val currentIssue = QRCodeManager.getCurrentIssue()
                    // A QR code whose current issue is null shows nothing at all, not even the
                    // not-authorized dialog.
                    currentIssue?.let {
                        activity.showQRCodeWelcomeDialog(activity, currentIssue)
                    }
                } else {
                    // This is reached by logged-out users, or by logged-in users without a store
                    // product id; insert may be null here.
                    activity.showNotAuthorizedDialog(activity, insert)
                }
            } else {
                Dialogs.showGenericErrorDialog(activity,
                    R.string.error, R.string.error_not_connected)
            }
        }
    }

    override fun onError(messageId: Int) {
        activity.hideLoadingView()
        Dialogs.showGenericErrorDialog(activity, R.string.error, messageId)
    }

    /**
     * Same as the resource-id overload, but the message text is passed directly; only the title
     * comes from resources.
     */
    override fun onError(errorMessage: String) {
        activity.hideLoadingView()
        Dialogs.showGenericErrorDialog(activity, activity.getString(R.string.error), errorMessage)
    }
}
