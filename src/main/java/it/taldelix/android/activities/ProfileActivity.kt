/*
 * Hosts the login, password-changed and registration screens in one fragment container and drives
 * social sign-in. onCreate picks the first screen from boolean intent extras.
 * loginSocialToProvider shows the loading overlay, reads a UID and email from the Gigya login, and
 * passes them to User's social login. That login's callback hides the overlay and either finishes
 * the activity or swaps in a registration or account-choice fragment through openFragment. The
 * password-changed flag read at creation decides the result set when back closes the screen.
 */
package it.taldelix.android.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gigya.socialize.GSResponseListener
import it.taldelix.android.Params
import it.taldelix.android.common.S24Log
import it.taldelix.android.fragments.LoginPswChangedFragment
import it.taldelix.android.fragments.settings.LoginFragment
import it.taldelix.android.fragments.settings.RegisterFragment
import it.taldelix.android.fragments.settings.SocialLoginFragment
import it.taldelix.android.gigya.GigyaManager
import it.taldelix.android.model.User
import it.taldelix.android.services.SocialLogin.ModelResponse.ConnectedUser
import it.taldelix.android.services.SocialLogin.ModelResponse.SocialData
import it.taldelix.android.utils.AnimationUtils
import it.taldelix.android.views.Dialogs
import java.util.ArrayList

class ProfileActivity : FragmentActivity() {

