/*
 * Turns an authorization result for a known non-null Insert into the next screen or dialog, for
 * callers that pass a separate Context. Unlike the activity-bound callback, it never hides a
 * loading view. Its QR branch shows the welcome dialog only when the QR code's current issue
 * matches this insert's issue. Dialogs cast context to Activity, so context must be an Activity,
 * and it must be an S24Activity for the customer-service action; a mismatch throws
 * ClassCastException when that path runs. Successful checks open the reader through the static
 * S24Activity.openSfogliatore instead of an instance method.
 */
package it.taldelix.android.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import it.taldelix.android.common.QRCodeManager
import it.taldelix.android.common.S24Log
import it.taldelix.android.model.Insert
import it.taldelix.android.model.User
import it.taldelix.android.views.Dialogs

internal class S24ActivityCompanionCheckAuthorizationCallback(
    private val insert: Insert,
    private val context: Context,
    private val activity: S24Activity
) : User.UserCheckIssueCallback {

    override fun onOpenIssue() {
        // The flag is true only when testata equals "S24" exactly, with matching case; any other
        // value, such as "s24", gives false.
        val hasArsenalText: Boolean = insert.issueObj.testata.equals("S24")
        S24Activity.openSfogliatore(insert, hasArsenalText)
    }

    override fun onOpenUrl(url: String) {
        // The intent is built with context, but it is started through activity, so both must stay
        // valid while the callback can fire.
        val intent = Intent(context, BrowserActivity::class.java).apply {
            putExtra("BROWSER_URL", url)
            putExtra("BROWSER_NEEDS_LOGIN", true)
            putExtra("BROWSER_TESTATA", "S24")
        }
        activity.startActivity(intent)
    }

    override fun onUserNotAuthorized(code: Int) {
        when (code) {
            // The value 10 selects the contact dialog. Its action casts context to S24Activity
            // when it runs.
            10 -> Dialogs.showContactUsDialog(context as Activity) {
                S24Activity.sendEmailCustomerService(context as S24Activity)
            }
            else -> {
                if (User.getInstance().isAppOnline) {
                    val isLogged: Boolean = User.getInstance().isLogged
                    var productId = ""
                    var productType: String? = ""
                    var showProduct = false
                    // The nested checks require login, an issue object and a non-empty
                    // offerStoreProductId, in that order; if any one fails, the QR and
                    // not-authorized branches run instead.
                    if (isLogged) {
                        if (insert.issueObj != null) {
                            if (insert.issueObj.offerStoreProductId != null) {
                                if (insert.issueObj.offerStoreProductId.isNotEmpty()) {
                                    productId = insert.issueObj.offerStoreProductId.lowercase()
                                    // productType keeps the offerId when it exists, otherwise the
                                    // raw store id. For example, offerId "X1" with store id "ABC"
                                    // sends id "abc" and type "X1".
                                    productType = if (insert.issueObj.offerId != null) {
                                        insert.issueObj.offerId
                                    } else {
                                        insert.issueObj.offerStoreProductId
                                    }
                                    showProduct = true
                                    S24Log.v("Purchase", "BUY " + insert.issueObj.offerId)
                                    S24Log.v(
                                        "Purchase",
                                        "BUY " + insert.issueObj.offerStoreProductId
                                    )
                                }
                            }
                        }
                    }
                    if (showProduct) {
                        val intent = Intent(context, PurchaseActivity::class.java).apply {
                            putExtra("ONE_SHOT_PRODUCT_ID_KEY", productId)
                            putExtra("ONE_SHOT_PRODUCT_TYPE_KEY", productType)
                            putExtra("PRODUCT_INSERT_UNIQUE_ID_KEY", insert.uniqueId)
                        }
                        // Request code 999 is how the activity's onActivityResult recognises the
                        // purchase result.
                        activity.startActivityForResult(intent, 999)
                    } else if (QRCodeManager.qrCodeIsPresent()) {
                        // The comparison is case-sensitive: a current issue "A12" against an issue
                        // "a12" falls to the not-authorized dialog.
                        if (QRCodeManager.getCurrentIssue().equals(insert.issueObj.issue,
                                false)) {
                            // The id is read a second time after the comparison, and the !!
                            // assumes it is still non-null.
                            val currentIssue: String = QRCodeManager.getCurrentIssue()!!
                            activity.showQRCodeWelcomeDialog(context, currentIssue)
                        } else {
                            activity.showNotAuthorizedDialog(context, insert)
                        }
                    } else {
                        activity.showNotAuthorizedDialog(context, insert)
                    }
                } else {
                    // Offline users get a fixed not-connected error, whatever the refusal code
                    // was.
                    Dialogs.showGenericErrorDialog(context as Activity,
                        R.string.error, R.string.error_not_connected)
                }
            }
        }
    }

    override fun onError(messageId: Int) {
        Dialogs.showGenericErrorDialog(context as Activity, R.string.error, messageId)
    }

    override fun onError(errorMessage: String) {
        Dialogs.showGenericErrorDialog(context as Activity,
            context.getString(R.string.error), errorMessage)
    }
}
