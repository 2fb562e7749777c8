/*
 * Shows the signed-in user's account screen: two authenticated web pages followed by the user's
 * linked social identities. onCreateView inflates the phone and tablet layouts, keeps one based on
 * User.isTablet, and caches its views in nullable fields. onViewCreated styles the app bar and
 * loads the profile page through the proxy endpoint, using headers from getHeaders. When that page
 * finishes, WebViewClientAccount loads the consents page, and when that one finishes,
 * WebViewClientTerms calls loadConnectedSocials, which queries Gigya and redraws the provider
 * rows. Clicks on the provider buttons log in or out through GigyaManager, and each reply reloads
 * the list.
 */
package it.taldelix.android.fragments.settings

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.gigya.socialize.GSKeyNotFoundException
import com.gigya.socialize.GSObject
import com.gigya.socialize.GSResponse
import com.gigya.socialize.GSResponseListener

import it.taldelix.android.Params
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.FragmentAccountBinding
import it.taldelix.android.activities.databinding.FragmentAccountTabletBinding
import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.common.S24Log
import it.taldelix.android.gigya.GigyaManager
import it.taldelix.android.model.User
import it.taldelix.android.utils.Utils
import it.taldelix.android.views.TVFontMontserrat_Light
import it.taldelix.android.views.TVFontMontserrat_Regular
import it.taldelix.android.views.TVFontSoleSansNumber_Regular

import java.io.InvalidClassException
import java.util.HashMap

/**
 * Implements View.OnClickListener so that onClick serves all eight social buttons registered in
 * onViewCreated.
 */
class AccountFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * qualifiedName is only null for local or anonymous classes, so the `!!` cannot fail for
         * this named class.
         */
        val TAG: String = AccountFragment::class.qualifiedName!!
    }

    /**
     * Header views are set in onCreateView from whichever binding was chosen, and every later use
     * goes through a null-safe call.
     */
    private var appBarLayout: ConstraintLayout? = null
    private var titleText: TVFontSoleSansNumber_Regular? = null
    private var backButton: ImageView? = null
    private var closeButton: ImageView? = null

    /**
     * Both bindings are lateinit and both are inflated on every onCreateView, although only one
     * root is returned.
     */
    private lateinit var binding: FragmentAccountBinding
    private lateinit var bindingTablet: FragmentAccountTabletBinding

    private lateinit var progress: ProgressBar
    /**
     * Set in onViewCreated. getHeaders reads it, so building headers before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceId: String

    /**
     * Found by id on the chosen root rather than through the binding, so they stay null if that
     * layout lacks the id.
     */
    private var webviewUser: WebView? = null
    private var webviewTerms: WebView? = null
    private var layoutaccount: LinearLayout? = null

    /**
     * Every page load goes to this single proxy URL. The real page is passed in the real-url
     * header, and isAccountPage also compares against this host.
     */
    private val urlEndpoint = Params.MOBAPP24_ENDPOINT_URL + Params.PROXY_URL

    /**
     * Each provider has three views. The socialConnect*Btn view triggers logout in onClick and is
     * shown when connected. The label shows the account name. The connect* button triggers login.
     */
    private var socialConnectFbButton : TVFontMontserrat_Regular? = null
    private var socialConnectFbLabel : TVFontMontserrat_Regular? = null
    private var socialConnectLnkdButton : TVFontMontserrat_Regular? = null
    private var socialConnectLnkdLabel : TVFontMontserrat_Regular? = null
    private var socialConnectGplusButton : TVFontMontserrat_Regular? = null
    private var socialConnectGplusLabel : TVFontMontserrat_Regular? = null
    private var socialConnectTwButton : TVFontMontserrat_Regular? = null
    private var socialConnectTwLabel : TVFontMontserrat_Regular? = null
    private var connectFbButton : TVFontMontserrat_Light? = null
    private var connectLnkdButton : TVFontMontserrat_Light? = null
    private var connectGplusButton : TVFontMontserrat_Light? = null
    private var connectTwButton : TVFontMontserrat_Light? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingTablet = FragmentAccountTabletBinding.inflate(layoutInflater, container, false)
        // Both are inflated before the branch because the choice below decides which one's root is
        // used.
        binding = FragmentAccountBinding.inflate(layoutInflater, container, false)

        // The two branches map the same named views from the tablet or phone binding into the
        // shared fields, so the rest of the class never checks the device type.
        val view = if(User.getInstance().isTablet) {
            appBarLayout = bindingTablet.include5.appBarLayout
            titleText = bindingTablet.include5.titleText

            backButton = bindingTablet.include5.backButton
            closeButton = bindingTablet.include5.closeButton

            socialConnectFbButton = bindingTablet.includeSocial.socialConnectFbBtn
            connectFbButton = bindingTablet.includeSocial.connectFacebookButton
            socialConnectFbLabel = bindingTablet.includeSocial.socialConnectFbLabel

            socialConnectLnkdButton = bindingTablet.includeSocial.socialConnectLnkdBtn
            connectLnkdButton = bindingTablet.includeSocial.connectLinkedinButton
            socialConnectLnkdLabel = bindingTablet.includeSocial.socialConnectLnkdLabel

            socialConnectGplusButton = bindingTablet.includeSocial.socialConnectGplusBtn
            connectGplusButton = bindingTablet.includeSocial.connectGoogleButton
            socialConnectGplusLabel = bindingTablet.includeSocial.socialConnectGplusLabel

            socialConnectTwButton = bindingTablet.includeSocial.socialConnectTwBtn
            connectTwButton = bindingTablet.includeSocial.connectTwitterButton
            socialConnectTwLabel = bindingTablet.includeSocial.socialConnectTwLabel

            bindingTablet.root
        } else {
            appBarLayout = binding.include5.appBarLayout
            titleText = binding.include5.titleText

            backButton = binding.include5.backButton
            closeButton = binding.include5.closeButton

            socialConnectFbButton = binding.includeSocial.socialConnectFbBtn
            connectFbButton = binding.includeSocial.connectFacebookButton
            socialConnectFbLabel = binding.includeSocial.socialConnectFbLabel

            socialConnectLnkdButton = binding.includeSocial.socialConnectLnkdBtn
            connectLnkdButton = binding.includeSocial.connectLinkedinButton
            socialConnectLnkdLabel = binding.includeSocial.socialConnectLnkdLabel

            socialConnectGplusButton = binding.includeSocial.socialConnectGplusBtn
            connectGplusButton = binding.includeSocial.connectGoogleButton
            socialConnectGplusLabel = binding.includeSocial.socialConnectGplusLabel

            socialConnectTwButton = binding.includeSocial.socialConnectTwBtn
            connectTwButton = binding.includeSocial.connectTwitterButton
            socialConnectTwLabel = binding.includeSocial.socialConnectTwLabel

            binding.root
        }

        // The cast throws if the chosen layout has no R.id.progress. The lateinit field is later
        // used unguarded in WebViewClientAccount.onPageFinished.
        progress = view.findViewById<View>(R.id.progress) as ProgressBar
        webviewUser = view.findViewById(R.id.webview)
        webviewTerms = view.findViewById(R.id.webviewTerms)
        layoutaccount = view.findViewById(R.id.layoutAccount)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before any getHeaders call. Both page loads run in later callbacks, so this
        // ordering holds.
        deviceId = DeviceInfo.getDeviceID(requireContext())

        appBarLayout?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.app_bar_setting_grey_color))
        closeButton?.visibility = View.GONE
        backButton?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.s24_color_black))
        backButton?.visibility = View.VISIBLE
        titleText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.s24_color_black))
        titleText?.text = "Il mio account"
        backButton?.setOnClickListener {
            // requireFragmentManager throws if the fragment is no longer attached when the click
            // arrives.
            requireFragmentManager().popBackStack()
        }

        webviewUser?.reload()
        webviewUser?.settings?.javaScriptEnabled = true
        webviewUser?.webViewClient = WebViewClientAccount()
        // The load is issued inside the updateUserIdentity callback, so getHeaders reads the
        // user's identity only after that call completes.
        User.getInstance().updateUserIdentity(view.context, false) {
            // The WebView always requests urlEndpoint. The profile page address with pwdnotify=1
            // only travels in the real-url header and in the hash.
            webviewUser?.loadUrl(urlEndpoint,
                getHeaders(Params.DU_ENDPOINT_URL + "Utenti/areautente/app_ilmioprofilo.aspx?pwdnotify=1")
            )
        }

        // All eight buttons share this listener, and onClick tells them apart by view id.
        socialConnectFbButton?.setOnClickListener(this)
        socialConnectLnkdButton?.setOnClickListener(this)
        socialConnectGplusButton?.setOnClickListener(this)
        socialConnectTwButton?.setOnClickListener(this)
        connectFbButton?.setOnClickListener(this)
        connectLnkdButton?.setOnClickListener(this)
        connectGplusButton?.setOnClickListener(this)
        connectTwButton?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The social_connect_* ids log out of the matching provider, and the connect_* ids log in.
        // Any other id is ignored.
        if(view.id == R.id.social_connect_fb_btn) logoutFromSocialProvider(GigyaManager.Provider.FACEBOOK)
        else if(view.id == R.id.social_connect_lnkd_btn) logoutFromSocialProvider(GigyaManager.Provider.LINKEDIN)
        else if(view.id == R.id.social_connect_gplus_btn) logoutFromSocialProvider(GigyaManager.Provider.GOOGLE_PLUS)
        else if(view.id == R.id.social_connect_tw_btn) logoutFromSocialProvider(GigyaManager.Provider.TWITTER)
        else if(view.id == R.id.connect_facebook_button) loginSocialProvider(GigyaManager.Provider.FACEBOOK)
        else if(view.id == R.id.connect_linkedin_button) loginSocialProvider(GigyaManager.Provider.LINKEDIN)
        else if(view.id == R.id.connect_google_button) loginSocialProvider(GigyaManager.Provider.GOOGLE_PLUS)
        else if(view.id == R.id.connect_twitter_button) loginSocialProvider(GigyaManager.Provider.TWITTER)
    }

    /**
     * The Gigya reply is not inspected, so a failed logout still reloads the list. The isAdded
     * guard stops UI work when the reply arrives after the fragment has detached.
     */
    private fun logoutFromSocialProvider(provider: GigyaManager.Provider) {
        val gigyaUID = User.getInstance().gigyaUID
        GigyaManager.getInstance(context).logoutFromSocialService(gigyaUID, provider, GSResponseListener { _, _, _ ->
            if (!isAdded) return@GSResponseListener
            loadConnectedSocials()
        })
    }

    /**
     * Clears the rows before reloading, so providers no longer reported appear disconnected. Like
     * logout, it ignores the reply's outcome.
     */
    private fun loginSocialProvider(provider: GigyaManager.Provider) {
        GigyaManager.getInstance(context).loginWithSocialService(activity, provider, GSResponseListener { _, _, _ ->
            if (!isAdded) return@GSResponseListener
            resetViews()
            loadConnectedSocials()
        })
    }

    /**
     * Does nothing without a Gigya UID. Exceptions thrown while issuing the request are only
     * printed. A reply with a non-zero errorCode, or a null reply, leaves the rows unchanged.
     */
    private fun loadConnectedSocials(){
        if(User.getInstance().gigyaUID != null)
            try {
                GigyaManager.getInstance(activity).getUserInfo(User.getInstance().gigyaUID, object : GSResponseListener {
                    override fun onGSResponse(method: String?, responseObj: GSResponse?, context: Any?) {
                        S24Log.v("SOCIAL", "GIGYA $method")

                        if (responseObj?.errorCode == 0) parseSocialIdentities(responseObj)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * Resets all rows first, then re-applies each identity whose isExpiredSession is false. For
     * example, identities [facebook expired, linkedin active] show only LinkedIn as connected, and
     * socialConnected becomes true. If a lookup throws one of the caught exceptions, identities
     * handled before it keep their update.
     */
    private fun parseSocialIdentities(response: GSResponse?) {
        // The reply can arrive after detach, and resources and requireActivity below would throw
        // then.
        if (!isAdded) return
        resetViews()
        var socialConnected = false

        if (response != null) {
            try {
                val socialProviders = response.data?.getArray("identities")
                socialProviders?.let { it ->
                    val len = it.length()
                    for (i in 0 until len) {
                        val obj = it.getObject(i)
                        val isExpired = obj.getBool("isExpiredSession")
                        if (!isExpired) {
                            socialConnected = true
                            updateSocialData(obj)
                        }
                    }
                }
            } catch (e: GSKeyNotFoundException) {
                e.printStackTrace()
            } catch (e: InvalidClassException) {
                e.printStackTrace()
            }

        }
        // Reached when the response is null, the identities array is missing or empty, every
        // session has expired, or an exception came before any active identity. It calls
        // User.doLogout with callbacks that do nothing.
        if(!socialConnected) User.getInstance().doLogout(requireActivity(), object: User.UserLogoutCallback {
            override fun onLogoutSuccess() { }
            override fun onLogoutError(message: String) { }
        })
    }

    /**
     * The provider is matched case-insensitively against the enum's toString, and unknown
     * providers are ignored. The label prefers "firstName lastName" and needs both names.
     * Otherwise it uses nickname. For example, firstName "A" with no lastName and nickname "N"
     * gives "N". With neither, the label stays empty from resetViews. The connect button is then
     * deactivated and relabelled with the connected string.
     */
    private fun updateSocialData(socialObj: GSObject) {
        val provider = socialObj.getString("provider")
        val connectedLabel = this.resources.getString(R.string.social_network_connected)

        if(provider.equals(GigyaManager.Provider.FACEBOOK.toString(), true)){
            if(socialObj.getString("firstName", null) != null && socialObj.getString("lastName", null) != null)
                socialConnectFbLabel?.text = socialObj.getString("firstName") + " " + socialObj.getString("lastName")
            else if(socialObj.getString("nickname", null) != null) socialConnectFbLabel?.text = socialObj.getString("nickname")
            socialConnectFbButton?.visibility = View.VISIBLE
            connectFbButton?.isActivated = false
            connectFbButton?.text = "$connectedLabel Facebook"
        } else if(provider.equals(GigyaManager.Provider.LINKEDIN.toString(), true)){
            if(socialObj.getString("firstName", null) != null && socialObj.getString("lastName", null) != null)
                socialConnectLnkdLabel?.text = socialObj.getString("firstName") + " " + socialObj.getString("lastName")
            else if(socialObj.getString("nickname", null) != null) socialConnectLnkdLabel?.text = socialObj.getString("nickname")
            socialConnectLnkdButton?.visibility = View.VISIBLE
            connectLnkdButton?.isActivated = false
            connectLnkdButton?.text = "$connectedLabel LinkedIn"
        } else if(provider.equals(GigyaManager.Provider.GOOGLE_PLUS.toString(), true)){
            if(socialObj.getString("firstName", null) != null && socialObj.getString("lastName", null) != null)
                socialConnectGplusLabel?.text = socialObj.getString("firstName") + " " + socialObj.getString("lastName")
            else if(socialObj.getString("nickname", null) != null) socialConnectGplusLabel?.text = socialObj.getString("nickname")
            socialConnectGplusButton?.visibility = View.VISIBLE
            connectGplusButton?.isActivated = false
            connectGplusButton?.text = "$connectedLabel Google"
        } else if(provider.equals(GigyaManager.Provider.TWITTER.toString(), true)){
            if(socialObj.getString("firstName", null) != null && socialObj.getString("lastName", null) != null)
                socialConnectTwLabel?.text = socialObj.getString("firstName") + " " + socialObj.getString("lastName")
            else if(socialObj.getString("nickname", null) != null) socialConnectTwLabel?.text = socialObj.getString("nickname")
            socialConnectTwButton?.visibility = View.VISIBLE
            connectTwButton?.isActivated = false
            connectTwButton?.text = "$connectedLabel Twitter"
        }
    }

    /**
     * Puts every row back to the disconnected state: the labels are emptied, and each connect
     * button gets the connect string plus the provider name and is activated. The visibility of
     * the socialConnect* buttons is not changed here.
     */
    private fun resetViews(){
        socialConnectFbLabel?.text = ""
        socialConnectLnkdLabel?.text = ""
        socialConnectGplusLabel?.text = ""
        socialConnectTwLabel?.text = ""
        val connectLabel = this.resources.getString(R.string.social_network_connect)
        connectFbButton?.text = "$connectLabel Facebook"
        connectLnkdButton?.text = "$connectLabel LinkedIn"
        connectGplusButton?.text = "$connectLabel Google"
        connectTwButton?.text = "$connectLabel Twitter"
        connectFbButton?.isActivated = true
        connectLnkdButton?.isActivated = true
        connectGplusButton?.isActivated = true
        connectTwButton?.isActivated = true
    }

    /**
     * Client for the profile page. It chains the consents page load and handles in-page commands.
     */
    private inner class WebViewClientAccount : android.webkit.WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}


        /**
         * Runs on every finish of the profile page, including the reload after a password update.
         * Each run hides the spinner and loads the consents page again.
         */
        override fun onPageFinished(view: WebView, url: String) {
            progress.visibility = View.GONE
            layoutaccount?.visibility = View.VISIBLE

            webviewTerms?.reload()
            webviewTerms?.settings?.javaScriptEnabled = true
            webviewTerms?.webViewClient = WebViewClientTerms()
            // Same pattern as the first load: the request waits for the identity update so the
            // headers carry the current identity.
            User.getInstance().updateUserIdentity(view.context, false) {
                webviewTerms?.loadUrl(urlEndpoint,
                    getHeaders(Params.DU_ENDPOINT_URL + "Utenti/areautente/app_ilmioprofilo.aspx?page=consensi")
                )
            }
        }


        /**
         * URLs containing "s24" or "dsh" are consumed by returning true, so the WebView never
         * navigates to them. All other URLs load normally. A consumed URL that matches neither
         * command has no effect.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("s24") || url.contains("dsh")) {
                // The new password comes from the URL's query. It is stored only when the
                // WebView's current page is on a known host, and the page is then reloaded.
                if (url.contains("updateCredentials")) {
                    val uri = Uri.parse(url)
                    val password = uri.getQueryParameter("password")
                    if (password != null && isAccountPage(view)) {
                        User.getInstance().updatePassword(password)
                        view.reload()
                    }
                } else if (url.contains("openURL")) {
                    val uri = Uri.parse(url)
                    val targetUrl = uri.getQueryParameter("url")
                    if (targetUrl != null) {
                        val browserIntent = Intent(activity, BrowserActivity::class.java)
                        browserIntent.putExtra("BROWSER_URL", targetUrl)
                        startActivity(browserIntent)
                    }
                }
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Client for the consents page. Its finish starts loadConnectedSocials, so the social rows
     * load only after both pages have finished.
     */
    private inner class WebViewClientTerms : android.webkit.WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            loadConnectedSocials()
        }

        /**
         * Same interception rule as the profile client, but only openURL is acted on. An
         * updateCredentials URL is consumed without any effect.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("s24") || url.contains("dsh")) {
                if (url.contains("openURL")) {
                    val uri = Uri.parse(url)
                    val targetUrl = uri.getQueryParameter("url")
                    if (targetUrl != null) {
                        val browserIntent = Intent(activity, BrowserActivity::class.java)
                        browserIntent.putExtra("BROWSER_URL", targetUrl)
                        startActivity(browserIntent)
                    }
                }
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Checks the host of the page currently shown in the WebView, not the URL being intercepted.
     * It returns true when that host matches the proxy host or the DU_ENDPOINT_URL host, ignoring
     * case. A null current URL or host gives false.
     */
    private fun isAccountPage(view: WebView): Boolean {
        val host = view.url?.let { Uri.parse(it).host } ?: return false
        return host.equals(Uri.parse(urlEndpoint).host, true) ||
            host.equals(Uri.parse(Params.DU_ENDPOINT_URL).host, true)
    }

    /**
     * Builds the headers the proxy needs to fetch `url` on the user's behalf. A null username or
     * identity is sent as an empty string.
     */
    private fun getHeaders(url: String): HashMap<String, String> {
        val username: String = if (User.getInstance().username != null) User.getInstance().username else ""
        val userIdentity = if (User.getInstance().userIdentity != null) User.getInstance().userIdentity else ""
        val headers = HashMap<String, String>()
        headers["testata"] = "ND"
        headers["device-id"] = deviceId
        headers["real-url"] = url
        // The hash covers the same url as real-url. For example, with deviceId "d1" and url U,
        // check-hash is Utils.md5("ND:d1:U"), so the two headers must always be built from one
        // value.
        headers["check-hash"] = Utils.md5("ND:$deviceId:$url")
        headers["email_address"] = username
        headers["username"] = ""
        headers["useridentity"] = userIdentity
        headers["sole_wv"] = "webviewAndroid"
        return headers
    }

}
