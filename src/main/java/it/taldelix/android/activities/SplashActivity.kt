/*
 * Routes each app launch from a splash screen through notification permission, a WebView check on
 * older systems, consent, user loading and finally the main screen. Intents whose data holds the
 * deeplink_one string and no "tk=" go straight to BrowserActivity. All other launches first apply
 * any environment switch and then start the OneTrust SDK. Every consent outcome leads to
 * redirectSetup, which reads the intent data and push extras and then chains loadUserData, loadZip
 * and loadActivityHome to open S24Activity. The handlers share three values: appAction,
 * startMainActivity and the companion's environment, which are written by the deep link and push
 * handling and read when later steps build intents.
 */
package it.taldelix.android.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.FirebaseApp
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import it.taldalor.dshdeeplinkmanager.DSHDeepLinkManager
import it.taldelix.android.activities.databinding.SplashActivityBinding
import it.taldelix.android.common.QRCodeManager
import it.taldelix.android.common.ReactDownloader
import it.taldelix.android.common.S24Log
import it.taldelix.android.model.Article
import it.taldelix.android.model.OneTrustCredential
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.utils.Permission

class SplashActivity : AppCompatActivity() {

    /**
     * Holds the action and filter for the local password-changed broadcast, the result codes that
     * onActivityResult checks, and a process-wide environment value.
     */
    companion object {
        const val PASSWORD_CHANGED = "PASSWORD_CHANGED"
        val INTENT_FILTER_PASSWORD_CHANGED = IntentFilter(PASSWORD_CHANGED)
        const val RESULT_CODE_OK = 100
        const val RESULT_CODE_CLOSED = 101
        /**
         * Starts at 1, the same value a "prod" deep link sets, while "stage" sets 2; oneTrust
         * passes environment == 1 to OneTrustCredential.getDomainId.
         */
        @JvmField
        var environment = 1
    }

    /**
     * Built on first use, so the SDK object exists only once oneTrust runs, with this activity as
     * its context.
     */
    private val otPublishersHeadlessSDK: OTPublishersHeadlessSDK by lazy {
        OTPublishersHeadlessSDK(this)
    }

    private lateinit var binding: SplashActivityBinding

    /**
     * Cleared only when a push link is sent to BrowserActivity; while it is true, redirectSetup
     * goes on to loadUserData.
     */
    var startMainActivity = true

    private var pathFolderTimone: String? = null
    private var pathTimoneJson: String? = null

