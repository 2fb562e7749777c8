/*
 * Runs a login screen where the user signs in with username and password or through a social
 * provider via Gigya, and can also reach password recovery and registration. onCreateView records
 * whether the host is ProfileActivity, and that flag then decides how back navigation and a
 * successful login leave the screen. Both login paths show a shared loading overlay before the
 * asynchronous call and hide it in every callback that responds. Special outcomes open web pages
 * in BrowserActivity (activation or pending confirmation) or swap in RegisterFragment or
 * SocialLoginFragment, carrying their data in argument bundles.
 */
package it.taldelix.android.fragments.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gigya.socialize.GSResponseListener
import it.taldelix.android.Params
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.ProfileActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.FragmentLoginBinding
import it.taldelix.android.common.S24Log
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.gigya.GigyaManager
import it.taldelix.android.model.User
import it.taldelix.android.model.User.UserLoginCallback
import it.taldelix.android.model.User.UserSocialLoginCallback
import it.taldelix.android.services.Login.DOIPendingResponse
import it.taldelix.android.services.Login.UserProfileRequest
import it.taldelix.android.services.Login.UserProfileRequest.DOIPendingCallback
import it.taldelix.android.services.SocialLogin.ModelResponse.ConnectedUser
import it.taldelix.android.services.SocialLogin.ModelResponse.SocialData
import it.taldelix.android.utils.AnimationUtils.animateView
import it.taldelix.android.utils.Utility.hideKeyboard
import it.taldelix.android.views.Dialogs.showGenericErrorDialog

