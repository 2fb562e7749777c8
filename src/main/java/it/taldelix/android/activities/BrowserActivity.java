/*
 * Shows a URL in a WebView chosen through intent extras, with a header style picked from
 * BROWSER_TYPE_KEY and an optional login step that refreshes the user identity before loading a
 * proxy endpoint with identity headers. The WebViewClient treats URLs containing "s24" or "dsh" as
 * in-app commands: closing, starting PurchaseActivity for a purchase or restore, or loading a
 * tracked page. Every page start, page finish and intercepted navigation pushes the OneTrust
 * consent script into the page, so oneTrustSetting must create the SDK before the first such
 * callback. A partial wake lock and a foreground media service are held while podcast URLs play,
 * and they are released on back, close or destroy.
 */
package it.taldelix.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import it.taldelix.android.Params;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.common.WebtrekkManager;
import it.taldelix.android.model.User;
import it.taldelix.android.services.MediaPlaybackService;
import it.taldelix.android.utils.Utils;
import it.taldelix.android.views.Dialogs;

import java.util.HashMap;
import java.util.Map;

public class BrowserActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Keys and values for the intent extras this activity reads; BROWSER_TYPE_KEY carries one of
     * the BROWSER_TYPE_* strings as its value.
     */
    public static final String BROWSER_URL = "BROWSER_URL";
    public static final String URL_DOT_COM = "URL_DOT_COM";
    public static final String BROWSER_NEEDS_LOGIN = "BROWSER_NEEDS_LOGIN";
    public static final String BROWSER_TYPE_KEY = "BROWSER_TYPE_KEY";
    public static final String BROWSER_TYPE_MODAL = "BROWSER_TYPE_MODAL";
    public static final String BROWSER_TESTATA = "BROWSER_TESTATA";
    public static final String BROWSER_TITLE = "BROWSER_TITLE";
    public static final String BROWSER_TYPE_NO_HEADER = "BROWSER_TYPE_NO_HEADER";
    public static final String BROWSER_TYPE_SHOPPING = "BROWSER_TYPE_SHOPPING";
    /**
     * Loaded after a load error; onPageFinished treats arriving at this URL as still being in the
     * error state.
     */
    private final String BLANK_PAGE = "about:blank";

    /**
     * True while the WebView shows the blank error page; back handling then closes the activity
     * instead of stepping back into the failed history.
     */
    private boolean webviewError;

    private WebView webView;

    private ProgressBar progressBar;

    /**
     * Last page title reported by the WebChromeClient, used as the share subject; it starts empty,
     * so no subject is sent before a title arrives.
     */
    private String mTitle = "";

    private OTPublishersHeadlessSDK otPublishersHeadlessSDK;

    /**
     * Created lazily by acquireWakeLock and reused for the activity's lifetime; its held state
     * decides whether the media service gets started or stopped.
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.s24browser_layout);

        // Phones are locked to portrait; tablets keep the system orientation.
        if (!User.getInstance().isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();

        // url must be non-null, because it is tested for ".pdf" below without a null check.
        String url = intent.getStringExtra(BROWSER_URL);
        boolean needsLogin = intent.getBooleanExtra(BROWSER_NEEDS_LOGIN, false);
        String headerType = intent.getStringExtra(BROWSER_TYPE_KEY);

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        // JavaScript must be enabled for the consent script that sendConsentToWebView runs through
        // evaluateJavascript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Clearing the cache, including disk files, on every open makes each page load fetch fresh
        // content.
        webView.clearCache(true);

        View headerBlack = findViewById(R.id.browser_header_black);
        View headerGray = findViewById(R.id.browser_header_gray);


        findViewById(R.id.close_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeBrowser();
                    }
                }
        );

        // Modal centres the WebView, no-header shows neither header, shopping shows the black
        // header, and any other value or a missing type shows the gray one.
        if (headerType != null) {
            if (headerType.equals(BROWSER_TYPE_MODAL)) {
                float width = getResources().getDimension(R.dimen.browser_modal_width);
                float height = getResources().getDimension(R.dimen.browser_modal_height);
                LinearLayout.LayoutParams paramsForWebView = (LinearLayout.LayoutParams)webView.getLayoutParams();
                paramsForWebView.gravity = Gravity.CENTER;
                webView.setLayoutParams(paramsForWebView);

            } else if (headerType.equals(BROWSER_TYPE_NO_HEADER)) {


            } else if (headerType.equals(BROWSER_TYPE_SHOPPING)) {
                headerBlack.setVisibility(View.VISIBLE);
            } else {
                headerGray.setVisibility(View.VISIBLE);
            }

        } else {
            headerGray.setVisibility(View.VISIBLE);
        }

        // Records each page title so that shareUrl can use it as the subject.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                mTitle = title;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                webView.loadUrl(BLANK_PAGE);
                webviewError = true;
                progressBar.setVisibility(View.GONE);
                Intent intent = getIntent();
                boolean linkDotCom = intent.getBooleanExtra(URL_DOT_COM, false);
                if (linkDotCom) {

                    Dialogs.showGenericErrorDialog(
                            BrowserActivity.this,
                            R.string.unreachable_dotcom_title,
                            R.string.unreachable_dotcom_msg);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                sendConsentToWebView();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                sendConsentToWebView();
                progressBar.setVisibility(View.INVISIBLE);
                // Reaching the blank page keeps the error flag set; any other finished page clears
                // it, so a later successful navigation re-enables back history.
                if (url.equals(BLANK_PAGE)) {

                    webviewError = true;
                } else {

                    webviewError = false;
                }
            }

            // Returning true stops the WebView from loading the URL itself. Every URL containing
            // "s24" or "dsh" is consumed whether or not a known command matched, and all other
            // URLs load normally.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                sendConsentToWebView();
                // Podcast URLs take a partial wake lock and start the foreground media service,
                // with screen-keep-on turned off.
                if(url.contains("podcast.taldelix.com")){
                    webView.setKeepScreenOn(false);
                    acquireWakeLock();
                }

                if (url.contains("s24") || url.contains("dsh")) {
                    // Commands are matched by substring in this order: close, buy, recover, open
                    // page. For example, a URL containing both "buyProduct" and "closeWebview"
                    // only closes.
                    if (url.contains("closeWebview") || url.contains("openApplication")) {

                        closeBrowser();

                    } else if (url.contains("buyProduct")) {
                        // Purchases need a logged-in user; otherwise the profile screen opens on
                        // its login fragment, and the URL is still consumed.
                        boolean isLogged = User.getInstance().isLogged();

                        if (isLogged) {

                            Uri uri = Uri.parse(url);
                            // purchaseCode must be present, since toLowerCase is called on it
                            // directly; the two qv codes may be null and are passed on as they
                            // are.
                            String codSub = uri.getQueryParameter("purchaseCode").toLowerCase();
                            String codeQV1 = uri.getQueryParameter("qv1PurchaseCode");
                            String codeQV2 = uri.getQueryParameter("qv2PurchaseCode");

                            Intent purchaseIntent =
                                    new Intent(BrowserActivity.this, PurchaseActivity.class);
                            purchaseIntent.putExtra(
                                    "SUBSCRIPTION_ID_KEY", codSub);
                            purchaseIntent.putExtra(
                                    "SUBSCRIPTION_QV1CODE_KEY", codeQV1);
                            purchaseIntent.putExtra(
                                    "SUBSCRIPTION_QV2CODE_KEY", codeQV2);

                            // The unique insert id is forwarded only when this activity was itself
                            // started with one.
                            if (getIntent().getStringExtra(
                                            "PRODUCT_INSERT_UNIQUE_ID_KEY") != null) {

                                purchaseIntent.putExtra(
                                                "PRODUCT_INSERT_UNIQUE_ID_KEY",
                                        getIntent().getStringExtra(
                                                "PRODUCT_INSERT_UNIQUE_ID_KEY"));
                            }

                            // Request code 999 is not checked in onActivityResult, so any
                            // RESULT_OK from the purchase screen closes the browser.
                            startActivityForResult(purchaseIntent, 999);

                        } else {

                            openLogin();
                        }
                    }else if (url.contains("recoverProducts")) {

                        boolean isLogged = User.getInstance().isLogged();

                        if (isLogged) {

                            Intent purchaseIntent = new Intent(BrowserActivity.this, PurchaseActivity.class);
                            purchaseIntent.putExtra("SUBSCRIPTION_RECOVER_KEY", true);
                            startActivityForResult(purchaseIntent, 999);

                        } else {

                            openLogin();
                        }
                    }else if (url.contains("openPage")) {
                        // The page is loaded in this WebView only when both parameters are present
                        // and page uses an http or https scheme; otherwise the command is dropped,
                        // although it is still consumed.
                        Uri uri = Uri.parse(url);
                        String trackId = uri.getQueryParameter("trackid");
                        String page = uri.getQueryParameter("page");
                        if (page != null && trackId !=null && isWebUrl(page)) {
                            WebtrekkManager.getInstance().trackSubscriptionPage(trackId);
                            webView.loadUrl(page);
                        }
                    }

                    return true;
                }

                return false;
            }
        });

        if(url.contains(".pdf")){
            url = url.replace("?externalURL", "");
            url = "https://docs.google.com/gview?embedded=true&url="+Uri.encode(url);
        }

        // With login, loading waits for the identity refresh callback; the page is then requested
        // from the proxy endpoint, and the real URL travels in a header.
        if (needsLogin) {

            final String finalUrl = url;
            User.getInstance().updateUserIdentity(
                    BrowserActivity.this,
                    false,
                    new User.UserIdentityRefreshCallback() {
                        @Override
                        public void onComplete() {

                            Resources res = getResources();

                            String proxyUrl = Params.MOBAPP24_ENDPOINT_URL + Params.PROXY_URL;
                            // A missing username or identity is sent as an empty string rather
                            // than being omitted.
                            String mail = ""; //username mail
                            String userIdentity = "";
                            if (User.getInstance().getUsername() != null) {

                                mail = User.getInstance().getUsername();
                            }
                            if (User.getInstance().getUserIdentity() != null) {

                                userIdentity = User.getInstance().getUserIdentity();
                            }

                            String deviceID = DeviceInfo.getDeviceID(BrowserActivity.this);
                            Map<String, String> extraHeaders = new HashMap<>();
                            extraHeaders.put("testata", "S24");
                            extraHeaders.put("device-id", deviceID);
                            extraHeaders.put("real-url", finalUrl);
                            // check-hash is Utils.md5 over "S24:<deviceId>:<url>", built from the
                            // same values sent in device-id and real-url. For example, device
                            // "abc" and URL "u" hash the text "S24:abc:u".
                            extraHeaders.put(
                                    "check-hash",
                                    Utils.md5("S24:" + deviceID + ":" + finalUrl));
                            extraHeaders.put("email_address", mail);
                            extraHeaders.put("username", "");
                            extraHeaders.put("useridentity", userIdentity);

                            webView.loadUrl(proxyUrl, extraHeaders);
                        }
                    });
        } else {

            webView.loadUrl(url);
        }

        // The SDK must exist before the first WebView callback calls sendConsentToWebView.
        oneTrustSetting();
    }

    @Override
    protected void onDestroy() {
        // Releasing here stops the media service if the activity ends while a podcast lock is
        // still held.
        releaseWakeLock();
        super.onDestroy();

    }

    /**
     * One lock object is reused, and it is acquired without a timeout, so it stays held until
     * releaseWakeLock. The service is started only when the lock goes from free to held, so
     * repeated podcast URLs don't start it again.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::WebViewWakeLock");
        }

        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
            Intent intent = new Intent(this, MediaPlaybackService.class);
            startForegroundService(intent);
        }
    }

    /**
     * The service is stopped only when a lock is actually held, which pairs each start in
     * acquireWakeLock with one stop.
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            stopService(new Intent(this,MediaPlaybackService.class ));
        }
    }

    private void oneTrustSetting() {
        otPublishersHeadlessSDK = new OTPublishersHeadlessSDK(this);
    }

    /**
     * Only http and https schemes are accepted, case-insensitively; scheme-less values give a null
     * scheme and are rejected.
     */
    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Runs the SDK's consent script in the current page; the script's result is ignored.
     */
    private void sendConsentToWebView(){
        webView.evaluateJavascript("javascript:" + otPublishersHeadlessSDK.getOTConsentJSForWebView(), null);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Login is started without a result callback, so the consumed buy or restore command is not
     * retried after login.
     */
    private void openLogin() {
        Intent startProfileIntent =
                new Intent(BrowserActivity.this, ProfileActivity.class);
        startProfileIntent.
                putExtra("OPEN_FRAGMENT_LOGIN_KEY", true);
        startActivity(startProfileIntent);
    }

    /**
     * Goes back in history when possible unless the error page is showing; otherwise it closes.
     */
    private void onBackBrowser(){
        if (webView.canGoBack() && !webviewError) {
            webView.goBack();

        } else {

            closeBrowser();
        }
    }

    /**
     * Pauses WebView processing before finishing, and reports RESULT_OK so that a caller that
     * started this activity for a result sees the close.
     */
    private void closeBrowser(){
        webView.onPause();

        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Stop back button when webview is navigating
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack()) && !webviewError) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button_gray || id == R.id.back_button) {
            releaseWakeLock();
            onBackBrowser();
        } else if (id == R.id.close_button || id == R.id.close_button_gray) {
            releaseWakeLock();
            closeBrowser();
        } else if (id == R.id.button_share) {
            shareUrl(webView.getUrl());
        }
    }

    /**
     * Shares the URL as plain text through a chooser; the title is added as the subject only once
     * one has been received.
     */
    private void shareUrl(String urlToShare) {
        // Create the text message with a string
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        if (mTitle != null && !mTitle.isEmpty()) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);

        Intent chooseIntent = Intent.createChooser(sendIntent, "Condividi");
        startActivity(chooseIntent);
    }
}