    private var loadingView: View? = null
    /**
     * Set from the intent on every onCreate, even after recreation, because onBackPressed needs it
     * to choose the activity result.
     */
    private var openPswChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.profile_activity)

        loadingView = findViewById(R.id.loading_view)

        // Phones are locked to portrait; on tablets the orientation is left unchanged.
        if (!User.getInstance().isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val login = intent.getBooleanExtra(OPEN_FRAGMENT_LOGIN_KEY, false)
        openPswChanged = intent.getBooleanExtra(OPEN_FRAGMENT_PASSWORD_CHANGED_KEY, false)
        val register = intent.getBooleanExtra(OPEN_FRAGMENT_REGISTER_KEY, false)
        // A recreated activity gets its fragments and back stack back from the saved state.
        if (savedInstanceState != null) return

        // At most one screen opens: login wins over password-changed, which wins over register,
        // and with none of the three flags the container stays empty.
        if (login) {
            openFragment(LoginFragment(), "LOGIN")
            return
        }
        if (openPswChanged) {
            openFragment(LoginPswChangedFragment(), "PASSWORD_CHANGED_LOGIN")
            return
        }
        if (register) {
            openFragment(RegisterFragment(), "REGISTER")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so the User singleton is handed this
        // instance again each time the activity returns to the foreground.
        User.getInstance().setActivity(this)
    }

    fun openDU(username: String?, password: String?) {
        // isqol is "true" only when the PRODUCT_TESTATA extra is exactly "S24"; a missing extra
        // gives "false".
        val isQol = if ("S24" == testata) "true" else "false"
        // Uri.Builder percent-encodes each query value it appends.
        val url = Uri.parse(Params.DU_ENDPOINT_URL + "qolcert/attivazione.aspx?")
            .buildUpon()
            .appendQueryParameter("tempuser", username)
            .appendQueryParameter("password", password)
            .appendQueryParameter("mode", "app")
            .appendQueryParameter("isqol", isQol)
            .build()
            .toString()
        // Logs only the base path, not the query string built above.
        S24Log.i("User", "ADS Activation URL: " + Params.DU_ENDPOINT_URL + "qolcert/attivazione.aspx")
        val intent = Intent(this, BrowserActivity::class.java)
        intent.putExtra("BROWSER_URL", url)
        startActivity(intent)
    }

    fun openDOI(username: String, type: String) {
        // Built by string concatenation; the username is escaped with Uri.encode.
        var url = Params.DU_ENDPOINT_URL + "/utenti/areaUtente/app/app_doipending.aspx?"
        url += "type=" + type
        url += "&username=" + Uri.encode(username)
        val intent = Intent(this, BrowserActivity::class.java)
        intent.putExtra("BROWSER_URL", url)
        // Tablets show the page as a modal, phones show it without a header.
        intent.putExtra("BROWSER_TYPE_KEY",
            if (User.getInstance().isTablet)
                "BROWSER_TYPE_MODAL"
            else
                "BROWSER_TYPE_NO_HEADER")
        startActivity(intent)
    }

    fun loginSocialToProvider(provider: GigyaManager.Provider?) {
        // The overlay stays up until the Gigya callback or the later social-login callback hides
        // it.
        showLoadingView(R.string.generic_loading_msg)

        try {
            GigyaManager.getInstance(this).loginWithSocialService(this, provider, GSResponseListener { _, response, _ ->
                try {
                    S24Log.i("LOGIN", "GIGYA response " + response.responseText)

                    // errorCode 0 means success; UID and email each stay null when their key is
                    // missing from the data, and are passed on unchanged.
                    if (response.errorCode == 0) {
                        val jsonObject = response.data
                        var socialUID: String? = null
                        var email: String? = null

                        if (jsonObject != null) {
                            if (jsonObject.containsKey("UID")) {
                                socialUID = jsonObject.getString("UID")
                            }
                            if (jsonObject.containsKey("email")) {
                                email = jsonObject.getString("email")
                            }
                        }
                        // The overlay stays visible through this second step; the callbacks in
                        // loginWithSocialUID hide it.
                        loginWithSocialUID(socialUID, email)
                    } else {
                        S24Log.e("Gigya", "Error from Gigya API: " + response.errorMessage)
                        hideLoadingView()
                        Dialogs.showGenericErrorDialog(this@ProfileActivity,
                            resources.getString(R.string.login_error_title),
                            response.errorMessage)
                    }
                } catch (e: Exception) {
                    // Any failure while reading the response hides the overlay and shows the error
                    // dialog with an empty message.
                    e.printStackTrace()
                    hideLoadingView()
                    Dialogs.showGenericErrorDialog(this@ProfileActivity,
                        resources.getString(R.string.login_error_title),
                        "")
                }
            })
        } catch (e: Exception) {
            // Only exceptions thrown while starting the login land here, and they are only
            // printed.
            e.printStackTrace()
        }
    }

    private fun loginWithSocialUID(socialUID: String?, email: String?) {
        // Each outcome below decides the next screen: finish, registration, account choice or an
        // error dialog.
        User.getInstance().socialLogin(this, socialUID, null, false, object : User.UserSocialLoginCallback {

            override fun onUserLoginSuccess() {
                hideLoadingView()
                // A completed login closes the whole profile activity.
                finish()
            }

            override fun onUserCompleteRegister(socialData: SocialData) {
                hideLoadingView()
                // The UID from Gigya is written onto the returned data, so RegisterFragment
                // receives it along with the other social fields.
                socialData.socialUID = socialUID
                val fragment = RegisterFragment()
                val args = Bundle()
                args.putSerializable("SOCIAL_DATA", socialData)
                fragment.arguments = args
                openFragment(fragment, "REGISTER")
            }

            override fun onUserChooseAccount(connectedUsers: ArrayList<ConnectedUser>) {
                hideLoadingView()
                // Several linked accounts were found: SocialLoginFragment gets the list plus the
                // UID and email it needs to complete the choice.
                val fragment = SocialLoginFragment()
                val args = Bundle()
                args.putSerializable("USER_ACCOUNTS", connectedUsers)
                args.putString("SOCIAL_UID", socialUID)
                args.putString("EMAIL", email)
                fragment.arguments = args
                openFragment(fragment, "CHOOSE_ACCOUNT")
            }

            override fun onUserChangedPassword() {
            }

            override fun onUserDOIException(username: String, type: String) {
            }

            override fun onUserDUException() {
            }

            override fun onUserLoginError(message: String) {
                hideLoadingView()
                Dialogs.showGenericErrorDialog(this@ProfileActivity,
                    resources.getString(R.string.login_error_title),
                    message)
            }
        })
    }

    /**
     * A null backStackName replaces the fragment without a back-stack entry; a null fragment
     * throws at the !! below.
     */
    fun openFragment(fragment: Fragment?, backStackName: String?) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        if (backStackName != null) {
            ft.addToBackStack(backStackName)
        }
        ft.replace(R.id.container_fragment, fragment!!)
        // Allowing state loss lets this run from the asynchronous login callbacks even after
        // onSaveInstanceState, where commit() would throw IllegalStateException; a transaction
        // made then can be lost if the activity is recreated.
        ft.commitAllowingStateLoss()
    }

    fun getContainer(): RelativeLayout {
        return findViewById<RelativeLayout>(R.id.container_fragment_parent)
    }

    fun showLoadingView(messageId: Int) {
        // Requires onCreate to have set loadingView; the message text is set before the view is
        // animated in.
        val textView = loadingView!!.findViewById<TextView>(R.id.loading_view_message)
        textView.setText(messageId)
        AnimationUtils.animateView(loadingView, View.VISIBLE, 1.0f)
    }

    fun hideLoadingView() {
        AnimationUtils.animateView(loadingView, View.GONE, 0.0f)
    }

    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        val fragmentList = fragmentManager.fragments
        // The last fragment in the manager's list is treated as the visible screen.
        val currentFragment = fragmentList[fragmentList.size - 1]
        if (currentFragment is OnBackPressedListener) {
            if (!currentFragment.canGoBack()) {
                return
            }
        }
        // Back always finishes the activity rather than popping a fragment. RESULT_CODE_CLOSED is
        // set only in the password-changed flow with at most one back-stack entry.
        if (fragmentManager.backStackEntryCount <= 1) {
            if (openPswChanged) {
                setResult(SplashActivity.RESULT_CODE_CLOSED)
            }
        }
        finish()
    }

    /**
     * Null when there is no intent or no PRODUCT_TESTATA extra; only openDU reads it.
     */
    private val testata: String?
        get() = if (intent != null) {
            intent.getStringExtra(PRODUCT_TESTATA)
        } else null

    /**
     * Implemented by hosted fragments; returning false from canGoBack makes onBackPressed ignore
     * the press.
     */
    interface OnBackPressedListener {
        fun canGoBack(): Boolean
    }

    companion object {

        /**
         * Intent extra keys: onCreate reads the three booleans, and testata reads PRODUCT_TESTATA.
         */
        const val OPEN_FRAGMENT_LOGIN_KEY = "OPEN_FRAGMENT_LOGIN_KEY"
        const val OPEN_FRAGMENT_PASSWORD_CHANGED_KEY = "OPEN_FRAGMENT_PASSWORD_CHANGED_KEY"
        const val OPEN_FRAGMENT_REGISTER_KEY = "OPEN_FRAGMENT_REGISTER_KEY"
        const val PRODUCT_TESTATA = "PRODUCT_TESTATA"
    }
}