class LoginFragment : Fragment() {
    private lateinit var binding: FragmentLoginBinding
    private lateinit var usernameField: EditText
    private lateinit var passwordField: EditText
    private lateinit var passwordVisibilityIcon: ImageView
    /**
     * Nullable because the binding exposes the loading include as optional; showLoadingView and
     * hideLoadingView pass it on as is.
     */
    private var loadingView: View? = null
    /**
     * Set once in onCreateView and read by the back button, both login success callbacks and
     * loginSocialToProvider to choose between finishing the host activity and popping the fragment
     * back stack.
     */
    private var isFromProfileActivity = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // Compares qualified class names, so only the exact ProfileActivity class sets the flag; a
        // subclass of it would not.
        if (requireActivity()::class.qualifiedName == ProfileActivity::class.qualifiedName) {
            isFromProfileActivity = true
        }
        usernameField = binding.usernameTextField
        passwordField = binding.passwordTextField
        loadingView = binding.loadingInclude?.root
        passwordVisibilityIcon = binding.passwordVisibilityIcon
        // The keyboard's Done action on the password field runs the same login as the login
        // button; returning true consumes that action, and any other action returns false so
        // default handling applies.
        passwordField.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                doLogin()
                return@setOnEditorActionListener true
            }
            false
        }
        binding.recoverPasswordButton.setOnClickListener {
            // The recovery page is opened only while the app reports itself online; otherwise a
            // not-connected error dialog is shown and nothing is launched.
            if (User.getInstance().isAppOnline) {
                val url: String =
                    Params.DU_ENDPOINT_URL + "utenti/passwordReset.aspx?RURL=is24h://openApplication"
                val intent = Intent(requireContext(), BrowserActivity::class.java)
                intent.putExtra("BROWSER_URL", url)
                startActivity(intent)
            } else {
                showGenericErrorDialog(
                    requireActivity(),
                    R.string.error,
                    R.string.error_not_connected
                )
            }
        }
        binding.loginFb.setOnClickListener {
            // Each social button hides the keyboard first so it does not stay over the loading
            // overlay or the provider's login flow.
            hideKeyboard(requireActivity())
            loginSocialToProvider(GigyaManager.Provider.FACEBOOK)
        }
        binding.loginTwitter.setOnClickListener {
            hideKeyboard(requireActivity())
            loginSocialToProvider(GigyaManager.Provider.TWITTER)
        }
        binding.loginGoogle.setOnClickListener {
            hideKeyboard(requireActivity())
            loginSocialToProvider(GigyaManager.Provider.GOOGLE_PLUS)
        }
        binding.loginLinkedIn.setOnClickListener {
            hideKeyboard(requireActivity())
            loginSocialToProvider(GigyaManager.Provider.LINKEDIN)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include5.appBarLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.app_bar_setting_grey_color
            )
        )
        binding.include5.closeButton.visibility = View.GONE
        binding.include5.backButton.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.s24_color_black
            )
        )
        binding.include5.backButton.visibility = View.VISIBLE
        binding.include5.titleText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.s24_color_black
            )
        )
        binding.include5.titleText.text = "Accedi"
        passwordVisibilityIcon.setOnClickListener {
            // A null transformation means the password is currently shown in clear text, so a tap
            // masks it again and switches the icon; a non-null one is removed to reveal the text.
            if (passwordField.transformationMethod == null) {
                passwordField.transformationMethod = PasswordTransformationMethod()
                passwordVisibilityIcon.setImageResource(R.drawable.ic_visibility)
            } else {
                passwordField.transformationMethod = null
                passwordVisibilityIcon.setImageResource(R.drawable.ic_visibility_off)
            }
        }
        binding.include5.backButton.setOnClickListener {
            // Inside ProfileActivity the activity handles back itself; elsewhere only this
            // fragment's back stack entry is popped.
            if (isFromProfileActivity) {
                requireActivity().onBackPressed()
            } else {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
        binding.loginButton.setOnClickListener { doLogin() }
        binding.registerButton.setOnClickListener {
            // Inside S24Activity the fragment is swapped through the activity itself
            if (requireActivity()::class.qualifiedName == S24Activity()::class.qualifiedName) {
                val registerFragment = RegisterFragment()
                S24Activity.replaceFragmentNoStateLoss(registerFragment)
            } else {
                openFragment(RegisterFragment())
            }
        }
    }

    /**
     * Replaces the container content and adds the transaction to the back stack under the
     * fragment's class name, so back returns here; commitAllowingStateLoss lets the commit run
     * even after the activity has saved its state.
     */
    fun openFragment(fragment: Fragment) {
        val fm = requireActivity().supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.addToBackStack(fragment::class.qualifiedName)
        transaction.replace(R.id.container_fragment, fragment)
        transaction.commitAllowingStateLoss()
    }

    private fun doLogin() {
        hideKeyboard(requireActivity())
        showLoadingView(R.string.login_loading_msg)
        // The predicate strips every leading and trailing character with a code up to the space
        // character, so " mario\n" becomes "mario"; characters inside the text are kept.
        val username: String = usernameField.getText().toString().trim({ it <= ' ' })
        val password: String = passwordField.getText().toString().trim({ it <= ' ' })
        User.getInstance().doLogin(
            username,
            password,
            false,
            requireActivity(),
            object : UserLoginCallback {
                override fun onUserLoginSuccess() {
                    hideLoadingView()
                    // On success inside ProfileActivity the whole activity closes; elsewhere the
                    // back stack is popped synchronously so the previous screen is restored before
                    // the callback returns.
                    if (isFromProfileActivity) {
                        requireActivity().finish()
                    } else {
                        requireActivity().supportFragmentManager.popBackStackImmediate()
                    }
                }

                override fun onUserLoginError(errorMessage: String) {
                    hideLoadingView()
                    // If the fragment is no longer attached when the error arrives, no dialog is
                    // shown.
                    val activity = activity ?: return
                    val title: String = activity.resources.getString(R.string.login_error_title)
                    showGenericErrorDialog(activity, title, errorMessage)
                }

                override fun onUserChangedPassword() {}
                override fun onUserDOIException(username: String, type: String) {
                    hideLoadingView()
                    openDOI(username, type)
                }

                // Opens the activation page with the same trimmed username and password the user
                // just typed.
                override fun onUserDUException() {
                    hideLoadingView()
                    openDU(username, password)
                }
            })
    }

    /**
     * Tracks the page view on every start, so returning from the browser or a dialog-covered state
     * counts again.
     */
    override fun onStart() {
        super.onStart()
        WebtrekkManager.getInstance().trackLoginSettingsPage()
    }

    private fun showLoadingView(@StringRes loadingMessage: Int) {
        val loadingLbl = loadingView?.findViewById<TextView>(R.id.loading_view_message)
        loadingLbl?.setText(loadingMessage)
        animateView(loadingView, View.VISIBLE, 1.0f)
    }

    fun hideLoadingView() {
        animateView(loadingView, View.GONE, 0.0f)
    }

    fun openDU(username: String?, password: String?) {
        // Uri.Builder encodes each query value separately, so special characters in the
        // credentials cannot break the query string.
        val activationUrl: String = Uri.parse(Params.DU_ENDPOINT_URL + "qolcert/attivazione.aspx?")
            .buildUpon()
            .appendQueryParameter("tempuser", username)
            .appendQueryParameter("password", password)
            .appendQueryParameter("mode", "app")
            .appendQueryParameter("isqol", "false")
            .build()
            .toString()
        // Only the part before the first '?' is logged, which leaves the query parameters carrying
        // username and password out of the log.
        S24Log.i("User", "ADS Activation URL: " + activationUrl.substringBefore('?'))
        val intent = Intent(requireActivity(), BrowserActivity::class.java)
        intent.putExtra("BROWSER_URL", activationUrl)
        startActivity(intent)
    }

    fun openDOI(username: String, type: String) {
        var DOIUrl: String = Params.DU_ENDPOINT_URL + "/utenti/areaUtente/app/app_doipending.aspx?"
        // Uri.encode escapes each value on its own, so a username like "a b" is sent as "a%20b".
        DOIUrl += "type=" + Uri.encode(type)
        DOIUrl += "&username=" + Uri.encode(username)
        val intent = Intent(requireActivity(), BrowserActivity::class.java)
        intent.putExtra("BROWSER_URL", DOIUrl)
        // Tablets get the modal browser style and phones the one without header.
        intent.putExtra(
            "BROWSER_TYPE_KEY",
            if (User.getInstance().isTablet) "BROWSER_TYPE_MODAL" else "BROWSER_TYPE_NO_HEADER"
        )
        startActivity(intent)
    }

    /**
     * Does nothing unless a username is stored; otherwise it asks the server whether confirmation
     * is pending and opens the confirmation page only when it is.
     */
    fun openAccount() {
        if (User.getInstance().username != null) {
            showLoadingView(R.string.generic_loading_msg)
            val requestProfile = UserProfileRequest()
            requestProfile.isDOIPending(
                requireContext(),
                object : DOIPendingCallback {
                    override fun onDOIPendingSuccess(result: DOIPendingResponse.Result?) {
                        hideLoadingView()
                        if (result != null && result.isDoiPending) {
                            // A missing s24Username falls back to an empty string and a missing
                            // type to "DOI", so openDOI always receives non-null values.
                            val username: String =
                                if (User.getInstance().s24Username != null) User.getInstance().s24Username else ""
                            val type: String = if (result.type != null) result.type else "DOI"
                            openDOI(username, type)
                        }
                    }

                    // A failed check only removes the overlay; no error is shown.
                    override fun onDOIPendingError() {
                        hideLoadingView()
                    }
                })
        }
    }

    /**
     * Inside ProfileActivity the work is handed to the activity's own social login and this method
     * returns at once.
     */
    fun loginSocialToProvider(provider: GigyaManager.Provider) {
        // On the profile screen its own social login runs, so registration and the account choice open there.
        if (isFromProfileActivity) return (requireActivity() as ProfileActivity).loginSocialToProvider(provider)
        showLoadingView(R.string.generic_loading_msg)
        // The listener receives the provider result; errorCode 0 means success, and any other code
        // shows the provider's error message in a dialog.
        val gigyaResponseListener = GSResponseListener { _, response, _ ->
            try {
                S24Log.i("LOGIN", "GIGYA response " + response.responseText)
                if (response.errorCode == 0) {
                    var socialUID: String? = null
                    var email: String? = null
                    val gsObject = response.data
                    if (gsObject != null) {
                        // UID and email are each read only if the response contains them, so
                        // either may stay null and is passed on to loginWithSocialUID unchanged.
                        if (gsObject.containsKey("UID")) socialUID = gsObject.getString("UID")
                        if (gsObject.containsKey("email")) email = gsObject.getString("email")
                    }
                    loginWithSocialUID(socialUID, email)
                } else {
                    S24Log.e("Gigya", "Error from Gigya API: " + response.errorMessage)
                    hideLoadingView()
                    val title: String = getResources().getString(R.string.login_error_title)
                    showGenericErrorDialog(requireActivity(), title, response.errorMessage)
                }
            } catch (exc: Exception) {
                exc.printStackTrace()
                hideLoadingView()
                val title: String = getResources().getString(R.string.login_error_title)
                showGenericErrorDialog(requireActivity(), title, "")
            }
        }
        // Exceptions raised while starting the provider login are only printed.
        try {
            GigyaManager.getInstance(requireActivity())
                .loginWithSocialService(requireActivity(), provider, gigyaResponseListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exchanges the social UID for an app login; depending on the server's answer it finishes the
     * login, lets the user pick among linked accounts, or continues into registration.
     */
    private fun loginWithSocialUID(socialUID: String?, email: String?) {
        User.getInstance().socialLogin(
            requireContext(),
            socialUID,
            null,
            false,
            object : UserSocialLoginCallback {
                override fun onUserLoginSuccess() {
                    hideLoadingView()
                    if (isFromProfileActivity) {
                        requireActivity().finish()
                    } else {
                        // Unlike the password path, this pop is asynchronous and is followed by
                        // tracking the logged-in settings page.
                        requireActivity().supportFragmentManager.popBackStack()
                        WebtrekkManager.getInstance().trackLoggedInSettingsPage()
                    }
                }

                override fun onUserLoginError(errorMessage: String) {
                    hideLoadingView()
                    val title: String = getResources().getString(R.string.login_error_title)
                    showGenericErrorDialog(requireActivity(), title, errorMessage)
                }

                // Several accounts are linked to this social identity, so SocialLoginFragment
                // receives the list together with the UID and email for the choice.
                override fun onUserChooseAccount(connectedUsers: ArrayList<ConnectedUser>) {
                    hideLoadingView()
                    val fragment = SocialLoginFragment()
                    val args = Bundle()
                    args.putSerializable("USER_ACCOUNTS", connectedUsers)
                    args.putString("SOCIAL_UID", socialUID)
                    args.putString("EMAIL", email)
                    fragment.arguments = args
                    S24Activity.replaceFragmentNoStateLoss(fragment)
                }

                override fun onUserChangedPassword() {}
                // The server needs more data, so the social UID is stored in the received
                // SocialData before it is handed to RegisterFragment.
                override fun onUserCompleteRegister(socialData: SocialData) {
                    hideLoadingView()
                    socialData.setSocialUID(socialUID)
                    val fragment = RegisterFragment()
                    val args = Bundle()
                    args.putSerializable("SOCIAL_DATA", socialData)
                    fragment.arguments = args
                    S24Activity.replaceFragmentNoStateLoss(fragment)
                }

                // Confirmation and activation outcomes do nothing on the social path.
                override fun onUserDOIException(username: String, type: String) {}
                override fun onUserDUException() {}
            })
    }

    companion object {
        const val PRODUCT_TESTATA = "PRODUCT_TESTATA"
        /**
         * Derived from the class name, which is always available for this named class, so the
         * non-null assertion holds.
         */
        val TAG: String = LoginFragment::class.qualifiedName!!
    }
}
