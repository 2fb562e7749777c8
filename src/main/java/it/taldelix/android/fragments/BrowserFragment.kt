/*
 * Hosts a WebView that shows web pages inside the app, picking a header, tab bar or modal size
 * from the BROWSER_TYPE_KEY argument and loading the BROWSER_URL argument. onViewCreated
 * configures the WebView and installs a WebViewClient that sends some links to external apps,
 * PurchaseActivity or ProfileActivity, and pushes OneTrust consent JavaScript into pages as they
 * load; it then starts the first load. Tab selections overwrite the shared url field and reload it
 * through loadUrlUsingProxy, which routes addresses containing "dailynews" through a proxy
 * endpoint with identity headers. The webviewError flag is raised by load errors and by the blank
 * page, and it blocks back navigation inside the WebView. ChromeClient places HTML5 fullscreen
 * video over the host activity's window.
 */
package it.taldelix.android.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.facebook.FacebookSdk
import com.google.android.material.tabs.TabLayout
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

import it.taldelix.android.Constants
import it.taldelix.android.Params
import it.taldelix.android.activities.ProfileActivity
import it.taldelix.android.activities.PurchaseActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.FragmentS24browserBinding
import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.model.User
import it.taldelix.android.utils.GenericUtils
import it.taldelix.android.utils.Utils

/**
 * Registers itself as the tab listener in onViewCreated, so every selection or reselection of a
 * tab reloads the WebView through loadSelectedTab.
 */
class BrowserFragment : Fragment(), TabLayout.OnTabSelectedListener {

    private var needS24Login = false

    /**
     * Read from the IS_FROM_ONBOARDING argument; when true, onViewCreated selects the tab at index
     * 2, which replaces url before the first load.
     */
    private var isFromOnboarding = false

    /**
     * True while the WebView shows BLANK_PAGE after a load error, and false after any other page
     * finishes. While true, every back handler skips WebView history, so the user cannot go back
     * into the failed page.
     */
    private var webviewError = false
    /**
     * onReceivedError loads this page, and onPageFinished compares against it to keep webviewError
     * set.
     */
    private val BLANK_PAGE = "about:blank"

    private lateinit var binding: FragmentS24browserBinding
    /**
     * Mutable. onViewCreated may rewrite it for PDFs, and loadSelectedTab replaces it.
     * loadUrlUsingProxy reads it inside an asynchronous callback, so the proxy gets whatever value
     * it holds when that callback runs.
     */
    private lateinit var url: String // Url della WebView
    /**
     * Set to "S24" in onViewCreated and sent to the proxy both as a header and as the first part
     * of the check-hash input.
     */
    private lateinit var testata: String

    /**
     * Assigned by oneTrustSetting at the end of onViewCreated and read by sendConsentToWebView
     * from the WebViewClient callbacks, so it has to be set before the first callback reaches
     * sendConsentToWebView.
     */
    private lateinit var otPublishersHeadlessSDK: OTPublishersHeadlessSDK
    private lateinit var errorLayout: LinearLayout
    private lateinit var webView: WebView
    private lateinit var tabLayout: TabLayout

