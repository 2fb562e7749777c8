/*
 * A login screen hosted by a ProfileActivity for use after a password change. Each time its view
 * is created it shows an error dialog about the changed password. It then sends the trimmed
 * username and password to User.getInstance().doLogin. The login callback decides what happens
 * next: success sets RESULT_CODE_OK and finishes the activity, an error shows a dialog, and the
 * DOI and DU cases hand off to the activity's openDOI and openDU.
 */
package it.taldelix.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView.OnEditorActionListener

import androidx.fragment.app.Fragment

import it.taldelix.android.activities.ProfileActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.SplashActivity
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.model.User
import it.taldelix.android.utils.Utility
import it.taldelix.android.views.Dialogs

class LoginPswChangedFragment : Fragment() {

    /**
     * Assigned in onCreateView and later dereferenced with !!, so any method using it needs
     * onCreateView to have run first; a host that is not a ProfileActivity makes the cast throw.
     */
    private var activity: ProfileActivity? = null
    private var usernameField: EditText? = null
    private var passwordField: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ve = inflater.inflate(R.layout.login_psw_changed_fragment, null)
        activity = getActivity() as ProfileActivity?
        ve.findViewById<View>(R.id.login_close_button).setOnClickListener {
            // Loads a null user before closing. RESULT_CODE_CLOSED lets the caller tell a dismissal
            // apart from a successful login, which returns RESULT_CODE_OK.
            User.getInstance().loadUser(null)
            activity!!.setResult(SplashActivity.RESULT_CODE_CLOSED)
            activity!!.finish()
        }

        usernameField = ve.findViewById<View>(R.id.usernameTextField) as EditText
        passwordField = ve.findViewById<View>(R.id.passwordTextField) as EditText
        // Pressing Done on the keyboard runs the same login as the button; returning true consumes
        // that action, while other actions return false and get default handling.
        passwordField!!.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                doLogin()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
        ve.findViewById<View>(R.id.login_button).setOnClickListener {
            doLogin()
        }
        return ve
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the dialog shows again if the view is recreated.
        Dialogs.showGenericErrorDialog(activity, R.string.login_error_changed_psw_title, R.string.login_error_changed_psw_msg)
    }

    private fun doLogin() {
        Utility.hideKeyboard(activity)
        showLoadingView()
        // The trim drops leading and trailing characters at or below a space, so " bob\n" becomes
        // "bob".
        val username = usernameField!!.text.toString().trim { it <= ' ' }
        val password = passwordField!!.text.toString().trim { it <= ' ' }
        User.getInstance().doLogin(username, password, false, activity, object : User.UserLoginCallback {
            override fun onUserLoginSuccess() {
                hideLoadingView()
                activity!!.setResult(SplashActivity.RESULT_CODE_OK)
                activity!!.finish()
            }

            override fun onUserLoginError(message: String) {
                hideLoadingView()
                val title = resources.getString(R.string.login_error_title)
                Dialogs.showGenericErrorDialog(this@LoginPswChangedFragment.activity, title, message)
            }

            // Each handled outcome hides the loading view shown by doLogin before acting.
            override fun onUserDOIException(username: String, type: String) {
                hideLoadingView()
                activity!!.openDOI(username, type)
            }

            override fun onUserDUException() {
                hideLoadingView()
                // Passes the credentials captured when this login began, not the fields' current
                // text.
                activity!!.openDU(username, password)
            }

            override fun onUserChangedPassword() {

            }

        })
    }

    override fun onStart() {
        super.onStart()
        WebtrekkManager.getInstance().trackLoginPage()
    }

    private fun showLoadingView() {
        activity!!.showLoadingView(R.string.login_loading_msg)
    }

    private fun hideLoadingView() {
        activity!!.hideLoadingView()
    }
}
