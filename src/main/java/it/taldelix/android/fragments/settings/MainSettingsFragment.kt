/*
 * Builds the main settings screen: it inflates a view-binding layout, then on view creation shows
 * the saved start-tab name, starts the consent SDK, asks the User singleton for its products and
 * wires the buttons. Most buttons swap in another settings fragment through
 * S24Activity.replaceFragmentNoStateLoss, and the rest launch activities or external intents. The
 * User singleton's logged-in state decides which layout block is shown and where several taps
 * lead. Logout and the account check run through callbacks that share one loading overlay, and a
 * finished logout rebuilds this fragment's view by detaching and reattaching it.
 */
package it.taldelix.android.fragments.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

import it.taldelix.android.Constants
import it.taldelix.android.Params
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.DeleteUserActivity
import it.taldelix.android.activities.PurchaseActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.SplashActivity
import it.taldelix.android.activities.databinding.FragmentProfileMainBinding
import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.fragments.edicola.NewProductsFragment
import it.taldelix.android.model.OneTrustCredential
import it.taldelix.android.model.Product
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.services.Login.DOIPendingResponse
import it.taldelix.android.services.Login.UserProfileRequest
import it.taldelix.android.utils.AnimationUtils
import it.taldelix.android.utils.Connectivity
import it.taldelix.android.utils.PaywallProductsPriceHelper
import it.taldelix.android.views.Dialogs

import kotlinx.coroutines.launch

class MainSettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any access before the view exists throws for an uninitialized
     * lateinit.
     */
    private lateinit var binding: FragmentProfileMainBinding
    /**
     * Points into the included loading layout; while it is null, showLoadingView and
     * hideLoadingView skip the text lookup through the nullable calls.
     */
    private var loadingView: View? = null
    /**
     * Set in onViewCreated and read later by the logout success callback, so that callback relies
     * on onViewCreated having run first.
     */
    private lateinit var sharedPrefManager: SharedPrefManager
    /**
     * Starts empty and is replaced when the loadProducts callback delivers; the product button
     * ignores taps while it is still empty.
     */
    private var productsList: ArrayList<Product> = ArrayList()

    companion object {
        // Same qualified-name string that refreshFragment looks up, so the fragment must be added
        // under this tag for the refresh to find it.
        val TAG: String = MainSettingsFragment::class.qualifiedName!!
    }

    /**
     * Created on first use, which is the oneTrust call in onViewCreated; requireContext makes that
     * first use throw if the fragment is not attached. Each fragment instance holds its own SDK
     * object.
     */
    private val otPublishersHeadlessSDK: OTPublishersHeadlessSDK by lazy {
        OTPublishersHeadlessSDK(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentProfileMainBinding.inflate(inflater, container, false)
        loadingView = binding.loadingInclude.loadingView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched before the setup calls so that the title line and the later logout callback both
        // find it set.
        sharedPrefManager = SharedPrefManager.getInstance(requireActivity())
        val paginaInizialeTitle: TextView = binding.paginaInizialeTitle
        paginaInizialeTitle.text = sharedPrefManager.selectedTabName
        oneTrust()
        getProducts()
        btnSetup()
    }

    /**
     * Replaces productsList wholesale with whatever list the User singleton returns, instead of
     * appending to it.
     */
    private fun getProducts() {
        User.getInstance().loadProducts { products ->
            productsList = products as ArrayList<Product>
        }
    }

    private fun btnSetup() {
        val user = User.getInstance()
        if (user.isLogged()) {
            // Null names become empty strings, so the label shows blanks instead of the text
            // "null".
            if (user.firstName == null) user.firstName = ""
            if (user.lastName == null) user.lastName = ""
            binding.usernameTextView.text = "${user.firstName} ${user.lastName}"
            binding.layoutUserLoggedOut.visibility = View.GONE
        } else {
            binding.layoutUserLogged.visibility = View.GONE
        }
        // The subscribe button is hidden only for S24 subscribers, as reported by RealmHelper.
        if (RealmHelper.isS24Subscriber()) {
            binding.abbonatiButton.visibility = View.GONE
        } else {
            binding.abbonatiButton.visibility = View.VISIBLE
        }
        binding.accountButton.setOnClickListener { openAccount() }
        binding.productButton.setOnClickListener {
            if (productsList.size > 0) {
                val bundle = Bundle()
                // A fresh ArrayList copy goes into the arguments, so the new fragment gets its own
                // list rather than this field.
                bundle.putParcelableArrayList("PRODUCT_LIST", ArrayList(productsList))
                val productsFragment = NewProductsFragment()
                productsFragment.arguments = bundle
                S24Activity.replaceFragmentNoStateLoss(productsFragment)
            }
        }
        // Logged-out users are sent to the login screen instead of the devices list.
        binding.dispositiviButton.setOnClickListener {
            if (user.isLogged()) {
                val settingsDevicesPhoneFragment = DevicesFragment()
                S24Activity.replaceFragmentNoStateLoss(settingsDevicesPhoneFragment)
            } else {
                val loginFragment = LoginFragment()
                S24Activity.replaceFragmentNoStateLoss(loginFragment)
            }
        }


        binding.abbonatiButton.setOnClickListener {
            WebtrekkManager.getInstance().trackPaywallPage(null)
            val paywallURL: String = SharedPrefManager.getInstance(context).paywallUrl

            // Runs in lifecycleScope, so the coroutine is cancelled with the fragment's lifecycle.
            // The overlay stays up while prices are retrieved and is hidden before the browser
            // opens.
            lifecycleScope.launch {
                showLoadingView(R.string.generic_loading_msg)
                val productsPrice = PaywallProductsPriceHelper.retrieveProductsPrice(requireActivity())
                hideLoadingView()
                // The price map is turned into a query string that starts with "?" and is appended
                // directly to the stored paywall URL.
                val query =
                    PaywallProductsPriceHelper.createQueryParamsFromMap(productsPrice, "?")
                val browserIntent = Intent(requireActivity(), BrowserActivity::class.java)
                browserIntent.putExtra("BROWSER_URL", paywallURL + query)
                browserIntent.putExtra(
                    "BROWSER_TITLE",
                    getString(R.string.subscribe)
                )
                startActivity(browserIntent)
            }
        }

        binding.layoutUserLoggedOut.setOnClickListener {
            val loginFragment = LoginFragment()
            S24Activity.replaceFragmentNoStateLoss(loginFragment)
        }


        binding.recuperaAbbonamentoButton.setOnClickListener {
            // Connectivity is checked first; only an online user is then split into a logged-in
            // user, who gets the purchase screen in recovery mode, and a logged-out user, who gets
            // the login screen.
            if (User.getInstance().isAppOnline()) {
                if (User.getInstance().isLogged()) {
                    val intent = Intent(activity, PurchaseActivity::class.java)
                    intent.putExtra("SUBSCRIPTION_RECOVER_KEY", true)
                    startActivity(intent)
                } else {
                    val loginFragment = LoginFragment()
                    S24Activity.replaceFragmentNoStateLoss(loginFragment)
                }
            } else {
                // Offline taps show only an error dialog and start nothing.
                Dialogs.showGenericErrorDialog(
                    activity,
                    R.string.error,
                    R.string.error_not_connected
                )
            }
        }


        binding.gestisciAbbonamentoSuGoogleplay.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
            )
        }


        binding.terminiECondizioniButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.TERMS_CONDITIONS_URL)))
        }


        binding.privacyButton.setOnClickListener {
            val webViewFragment = WebViewSettingsFragment()
            val bundle = Bundle()
            // The privacy page address is built by appending a relative path to
            // Params.DU_ENDPOINT_URL.
            bundle.putString("WEB_URL", Params.DU_ENDPOINT_URL + "utenti/privacyfiles/privacy_policy.html?v=1")
            bundle.putString("APP_BAR_TITLE", "Privacy policy")
            webViewFragment.arguments = bundle
            S24Activity.replaceFragmentNoStateLoss(webViewFragment)
        }


        binding.preferencePrivacyButton.setOnClickListener {
            otPublishersHeadlessSDK.showPreferenceCenterUI(requireActivity())
        }

        binding.accessabilityButton.setOnClickListener {
            val webViewFragment = WebViewSettingsFragment()
            val bundle = Bundle()
            bundle.putString("WEB_URL", "https://st.taldelix.com/st/accessibilita-app/")
            bundle.putString("APP_BAR_TITLE", "Accessibilità")
            webViewFragment.arguments = bundle
            S24Activity.replaceFragmentNoStateLoss(webViewFragment)
        }

        // Account deletion is offered only when the user has a username, the same condition
        // openAccount checks.
        if (User.getInstance().username == null) {
            binding.deleteAccountButton.visibility = View.GONE
        } else {
            binding.deleteAccountButton.visibility = View.VISIBLE
        }

        binding.deleteAccountButton.setOnClickListener {
            startActivity(Intent(context, DeleteUserActivity::class.java))
        }


        binding.assistenteButton.setOnClickListener {
            val webViewFragment = WebViewSettingsFragment()
            val bundle = Bundle()
            bundle.putString("WEB_URL", "https://st.taldelix.com/st/app24now/webview-faq-assistente-vocale-android.html")
            bundle.putString("APP_BAR_TITLE", "Guida ai comandi vocali")
            webViewFragment.arguments = bundle
            S24Activity.replaceFragmentNoStateLoss(webViewFragment)
            // Page tracking is called after the fragment swap has been requested.
            WebtrekkManager.getInstance().trackAsssistantSettingsPage()
        }


        binding.guidaButton.setOnClickListener {
            val webViewFragment = WebViewSettingsFragment()
            val bundle = Bundle()
            bundle.putString("WEB_URL", "https://st.taldelix.com/st/app24now/webview-faq-app-android.html")
            bundle.putString("APP_BAR_TITLE", "Guida all'uso della app")
            webViewFragment.arguments = bundle
            S24Activity.replaceFragmentNoStateLoss(webViewFragment)
            WebtrekkManager.getInstance().trackFaqSettingsPage()
        }


        binding.memoriaLocaleButton.setOnClickListener {
            val localStorageFragment = LocalStorageFragment()
            S24Activity.replaceFragmentNoStateLoss(localStorageFragment)
        }


        binding.notificheButton.setOnClickListener {
            val notificationFragment = NotificationFragment()
            S24Activity.replaceFragmentNoStateLoss(notificationFragment)
        }


        binding.paginaInizialeButton.setOnClickListener {
            val firstPageFragment = FirstPageFragment()
            S24Activity.replaceFragmentNoStateLoss(firstPageFragment)
        }


        binding.feedbackButton.setOnClickListener { sendEmail() }
        // Read once during setup, so the version label does not change while the view exists.
        binding.appVersionTextView.text = DeviceInfo.getAppVersionFull(requireContext())
        binding.logoutButton.setOnClickListener { doLogout() }
    }

    private fun oneTrust() {
        // Starts the headless consent SDK with Italian language and a domain id picked by
        // comparing SplashActivity.environment to 1. The callbacks only read response fields and
        // do not change the screen.
        otPublishersHeadlessSDK.startSDK(
            "cdn.cookielaw.org",
            OneTrustCredential.getDomainId(SplashActivity.environment == 1),
            "it",
            null,
            object :
                OTCallback {
                override fun onSuccess(otSuccessResponse: OTResponse) {
                    otSuccessResponse.responseData // SDK initialization response
                }

                override fun onFailure(otErrorResponse: OTResponse) {
                    otErrorResponse.responseCode
                    otErrorResponse.responseMessage
                }
            })
    }

    /**
     * Fills the placeholder tokens in the email body template with device, OS, app version,
     * version code, device id and network type, then opens a chooser for an email client.
     */
    fun sendEmail() {
        var body = resources.getString(R.string.email_body)
        body =
            body.replace(
                "__DEVICE_MODEL__",
                DeviceInfo.getDeviceName()
            ).replace("__OS_VERSION__", DeviceInfo.getDeviceOSVersion())
                .replace(
                    "__APP_VERSION__",
                    DeviceInfo.getAppVersion(requireContext())
                )
                .replace(
                    "__VERSION_CODE__",
                    DeviceInfo.getVersionCode(requireContext())
                )
                .replace("__DEVICE_ID__", DeviceInfo.getDeviceID(requireContext()))
                .replace(
                    "__NETWORK__",
                    Connectivity.getNetworkType(requireContext())
                )
        // The feedback address from resources gets an empty URI-encoded subject and the
        // URI-encoded body as query parameters.
        val uri = Uri.parse(
            resources.getString(R.string.email_feedback) + "?subject=" + Uri.encode("") + "&body=" + Uri.encode(
                body
            )
        )
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = uri
        // Wrapped in a chooser so the user picks which app handles the ACTION_SENDTO intent.
        startActivity(Intent.createChooser(sendIntent, "Invia email"))
    }

    private fun doLogout() {
        // The overlay is shown before the asynchronous logout, and both callbacks hide it.
        showLoadingView(R.string.logout_loading_msg)
        User.getInstance().doLogout(requireActivity(), object : User.UserLogoutCallback {
            override fun onLogoutSuccess() {
                hideLoadingView()
                WebtrekkManager.getInstance().trackLoggedOutSettingsPage()
                // Logout success additionally records analytics and stores "0" in
                // lastDisclaimerDateCheck before refreshing.
                sharedPrefManager.lastDisclaimerDateCheck = "0"
                refreshFragment()
            }

            // A logout error still refreshes the screen but skips the tracking and the preference
            // update.
            override fun onLogoutError(message: String) {
                hideLoadingView()
                refreshFragment()
            }
        })
    }

    /**
     * Rebuilds this fragment's view so that onCreateView and onViewCreated run again and the
     * layout reflects the new login state.
     */
    private fun refreshFragment() {
        val fragment: Fragment? =
            requireActivity().supportFragmentManager.findFragmentByTag(MainSettingsFragment::class.qualifiedName)
        val transaction: FragmentTransaction =
            requireActivity().supportFragmentManager.beginTransaction()
        val transaction2: FragmentTransaction =
            requireActivity().supportFragmentManager.beginTransaction()
        // Nothing happens if no fragment is registered under the qualified-name tag. Detach is
        // committed in its own transaction before attach, and both allow state loss, so they can
        // still run after the state has been saved.
        if (fragment != null) {
            transaction.detach(fragment)
            transaction.commitAllowingStateLoss()
            transaction2.attach(fragment)
            transaction2.commitAllowingStateLoss()
        }
    }

    fun showLoadingView(messageId: Int) {
        // The message text is set before the fade-in, so the overlay never appears with the
        // previous message.
        val loadingMessage = loadingView?.findViewById<TextView>(R.id.loading_view_message)
        loadingMessage?.setText(messageId)
        AnimationUtils.animateView(loadingView, View.VISIBLE, 1f)
    }

    fun hideLoadingView() {
        AnimationUtils.animateView(loadingView, View.GONE, 0f)
    }

    fun openDOI(username: String, type: String) {
        // Parameters are URI-encoded before being appended. For example, type "DOI" and username
        // "x" end the URL with "?type=DOI&username=x".
        var doiUrl: String = Params.DU_ENDPOINT_URL + "/utenti/areaUtente/app/app_doipending.aspx?"
        doiUrl += "type=" + Uri.encode(type)
        doiUrl += "&username=" + Uri.encode(username)
        val intent = Intent(requireContext(), BrowserActivity::class.java)
        intent.putExtra("BROWSER_URL", doiUrl)
        // Tablets get the modal browser type; other devices get the one without a header.
        intent.putExtra(
            "BROWSER_TYPE_KEY",
            if (User.getInstance().isTablet) "BROWSER_TYPE_MODAL" else "BROWSER_TYPE_NO_HEADER"
        )
        startActivity(intent)
    }

    fun navigateToAccountFragment() {
        val accountFragment = AccountFragment()
        S24Activity.replaceFragmentNoStateLoss(accountFragment)
    }

    /**
     * Does nothing when there is no username. Otherwise it asks the server whether a DOI
     * confirmation is pending and opens either the DOI page or the account fragment.
     */
    fun openAccount() {
        if (User.getInstance().username != null) {
            val profileRequest = UserProfileRequest()
            profileRequest.isDOIPending(requireContext(), object : UserProfileRequest.DOIPendingCallback {
                override fun onDOIPendingSuccess(result: DOIPendingResponse.Result?) {
                    // A null success result leaves the user on this screen. A pending DOI falls
                    // back to an empty username and to type "DOI" when those fields are null.
                    if (result != null) {
                        if (result.isDoiPending)
                            openDOI(
                                User.getInstance().s24Username ?: "",
                                result.type ?: "DOI",
                            )
                        else navigateToAccountFragment()
                    }
                }

                // A failed check still opens the account fragment, so errors never block access to
                // the account.
                override fun onDOIPendingError() {
                    navigateToAccountFragment()
                }
            })
        }
    }

}
