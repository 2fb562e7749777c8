/*
 * Handles authorization results for the newer open path, which identifies an issue by testata,
 * insertId and issueDate instead of an Insert object. A successful check calls
 * S24Activity.openStarterNew with those values, a fixed 1 and the rememberLastPageViewed flag. It
 * never offers a purchase: an online user who is refused sees either the QR welcome dialog or the
 * not-authorized dialog. Dialogs cast context to Activity, and to S24Activity for the email
 * action, and no loading view is hidden on any path.
 */
package it.taldelix.android.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import it.taldelix.android.common.QRCodeManager
import it.taldelix.android.model.User
import it.taldelix.android.views.Dialogs

internal class S24ActivityCompanionCheckAuthorizationNewCallback(private val testata: String,
                                                                 private val insertId: String,
                                                                 private val issueDate: String,
                                                                 private val rememberLastPageViewed: Boolean,
                                                                 private val context: Context,
                                                                 private val activity: S24Activity) :
    User.UserCheckIssueCallback {
    override fun onOpenIssue() {
        // The arguments keep the order testata, insertId, issueDate, 1, rememberLastPageViewed
        // that openStarterNew expects.
        S24Activity.openStarterNew(
            testata,
            insertId,
            issueDate,
            1,
            rememberLastPageViewed
        )
    }

    override fun onOpenUrl(url: String) {
        val intent = Intent(context, BrowserActivity::class.java).apply {
            putExtra("BROWSER_URL", url)
            putExtra("BROWSER_NEEDS_LOGIN", true)
            putExtra("BROWSER_TESTATA", "S24")
        }
        activity.startActivity(intent)
    }

    override fun onUserNotAuthorized(code: Int) {
        when (code) {
            // Code 10 shows the contact dialog; any other code is treated as a plain refusal.
            10 -> Dialogs.showContactUsDialog(context as Activity) {
                S24Activity.sendEmailCustomerService(context as S24Activity)
            }
            else -> if (User.getInstance().isAppOnline) {
                User.getInstance().isLogged

                if (QRCodeManager.qrCodeIsPresent()) {
                    val currentIssue = QRCodeManager.getCurrentIssue()
                    // When the QR code has no current issue, nothing is shown.
                    currentIssue?.let {
                        activity.showQRCodeWelcomeDialog(
                            context,
                            currentIssue
                        )
                    }
                } else {
                    // The dialog gets the static S24Activity.insert, not data from this callback's
                    // own fields, so it shows whatever insert that static currently holds.
                    activity.showNotAuthorizedDialog(context, S24Activity.insert)
                }
            } else {
                Dialogs.showGenericErrorDialog(
                    context as Activity,
                    R.string.error,
                    R.string.error_not_connected
                )
            }
        }
    }

    override fun onError(messageId: Int) {
        Dialogs.showGenericErrorDialog(
            context as Activity,
            R.string.error,
            messageId
        )
    }

    override fun onError(errorMessage: String) {
        Dialogs.showGenericErrorDialog(
            context as Activity,
            context.getString(R.string.error),
            errorMessage
        )
    }
}