    /**
     * Nullable so that onDestroy can unregister it once and then drop it; on receipt it opens
     * ProfileActivity, and that screen's result comes back through onActivityResult.
     */
    private var receiverPasswordChanged: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val newIntent = Intent(this@SplashActivity, ProfileActivity::class.java)
            newIntent.putExtra("OPEN_FRAGMENT_PASSWORD_CHANGED_KEY", true)
            startActivityForResult(newIntent, 0)
        }
    }

    /**
     * Sent to S24Activity as APP_ACTION; it is set to QRCodeManager.DEEP_LINK_OPEN_ISSUE for QR
     * tokens, or to a path fragment by handleDeepLink.
     */
    var appAction: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stored on the User singleton first, because redirectSetup reads it to decide whether to
        // lock portrait orientation.
        User.getInstance().isTablet = resources.getBoolean(R.bool.is_tablet)

        // Restarts the consent step; oneTrust shows the progress bar again and calls startSDK
        // anew.
        binding.splashRetry.setOnClickListener {
            oneTrust()
        }

        // From API 33 on, notifications need a runtime grant; the request result is not awaited,
        // and the startup flow continues straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!Permission.hasSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS)) {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 121)
            }
        }

        // Above API 28 startup goes on directly; otherwise getPackageInfo throws
        // NameNotFoundException when no WebView package is installed.
        if (Build.VERSION.SDK_INT > 28) {
            checkUrl()
        } else {
            try {
                Log.i("SplashActivity", packageManager.getPackageInfo("com.google.android.webview", 0).toString())
                checkUrl()
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("SplashActivity", "WebView not found: " + e.localizedMessage)

                // Without a WebView this branch only opens the WebView store page and never calls
                // checkUrl, so consent and loading do not start.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview"))
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    browserIntent.setPackage("com.android.vending")
                    startActivity(browserIntent)
                    Log.w("SplashActivity", "Launched Google Play Store app to install WebView component!")
                } catch (e: ActivityNotFoundException) {
                    // Clearing the explicit package lets any app that handles the https URL open
                    // it once the Play Store activity is missing.
                    browserIntent.setPackage(null)
                    startActivity(browserIntent)
                    Log.w("SplashActivity", "Launched Web Browser to install WebView component!")
                }
            }
        }
    }

    /**
     * Only the types "stage" and "prod" change environment, each with a toast; any exception from
     * parsing is swallowed, so an unparseable link keeps the current value. This runs before
     * oneTrust so that the domain id matches.
     */
    private fun switchEnvironmentParseDeepLink() {
        if (intent != null && intent.data != null) {
            try {
                val deepLinkObject = DSHDeepLinkManager.parse("${intent.data}")
                S24Log.v("TAG", "DSHDeepLinkManager $deepLinkObject")
                when (deepLinkObject.type.lowercase()) {
                    "stage" -> {
                        Toast.makeText(this,"Sei in ambiente di STAGE", Toast.LENGTH_LONG).show();
                        environment = 2
                    }
                    "prod" -> {
                        Toast.makeText(this,"Sei in ambiente di PROD", Toast.LENGTH_LONG).show();
                        environment = 1
                    }
                }
            } catch (e: Exception) { }
        }
    }

    private fun oneTrust() {

        binding.splashProgressBar.visibility = View.VISIBLE

        // Loads consent data for the environment's domain id with language "it". On success the
        // banner appears only if shouldShowBanner is true, and otherwise redirectSetup runs at
        // once; a failure also runs redirectSetup, so startup goes on without consent data.
        otPublishersHeadlessSDK.startSDK("cdn.cookielaw.org", OneTrustCredential.getDomainId(environment == 1), "it", null, object : OTCallback {
            override fun onSuccess(otSuccessResponse: OTResponse) {
                binding.splashOffline.visibility = View.INVISIBLE
                binding.splashVerify.visibility = View.INVISIBLE
                binding.splashVerify.visibility = View.INVISIBLE
                if (otPublishersHeadlessSDK.shouldShowBanner()) {
                    showOneTrustUI()
                } else {
                    redirectSetup()
                }
            }

            override fun onFailure(otErrorResponse: OTResponse) {
                binding.splashProgressBar.visibility = View.INVISIBLE
                redirectSetup()
            }
        })

        // Once the user closes every SDK view opened by showOneTrustUI, startup continues from
        // redirectSetup.
        otPublishersHeadlessSDK.addEventListener(object : OneTrustEventListener() {
            override fun allSDKViewsDismissed(dismissedView: String) {
                super.allSDKViewsDismissed(dismissedView)
                redirectSetup()
            }
        })
    }

    private fun showOneTrustUI() {
        otPublishersHeadlessSDK.showBannerUI(this)
    }

    private fun checkUrl() {
        // Links carrying the deeplink_one string but no "tk=" token open in BrowserActivity and
        // this activity finishes, skipping consent and user loading.
        if (intent != null && (!"${intent.data}".contains("tk=")) && ("${intent.data}".contains(getString(R.string.deeplink_one)))) {
            val url = "${intent.data}"
            val intentBrowser = Intent(this, BrowserActivity::class.java)
            intentBrowser.putExtra("BROWSER_URL", url)
            startActivity(intentBrowser)
            finish()
        } else {
            switchEnvironmentParseDeepLink()
            oneTrust()
        }
    }

    private fun redirectSetup() {
        // Per le advise attendiamo il responso di OneTrust per procedere
        if (!User.getInstance().isTablet) {
            // Phones are locked to portrait from here on, while tablets keep free rotation.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        intent?.let {

            // Everything after the first "tk=" is taken, so "x?tk=abc&y=1" gives "abc&y=1"; the
            // token is empty when "tk=" is missing.
            val token = if("${intent.data}".contains("tk=")) "${intent.data}".substringAfter("tk=") else ""
            
            // Only the first matching branch runs, in this order: QR token, deeplink_one,
            // deeplink_two, other data without "open" (case-insensitive), and push extras;
            // deeplink_two links are read later by loadActivityHome.
            when {
                intent.data != null && token.isNotEmpty() -> {
                    QRCodeManager.setQrToken(token)
                    appAction = QRCodeManager.DEEP_LINK_OPEN_ISSUE
                }
                "${intent.data}".contains(getString(R.string.deeplink_one)) -> {
                    // non deve fare nulla, lo riprendiamo più sotto
                }
                "${intent.data}".contains(getString(R.string.deeplink_two)) -> {
                    // non deve fare nulla, lo riprendiamo più sotto
                }
                // Applies the same environment switch as switchEnvironmentParseDeepLink, but here
                // a parse exception is not caught.
                intent.data != null && !"${intent.data}".contains("open", true) -> {
                    if(intent.data != null) {
                        val deepLinkObject = DSHDeepLinkManager.parse("${intent.data}")
                        S24Log.v("TAG", "DSHDeepLinkManager $deepLinkObject")
                        when (deepLinkObject.type.lowercase()) {
                            "stage" -> {
                                Toast.makeText(this,"Sei in ambiente di STAGE", Toast.LENGTH_LONG).show();
                                environment = 2
                            }
                            "prod" -> {
                                Toast.makeText(this,"Sei in ambiente di PROD", Toast.LENGTH_LONG).show();
                                environment = 1
                            }
                        }
                    }
                }
                intent.extras != null -> {
                    var pushTopic: String? = null
                    var pushLink: String? = null
                    // Reads the "topic" and "url" extras with String casts, so a value of another
                    // type throws ClassCastException.
                    intent.extras!!.keySet().forEach {

                        //Check if the notification is open because its topic
                        if (it == "topic"){
                            pushTopic = intent.extras!![it] as String
                        }

                    //Check if the notification is open because its url
                        if (it == "url") {
                            pushLink = intent.extras!![it] as String
                        }
                    }

                    //if the desired topic is brief send the magazine to handle brief topic
                    if (pushTopic == "brief" || pushTopic == "primaquotidiano") {
                        // Brief topics relaunch SplashActivity as ACTION_VIEW, using the push url
                        // as data and CLEAR_TOP; this instance also keeps going, because
                        // startMainActivity stays true.
                        startMainActivity = true
                        val newIntent = Intent(
                            baseContext,
                            SplashActivity::class.java
                        )
                        newIntent.action = Intent.ACTION_VIEW
                        if (pushLink != null) {
                            newIntent.data = Uri.parse(pushLink)
                        }
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(newIntent)
                    } else if (pushLink != null && pushLink!!.isNotEmpty() && !RealmHelper.s02ProductExist()) {
                        // the url is sent to the browser
                        startMainActivity = false
                        // Reached only for a non-empty link when RealmHelper.s02ProductExist() is
                        // false; with startMainActivity false, loadUserData is skipped, so this
                        // instance never opens S24Activity.
                        val newIntent = Intent(this, BrowserActivity::class.java)
                        newIntent.putExtra("BROWSER_URL", pushLink)
                        newIntent.putExtra("BROWSER_NEEDS_LOGIN", User.getInstance().isLogged)
                        startActivity(newIntent)
                    }
                }
            }
        }

        // Firebase is initialized only after the consent step has ended.
        FirebaseApp.initializeApp(applicationContext)

        if (receiverPasswordChanged != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                receiverPasswordChanged as BroadcastReceiver,
                INTENT_FILTER_PASSWORD_CHANGED
            )
        }

        val color = ResourcesCompat.getColor(resources, R.color.icons_blue_color, null)
        // Tints the progress drawable with the blue icon color using SRC_ATOP.
        binding.progressBar.progressDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)


        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                // if the token is present add it to User
                uri.getQueryParameter("LoginAziendeToken")?.let {
                    User.getInstance().companyUserToken = it
                    S24Log.i("Splash", "Company Token received")
                }
            }
        }

        // Registers this activity with User before loadUser is called.
        User.getInstance().setActivity(this)
        if (startMainActivity) {
            loadUserData()
        }

        intent?.let {
            // For ACTION_VIEW intents, this sets appAction from the "open/..." path before the
            // home screen is opened.
            handleIntent(it)
        }
    }

    private fun loadUserData() {
        // The callback recovers old favorites and then checks the React zip; only after that does
        // loadActivityHome open the main screen.
        User.getInstance().loadUser {
            RealmHelper.recoverOldFavorites(this@SplashActivity)
            loadZip()
        }
    }

    private fun loadZip() {
        // ReactDownloader calls loadActivityHome once checkCurrentZipVersion has finished.
        ReactDownloader(this) { loadActivityHome() }.checkCurrentZipVersion()
    }

    private fun loadActivityHome() {

        // deeplink_two links choose their query keys by URL format: URLs containing
        // "/sfoglio/aviator.php" use the long names, and other URLs use one- or two-letter keys.
        if ("${intent.data}".contains(getString(R.string.deeplink_two))) {

            // The string check above also matches when data is null, because null prints as
            // "null"; this return stops that case.
            val intentData: Uri = intent.data ?: return

            S24Log.d("UniversalLink", "URL: ${intent.data}")

            //map keys for the two supported URL formats
            val mapKeys = if("${intent.data}".contains("/sfoglio/aviator.php")) {
                mapOf(
                    "article" to "articleId",
                    "newspaper" to "newspaper",
                    "edition" to "edition",
                    "issue" to "issue",
                    "page" to "startpage"
                )
            } else {
                mapOf(
                    "article" to "artid",
                    "newspaper" to "t",
                    "edition" to "e",
                    "issue" to "i",
                    "page" to "s"
                )
            }

            // A missing or non-numeric article id gives -1, and a missing page gives 1; for
            // example "?artid=abc&s=3" yields -1 and page 3.
            val articleId = intentData.getQueryParameter(mapKeys["article"])?.toIntOrNull() ?: -1
            val newspaper = intentData.getQueryParameter(mapKeys["newspaper"]) ?: ""
            val edition = intentData.getQueryParameter(mapKeys["edition"]) ?: ""
            val issue = intentData.getQueryParameter(mapKeys["issue"]) ?: ""
            val page = intentData.getQueryParameter(mapKeys["page"])?.toIntOrNull() ?: 1

            val issuesIntent = Intent(this, S24Activity::class.java)
            issuesIntent.putExtra("IS_MAIN_ACTIVITY", true)
            issuesIntent.putExtra("APP_ACTION", appAction)
            issuesIntent.putExtra("OPEN_ARTICLE_ID", articleId)
            issuesIntent.putExtra("DEEPLINK_ARTICLE_NEWSPAPER", newspaper)
            issuesIntent.putExtra("DEEPLINK_ARTICLE_EDITION", edition)
            issuesIntent.putExtra("DEEPLINK_ARTICLE_ISSUE", issue)
            issuesIntent.putExtra("DEEPLINK_ARTICLE_PAGE", page)
            startActivity(issuesIntent)
            finish()
        } else {
            // The notification article is passed on only when its type is "documento"; unlike the
            // deep link branch, the splash does not finish here.
            val notificationArticle = intent.getSerializableExtra("NOTIFICATION_ARTICLE") as Article?

            val issuesIntent = Intent(this, S24Activity::class.java)
            issuesIntent.putExtra("IS_MAIN_ACTIVITY", true)
            issuesIntent.putExtra("APP_ACTION", appAction)
            if (notificationArticle != null && notificationArticle.type == "documento") {
                issuesIntent.putExtra("NOTIFICATION_ARTICLE", notificationArticle)
            }
            startActivity(issuesIntent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked. RESULT_CODE_OK resumes at favorites and the zip without
        // reloading the user, RESULT_CODE_CLOSED restarts at loadUserData, and any other code does
        // nothing.
        when (resultCode) {
            RESULT_CODE_OK -> {
                RealmHelper.recoverOldFavorites(this)
                loadZip()
            }
            RESULT_CODE_CLOSED -> loadUserData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters once and nulls the field, so a second call does nothing.
        if (receiverPasswordChanged != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverPasswordChanged!!)
            receiverPasswordChanged = null
        }
    }

    /**
     * Intents delivered to a running instance only update appAction; getIntent still returns the
     * first intent, which redirectSetup and loadActivityHome read.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent)
        }
    }

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        // Only ACTION_VIEW intents are looked at; every other action is ignored.
        when(action) {
            Intent.ACTION_VIEW -> {
                handleDeepLink(intent.data)
            }
        }
    }

    private fun handleDeepLink(data: Uri?) {

        // More specific paths are tested before their prefixes; for example
        // "open/edicola/shopping" would otherwise match "open/edicola". A URI matching none of
        // them, including null printed as "null", leaves appAction unchanged.
        if(data.toString().contains("open/edicola/myproducts")) {
            appAction = "open/edicola/myproducts"
        } else if(data.toString().contains("open/edicola/shopping")) {
            appAction = "open/edicola/shopping"
        } else if(data.toString().contains("open/edicola")) {
            appAction = "open/edicola"
        } else if(data.toString().contains("open/brief")) {
            appAction = "open/brief"
        } else if(data.toString().contains("open/com/podcast")) {
            appAction = "open/com/podcast"
        } else if(data.toString().contains("open/com")) {
            appAction = "open/com"
        } else if(data.toString().contains("open/24plus/podcast")) {
            appAction = "open/24plus/podcast"
        } else if(data.toString().contains("open/24plus")) {
            appAction = "open/24plus"
        } else if (data.toString().contains("APRI_AUDIOVERSIONI")) {
            appAction = "APRI_AUDIOVERSIONI"
        }
    }
}
