/*
 * Shows the page at Params.BRIEF_HOMEPAGE_URL in a WebView and passes the user's consent from the
 * OneTrust headless SDK into it as JavaScript. onCreateView inflates the binding, and
 * onViewCreated configures the WebView, installs a WebViewClient, starts the load and then creates
 * the SDK. The client calls sendConsentToWebView on page start and on each navigation check. The
 * client and onResume share the visibility of the WebView and its loading and error layouts: an
 * error hides the page, and a later resume with a connection shows it and reloads it.
 */
package it.taldelix.android.fragments.edicola

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

import it.taldelix.android.Params
import it.taldelix.android.activities.ProfileActivity
import it.taldelix.android.activities.databinding.FragmentS24briefBinding
import it.taldelix.android.utils.Utils

class BriefFragment : Fragment() {

    /**
     * Set in onCreateView and read by onResume, the WebView client and the helpers, so none of
     * them may run before the view exists.
     */
    private lateinit var binding: FragmentS24briefBinding

    private lateinit var otPublishersHeadlessSDK: OTPublishersHeadlessSDK

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentS24briefBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // On resume the error overlay is updated. If a load error hid the WebView, it is shown and
        // reloaded when the connection comes back.
        if (Utils.hasConnection(requireContext())) {
            binding.errorLayout.visibility = View.GONE
            // Only onReceivedError sets the WebView to GONE, so this reload happens only after a
            // failed load, not on every resume.
            if (binding.webView.visibility == View.GONE) {
                binding.webView.visibility = View.VISIBLE
                binding.webView.reload()
            }
        } else {
            binding.errorLayout.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // Passing true also drops disk-cached files, so each newly created view fetches the page
        // again.
        binding.webView.clearCache(true)

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onLoadResource(view: WebView?, url: String) {
            }

            // Any reported load error hides the WebView and shows the error layout. onResume shows
            // and reloads it once the connection is back.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                binding.loadingLayout.visibility = View.GONE
                binding.errorLayout.visibility = View.VISIBLE
                view.visibility = View.GONE
            }

            override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler, host: String, realm: String) {
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                //Set user consent
                sendConsentToWebView()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // This and onReceivedError are the only places that hide the loading overlay.
                binding.loadingLayout.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                //Set user consent
                sendConsentToWebView()
                // The platform default for this overload delegates to the String overload below,
                // so the script is evaluated there a second time; both paths return false, and the
                // WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                //Set user consent
                sendConsentToWebView()
                return false
            }
        }
        // Loading starts before oneTrustSetting runs; the callbacks that call sendConsentToWebView
        // read the lateinit SDK field, so it must be assigned by the time they fire.
        binding.webView.loadUrl(Params.BRIEF_HOMEPAGE_URL)

        oneTrustSetting()
    }

    private fun openLogin() {
        val intent = Intent(activity, ProfileActivity::class.java)
        // The extra is sent under a literal key, not a shared constant, so the receiving side must
        // use the same string.
        intent.putExtra("OPEN_FRAGMENT_LOGIN_KEY", true)
        startActivity(intent)
    }

    private fun onBackBrowser() {
        // With no back history, nothing happens.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        }
    }

    /**
     * OneTrust settings
     */
    private fun oneTrustSetting() {
        // Every onViewCreated makes a new SDK instance, which replaces the previous one in the
        // field.
        otPublishersHeadlessSDK = OTPublishersHeadlessSDK(requireContext())
    }

    /**
     * Fetch user consent using OT SDK
     * and send it to web page using JS injection
     */
    private fun sendConsentToWebView() {
        val otConsentJsForWebView = otPublishersHeadlessSDK.otConsentJSForWebView
        // The consent script from the SDK runs in the current page with no result callback, so its
        // return value is discarded.
        binding.webView.evaluateJavascript("javascript:$otConsentJsForWebView", null)
    }

    companion object {
        val TAG = BriefFragment::class.qualifiedName!!
    }
}