    /**
     * Loads the ticker ad only for the brief browser type. It picks the tablet or smartphone URL
     * from the User flag, and it does nothing when adsUrls is null or the chosen URL is null.
     */
    private fun loadAdv() {
        if (User.getInstance().adsUrls != null) {
            val url = if (User.getInstance().isTablet) {
                User.getInstance().adsUrls.tickerTablet
            } else {
                User.getInstance().adsUrls.tickerSmartphone
            }
            url?.run {
                binding.include.containerAd.loadADV(url, true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentS24browserBinding.inflate(layoutInflater, container, false)
        // getString returns null when BROWSER_URL is missing, and toString turns that into the
        // text "null", so url is never a Kotlin null here.
        url = requireArguments().getString(BROWSER_URL).toString()
        errorLayout = binding.errorLayout
        webView = binding.webView
        return binding.root
    }

    /**
     * Order matters here: the arguments are read, the WebView is configured, the buttons and the
     * header are set up for the type, the WebViewClient and the ChromeClient are installed, and
     * only then does the first load run through loadUrlUsingProxy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        needS24Login = requireArguments().getBoolean(BROWSER_NEEDS_LOGIN, false)
        testata = "S24"
        val type = requireArguments().getString(BROWSER_TYPE_KEY)
        isFromOnboarding = requireArguments().getBoolean("IS_FROM_ONBOARDING")
        webView.setBackgroundColor(resources.getColor(R.color.s24_color))
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Passing true also deletes the disk cache, so each opening of the fragment fetches page
        // resources again.
        webView.clearCache(true)

        // Both header back buttons only step back in WebView history. Unlike backButton, they
        // never close the fragment when there is no history.
        binding.backTabButton.setOnClickListener {
            onBackBrowser();
        }

        binding.backButtonGray.setOnClickListener {
            onBackBrowser();
        }
        binding.buttonShare.setOnClickListener {
            // Before any page has loaded, webView.url is null, and the share tap is ignored.
            val url = webView.url ?: return@setOnClickListener
            shareUrl(url)
        }

        // Listening starts before the type switch fills the tabs, so any selection made from here
        // on, including the onboarding one below, goes through loadSelectedTab.
        binding.includeTabbarNew.tabLayout.addOnTabSelectedListener(this)
        tabLayout = binding.includeTabbarNew.tabLayout

        // Goes back in the WebView when it has history and no error is showing. Otherwise it pops
        // this fragment off the back stack, so an error page always closes the browser.
        binding.backButton.setOnClickListener {
            if (webView.canGoBack() && !webviewError) {
                webView.goBack()
            } else {
                requireFragmentManager().popBackStack()
            }
        }

        // Each type only changes visible chrome, except BRIEF, which also loads the ad. For
        // example, BRIEF hides the tab bar and shows the ticker. A null type or an unknown string
        // both show the gray header.
        when (type) {
            BROWSER_TYPE_24PLUS -> {
                // The keys are the tab tags that loadSelectedTab matches to URLs, and the values
                // are the visible titles. Renaming a key here requires the same change there.
                val keys = mapOf(
                    "tab_24plus_homepage" to getString(R.string.tab_24plus_homepage),
                    "tab_24plus_granditemi" to getString(R.string.tab_24plus_granditemi),
                    "tab_24plus_podcast" to getString(R.string.tab_24plus_podcast),
                    "tab_24plus_talk" to getString(R.string.tab_24plus_talk),
                    "tab_24plus_audioversioni" to getString(R.string.tab_24plus_audioversioni)
                )
                S24Activity.fillTabLayout(view, keys)
                GenericUtils.setSansFontRegular(
                    requireContext(), tabLayout
                )
                binding.includeTabbarNew.root.visibility = View.VISIBLE
            }
            BROWSER_TYPE_DOTCOM -> {
                val keys = mapOf(
                    "tab_dotcom_homepage" to getString(R.string.tab_dotcom_homepage),
                    "tab_dotcom_mercati" to getString(R.string.tab_dotcom_mercati),
                    "tab_dotcom_podcast" to getString(R.string.tab_dotcom_podcast),
                    "tab_dotcom_video" to getString(R.string.tab_dotcom_video)
                )
                S24Activity.fillTabLayout(view, keys)
                GenericUtils.setSansFontRegular(requireContext(), tabLayout)
                binding.includeTabbarNew.root.visibility = View.VISIBLE

            }
            BROWSER_TYPE_NO_HEADER -> {
                binding.tabbar.visibility = View.GONE
                binding.browserHeaderBlack.visibility = View.VISIBLE
            }
            BROWSER_TYPE_BRIEF -> {
                loadAdv()
                binding.tabbar.visibility = View.GONE
            }
            BROWSER_TYPE_MODAL -> {
                // getDimension returns pixels as a Float, and toInt truncates it, so a dimension
                // of 300.7px becomes 300.
                val width = resources.getDimension(R.dimen.browser_modal_width).toInt()
                val height = resources.getDimension(R.dimen.browser_modal_height).toInt()
                val modalLayoutParams = RelativeLayout.LayoutParams(width, height)
                modalLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                webView.layoutParams = modalLayoutParams
            }
            // BROWSER TYPE SHOPPING
            BROWSER_TYPE_SHOPPING -> {
                binding.tabbar.visibility = View.GONE
                binding.browserHeaderBlack.visibility = View.VISIBLE
            }
            // NESSUN TIPO
            null -> {
                binding.browserHeaderGray.visibility = View.VISIBLE

            }
            // ALL THE REST
            else -> binding.browserHeaderGray.visibility = View.VISIBLE
        }

        if (isFromOnboarding) {
            // selectTab dispatches onTabSelected, or onTabReselected if this tab is already
            // selected. Both call loadSelectedTab, so url is replaced by that tab's address and
            // loaded before the load at the end of this method.
            binding.includeTabbarNew.tabLayout.selectTab(tabLayout.getTabAt(2))
        }

        webView.webViewClient = object : WebViewClient() {


            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler,
                host: String,
                realm: String
            ) {
                if (Params.ENVIRONMENT == "stage") {
                    handler.proceed("<STAGE_USERNAME>", "<STAGE_PASSWORD>")
                }
            }

            // Uses the older error callback. It replaces the page with BLANK_PAGE, sets
            // webviewError and shows the error layout. The blank page's own onPageFinished then
            // keeps the flag true. loadSelectedTab is what makes the WebView visible again.
            override fun onReceivedError(
                view: WebView, errorCode: Int, description: String, failingUrl: String
            ) {
                view.loadUrl(BLANK_PAGE)
                webviewError = true
                binding.loadingLayout.visibility = View.GONE
                errorLayout.visibility = View.VISIBLE
                view.visibility = View.GONE
            }

            // Consent is pushed here as well as in onPageFinished, so the script runs both early
            // in the load and once the page is complete.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                sendConsentToWebView()
                binding.loadingLayout.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                sendConsentToWebView()
                super.onPageFinished(view, url)
                binding.loadingLayout.visibility = View.GONE
                // Recomputed on every finished page. A real page clears an earlier error, while
                // the blank page loaded by onReceivedError keeps it set.
                webviewError = url == BLANK_PAGE

                // Exact string match against the tab home URLs. Clearing history here makes back
                // from a tab home leave the fragment instead of returning to another tab's pages.
                // A home URL with an extra query or slash does not match.
                if (urlHomeList.contains(url)) {
                    webView.clearHistory()
                }


            }

            // The platform's default implementation of this overload forwards to the String
            // overload below, so calling super keeps all routing in one place. Consent is
            // therefore sent twice for such navigations.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                sendConsentToWebView()
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onLoadResource(view: WebView?, url: String) {

            }

            // Gestisce url schema custom
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                sendConsentToWebView()
                Log.v("TALDALOR", "shouldOverrideUrlLoading URL:" + url)
                Log.v(
                    "TALDALOR",
                    "shouldOverrideUrlLoading UserAgent:" + webView.getSettings().getUserAgentString()
                );
                // In brief mode, only the SSO login page and the brief homepage stay inside the
                // WebView. For example, an http(s) article link opens in an external app, and a
                // non-http link such as mailto returns false. In both cases the checks below are
                // skipped.
                if (type == BROWSER_TYPE_BRIEF) {
                    if (!url.contains("/web/SSOLogin.aspx") && !url.contains(Params.BRIEF_HOMEPAGE_URL)
                    ) {
                        if (url.startsWith("http")) {
                            val uriBrief = Uri.parse(url)
                            val browserIntent = Intent(Intent.ACTION_VIEW, uriBrief)
                            startActivity(browserIntent)
                            return true
                        }
                        return false
                    }
                }


                // This one address is always handed to an external app instead of the WebView.
                if (url.contains("https://app.broadcast.dailynews.example/test")) {
                    val uri = Uri.parse(url)
                    val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(browserIntent)
                    return true
                }


                // A substring test on the whole URL, so "s24" or "dsh" anywhere, even in a query,
                // matches. Every such URL returns true and is never loaded by the WebView itself,
                // including closeWebview and openApplication links, which therefore do nothing.
                if (url.contains("s24") || url.contains("dsh")) {
                    if (url.contains("buyProduct")) {
                        if (User.getInstance().isLogged) {
                            val uri = Uri.parse(url)
                            // A buyProduct URL must carry purchaseCode: the non-null assertion
                            // throws when it is missing. The two quick-view codes may be absent
                            // and are then passed on as null extras.
                            val subscriptionId = uri.getQueryParameter("purchaseCode")!!.lowercase()
                            val subscriptionIdQV1 = uri.getQueryParameter("qv1PurchaseCode")
                            val subscriptionIdQV2 = uri.getQueryParameter("qv2PurchaseCode")

                            val purchaseActivityIntent =
                                Intent(activity, PurchaseActivity::class.java)
                            purchaseActivityIntent.putExtra(
                                "SUBSCRIPTION_ID_KEY", subscriptionId
                            )
                            purchaseActivityIntent.putExtra(
                                "SUBSCRIPTION_QV1CODE_KEY", subscriptionIdQV1
                            )
                            purchaseActivityIntent.putExtra(
                                "SUBSCRIPTION_QV2CODE_KEY", subscriptionIdQV2
                            )
                            // Forwards the product insert id only when the fragment's arguments
                            // contain it. The arguments must be non-null here.
                            if (arguments!!.getString("PRODUCT_INSERT_UNIQUE_ID_KEY") != null) {
                                purchaseActivityIntent.putExtra(
                                    "PRODUCT_INSERT_UNIQUE_ID_KEY",
                                    arguments!!.getString("PRODUCT_INSERT_UNIQUE_ID_KEY")
                                )
                            }
                            // All purchase and recover flows start PurchaseActivity with request
                            // code 999.
                            startActivityForResult(purchaseActivityIntent, 999)

                        } else openLogin()
                    } else if (url.contains("recoverProducts")) {
                        if (User.getInstance().isLogged) {
                            val purchaseActivityIntent =
                                Intent(activity, PurchaseActivity::class.java)
                            purchaseActivityIntent.putExtra(
                                "SUBSCRIPTION_RECOVER_KEY", true
                            )
                            startActivityForResult(purchaseActivityIntent, 999)

                        } else openLogin()
                    } else if (url.contains("openPage")) {
                        // Both trackid and page must be present, and page must parse with an http
                        // or https scheme. The scheme is lowercased before the test, so "HTTPS" is
                        // accepted. If any check fails, the link is swallowed without a load.
                        val uri = Uri.parse(url)
                        val trackId: String? = uri.getQueryParameter("trackid")
                        val pageUrl: String? = uri.getQueryParameter("page")
                        val pageScheme = pageUrl?.let { Uri.parse(it).scheme?.lowercase() }
                        if (trackId != null && pageUrl != null && (pageScheme == "https" || pageScheme == "http")) {
                            WebtrekkManager.getInstance().trackSubscriptionPage(trackId)
                            webView.loadUrl(pageUrl)
                        }
                    } else if (!(url.contains("closeWebview") || url.contains("openApplication"))) {
                        if (url.contains("buyProduct")) {
                            if (User.getInstance().isLogged) {
                                val uri = Uri.parse(url)
                                val subscriptionId = uri.getQueryParameter("purchaseCode")!!.lowercase()
                                val subscriptionIdQV1 = uri.getQueryParameter("qv1PurchaseCode")
                                val subscriptionIdQV2 = uri.getQueryParameter("qv2PurchaseCode")
                                val purchaseActivityIntent = Intent(requireActivity(), PurchaseActivity::class.java)
                                purchaseActivityIntent.putExtra(
                                    "SUBSCRIPTION_ID_KEY", subscriptionId
                                )
                                purchaseActivityIntent.putExtra(
                                    "SUBSCRIPTION_QV1CODE_KEY", subscriptionIdQV1
                                )

                                purchaseActivityIntent.putExtra(
                                    "SUBSCRIPTION_QV2CODE_KEY", subscriptionIdQV2
                                )

                                if (requireActivity().intent.getStringExtra("PRODUCT_INSERT_UNIQUE_ID_KEY") != null) {
                                    purchaseActivityIntent.putExtra(
                                        "PRODUCT_INSERT_UNIQUE_ID_KEY",
                                        requireActivity().intent.getStringExtra("PRODUCT_INSERT_UNIQUE_ID_KEY")
                                    )
                                }

                                startActivityForResult(purchaseActivityIntent, 999)

                            } else openLogin()
                        } else if (url.contains("recoverProducts")) {
                            if (User.getInstance().isLogged) {
                                val purchaseActivityIntent = Intent(requireActivity(), PurchaseActivity::class.java)
                                purchaseActivityIntent.putExtra(
                                    "SUBSCRIPTION_RECOVER_KEY", true
                                )
                                startActivityForResult(purchaseActivityIntent, 999)

                            } else openLogin()
                        } else if (url.contains("openPage")) {
                            val uri = Uri.parse(url)
                            val trackId: String? = uri.getQueryParameter("trackid")
                            val pageUrl: String? = uri.getQueryParameter("page")
                            if (trackId != null && pageUrl != null) {
                                WebtrekkManager.getInstance().trackSubscriptionPage(trackId)
                                webView.loadUrl(pageUrl)
                            }
                        }
                    }
                    // Reached by every s24/dsh URL, whether a branch above acted or not.
                    return true
                } else if (url.startsWith("whatsapp://")) {
                    // Opens the WhatsApp app when some activity resolves the intent. Otherwise it
                    // opens the store listing, first through the market scheme and then through
                    // the web store page if no store app handles that.
                    val intent =
                        Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    if (intent.resolveActivity(requireActivity()
                            .packageManager) != null
                    ) {
                        requireActivity().startActivity(intent)
                    } else {
                        try {
                            val webIntent =
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.whatsapp")
                                )
                            startActivity(webIntent)
                        } catch (anfe: ActivityNotFoundException) {
                            val webIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                            )
                            startActivity(webIntent)
                        }
                    }
                    return true
                }
                // Everything not matched above loads normally in the WebView.
                return false
            }

        }

        // Si setta il webChromeClient per la WebView
        val activity = requireActivity() as S24Activity
        // The host must be an S24Activity, because the cast just before throws ClassCastException
        // otherwise. ChromeClient needs that activity for its window and its orientation.
        webView.webChromeClient = ChromeClient(activity)

        // Se si tratta di un pdf il caricamento passa attraverso Google Docs
        if (url.contains(".pdf")) {
            // Any URL containing ".pdf" is shown through the Google Docs viewer. For example,
            // "x/doc.pdf?externalURL" becomes "x/doc.pdf", which is then percent-encoded and
            // appended as the viewer's url parameter.
            url = url.replace("?externalURL", "");
            url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);
        }

        // The load starts before oneTrustSetting creates the SDK object that the client callbacks
        // read.
        loadUrlUsingProxy()
        oneTrustSetting()

    }

    private fun oneTrustSetting() {
        otPublishersHeadlessSDK = OTPublishersHeadlessSDK(requireContext())
    }

    /**
     * Fetches the consent script from the OneTrust SDK and runs it in whatever document is
     * currently loaded, ignoring the result. The calls from the page callbacks repeat this for
     * each new document.
     */
    private fun sendConsentToWebView() {
        val js =
            otPublishersHeadlessSDK.otConsentJSForWebView
        webView.evaluateJavascript("javascript:" + js, null)
    }

    /**
     * Opens ProfileActivity with a flag asking it to show its login fragment. Purchase and recover
     * links land here when the user is not logged in.
     */
    private fun openLogin() {
        val profileActivityIntent = Intent(activity, ProfileActivity::class.java)
        profileActivityIntent.putExtra(
            "OPEN_FRAGMENT_LOGIN_KEY", true
        )
        startActivity(profileActivityIntent)
    }

    /**
     * Does nothing when there is no history or when an error is showing.
     */
    private fun onBackBrowser() {
        if (webView.canGoBack() && !webviewError) {
            webView.goBack();
        }
    }

    /**
     * Despite the name, this navigates back when it can and returns true to report that it did. It
     * returns false before onCreateView has assigned the WebView, when there is no history, or
     * when an error page is showing.
     */
    fun canGoBack(): Boolean {
        if(::webView.isInitialized.not()) return false
        if (webView.canGoBack() && !webviewError) {
            webView.goBack()
            return true
        }
        return false
    }

    /**
     * Sends the current page URL as plain text through a system chooser titled "Condividi".
     */
    private fun shareUrl(url: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(shareIntent, "Condividi"))
    }

    /**
     * Called when a tab enters the selected state.
     *
     * @param tab The tab that was selected
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            loadSelectedTab(tab)
        }

    }

    /**
     * Called when a tab exits the selected state.
     *
     * @param tab The tab that was unselected
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * Called when a tab that is already selected is chosen again by the user.
     * Some applications may use this action to return to the top level of a
     * category.
     *
     * @param tab The tab that was reselected.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Reselecting a tab reloads that tab's home URL, so tapping the current tab returns to its
        // start page.
        if (tab != null) {
            loadSelectedTab(tab)
        }
    }

    /**
     * Maps the tab tag to a URL. An unmatched tag leaves url unchanged and reloads the current
     * address. The WebView's visibility is then restored, its cache cleared, and the address
     * loaded.
     */
    private fun loadSelectedTab(tab: TabLayout.Tab) {
        when (tab.tag) {
            // DOTCOM TABS
            "tab_dotcom_homepage" -> {
                url = Params.DOTCOM_HOMEPAGE_URL
            }
            "tab_dotcom_mercati" -> {
                url = Params.DOTCOM_MERCATI_URL
            }
            "tab_dotcom_podcast" -> {
                url = Constants.DOTCOM_PODCAST_URL
            }
            "tab_dotcom_video" -> {
                url = Params.DOTCOM_VIDEO_URL
            }
            // 24PLUS TABS
            "tab_24plus_homepage" -> {
                url = Constants.PLUS_HOMEPAGE_URL
            }
            "tab_24plus_granditemi" -> {
                url = Constants.PLUS_GRANDITEMI_URL
            }
            "tab_24plus_podcast" -> {
                url = Constants.PLUS_PODCAST_URL
            }
            "tab_24plus_talk" -> {
                url = Constants.PLUS_TALK_URL
            }
            "tab_24plus_audioversioni" -> {
                url = Constants.PLUS_AUDIO_URL
            }
        }
        // Undoes what onReceivedError hid, so a tab tap recovers from the error screen.
        errorLayout.visibility = View.GONE
        webView.visibility = View.VISIBLE
        webView.clearCache(true)
        loadUrlUsingProxy()
    }

    /**
     * Addresses containing "dailynews" load through the proxy endpoint after the user identity has
     * been refreshed. The real address travels in the real-url header, and any other address loads
     * directly. The proxy branch is asynchronous, and it skips the load if the fragment is no
     * longer attached when the callback runs.
     */
    private fun loadUrlUsingProxy() {
        if (url.contains("dailynews")) {
            User.getInstance().updateUserIdentity(requireActivity(), false) {
                val proxyUrl = Params.MOBAPP24_ENDPOINT_URL + Params.PROXY_URL
                val emailAddress: String = User.getInstance().username ?: ""
                val userIdentity: String = User.getInstance().userIdentity ?: ""
                activity?.let { activity ->
                    val deviceId = DeviceInfo.getDeviceID(activity)
                    // Header per il proxy, con hash di controllo su testata, dispositivo e url
                    val headers: MutableMap<String, String> = HashMap()
                    headers["testata"] = testata
                    headers["device-id"] = deviceId
                    headers["real-url"] = url
                    // The hash input joins testata, device id and url with colons. For example,
                    // testata "S24", device "abc" and url "u" give md5("S24:abc:u"), so the hash
                    // must be recomputed whenever any of the three changes.
                    headers["check-hash"] = Utils.md5("$testata:$deviceId:$url")
                    // A null username or identity is sent as an empty string. The username header
                    // itself is always empty.
                    headers["email_address"] = emailAddress
                    headers["username"] = ""
                    headers["useridentity"] = userIdentity
                    headers["sole_wv"] = "webviewAndroid"
                    webView.loadUrl(proxyUrl, headers)
                }
            }
        } else {
            webView.loadUrl(url)
        }
    }

    /**
     * Chrome Client per WebView che si occupa di gestire la visualizzazione a schermo intero
     */
    class ChromeClient(val activity: S24Activity) : WebChromeClient() {
        protected var mFullscreenContainer: FrameLayout? = null
        /**
         * The system UI flags and the orientation are saved by onShowCustomView and restored by
         * onHideCustomView.
         */
        private var mOriginalSystemUiVisibility = 0
        private var mOriginalOrientation = 0
        /**
         * Non-null only while a fullscreen view is shown, together with mCustomView.
         */
        private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
        private var mCustomView: View? = null


        /**
         * Returns no poster while no fullscreen view is shown. Otherwise it decodes a drawable by
         * fixed numeric id, using the application context held by FacebookSdk.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return if (mCustomView == null) {
                null
            } else BitmapFactory.decodeResource(
                FacebookSdk.getApplicationContext().resources, 2130837573
            )
        }

        /**
         * Removes the fullscreen view, restores the saved UI flags and orientation, and notifies
         * the WebView. It must follow onShowCustomView, because the callback assertion throws when
         * none is stored.
         */
        override fun onHideCustomView() {
            (activity.window.decorView as FrameLayout).removeView(mCustomView)
            mCustomView = null
            activity.window.decorView.systemUiVisibility =
                mOriginalSystemUiVisibility
            activity.requestedOrientation = mOriginalOrientation
            mCustomViewCallback!!.onCustomViewHidden()
            mCustomViewCallback = null
        }

        override fun onShowCustomView(paramView: View, paramCustomViewCallback: WebChromeClient.CustomViewCallback) {
            // A second show request while one view is already up only hides the current one. The
            // new view is not shown, and its callback is not called.
            if (mCustomView != null) {
                onHideCustomView()
                return
            }
            mCustomView = paramView
            mOriginalSystemUiVisibility =
                activity.window.decorView.systemUiVisibility
            // The originals are captured before anything changes, so onHideCustomView can restore
            // them exactly.
            mOriginalOrientation = activity.requestedOrientation
            mCustomViewCallback = paramCustomViewCallback
            (activity.window.decorView as FrameLayout).addView(
                mCustomView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            // Applies a fixed set of system UI visibility flags while the video is fullscreen.
            // onHideCustomView restores the saved value.
            activity.window.decorView.systemUiVisibility = 3846
        }
    }

    companion object {

        val TAG: String = BrowserFragment::class.qualifiedName!!
        // KEYS for arguments
        const val BROWSER_URL = "BROWSER_URL"
        const val BROWSER_TITLE = "BROWSER_TITLE"
        const val BROWSER_NEEDS_LOGIN = "BROWSER_NEEDS_LOGIN"
        const val BROWSER_TYPE_KEY = "BROWSER_TYPE_KEY"
        const val BROWSER_TESTATA = "BROWSER_TESTATA"
        const val URL_DOT_COM = "URL_DOT_COM"

        // Url delle home: al termine del caricamento si svuota la cronologia della WebView

        val urlHomeList = listOf(
            Params.DOTCOM_HOMEPAGE_URL,
            Params.DOTCOM_MERCATI_URL,
            Constants.DOTCOM_PODCAST_URL,
            Params.DOTCOM_VIDEO_URL,
            Constants.PLUS_HOMEPAGE_URL,
            Constants.PLUS_GRANDITEMI_URL,
            Constants.PLUS_PODCAST_URL,
            Constants.PLUS_TALK_URL,
            Constants.PLUS_AUDIO_URL
        )

        // Browser types
        const val BROWSER_TYPE_DOTCOM = "BROWSER_TYPE_DOTCOM"
        const val BROWSER_TYPE_24PLUS = "BROWSER_TYPE_24PLUS"
        /**
         * Besides hiding the tab bar, this type loads the ticker ad and restricts which links stay
         * inside the WebView.
         */
        const val BROWSER_TYPE_BRIEF = "BROWSER_TYPE_BRIEF"
        const val BROWSER_TYPE_NO_HEADER = "BROWSER_TYPE_NO_HEADER"
        /**
         * Only resizes and centers the WebView. No header visibility is changed for this type.
         */
        const val BROWSER_TYPE_MODAL = "BROWSER_TYPE_MODAL"
        const val BROWSER_TYPE_SHOPPING = "BROWSER_TYPE_SHOPPING"

    }
}
