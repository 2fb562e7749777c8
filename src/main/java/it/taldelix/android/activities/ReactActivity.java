/*
 * Hosts a web app stored on the device in a WebView and acts as the bridge between that page and
 * the native screens. onCreate loads the page, and when it finishes, LOAD_APPLICATION hands it the
 * configuration. After that, native events such as the back key, connectivity, credentials and
 * screen size reach the page through callJavascriptFunction, which runs window.callFunction on the
 * main thread. The page calls back through the @JavascriptInterface methods, which WebView runs
 * off the main thread, so most of them post their UI work to uiHandler. A 30 s watchdog falls back
 * to S24Activity if the page never hides its splash.
 */
package it.taldelix.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import io.realm.Realm;

import it.taldelix.android.activities.R;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.common.ReactConfig;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.common.SharedPrefManager;
import it.taldelix.android.common.WebtrekkManager;
import it.taldelix.android.interfaces.WebAppInterface;
import it.taldelix.android.main.NetworkChangeReceiver;
import it.taldelix.android.main.NetworkChangeReceiverInterface;
import it.taldelix.android.model.CustomRealmObj;
import it.taldelix.android.model.User;
import it.taldelix.android.react.VideoEnabledWebChromeClient;
import it.taldelix.android.realm.RealmHelper;
import it.taldelix.android.services.GenericApiCallServices.GenericRequest;
import it.taldelix.android.utils.AnimationUtils;
import it.taldelix.android.utils.Connectivity;
import it.taldelix.android.utils.PaywallProductsPriceHelper;
import it.taldelix.android.utils.Utils;
import it.taldelix.android.views.Dialogs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ReactActivity extends AppCompatActivity implements WebAppInterface, NetworkChangeReceiverInterface {

    /**
     * Also used as the key under which NetworkChangeReceiver starts and stops checking for this
     * screen, so start and stop must use the same value.
     */
    private final String TAG = "ReactActivity";

    public static final String OPEN_FRAGMENT_LOGIN_KEY = "OPEN_FRAGMENT_LOGIN_KEY";
    private WebView webview;
    /**
     * Main-looper handler used both to marshal bridge calls onto the UI thread and to run the
     * splash watchdog; onDestroy clears every pending post on it.
     */
    private Handler uiHandler;
    /**
     * Set by onBackPressed and consumed by backPressedCallback, so only a page reply that follows
     * a real back press can close the app.
     */
    private boolean backWasPressed;
    /**
     * Starts true and is cleared only by hideSplashScreen; the watchdog reads it to decide whether
     * to abandon this screen.
     */
    private boolean splashVisible = true;
    /**
     * True during the 2000 ms window after the first unhandled back press; a second unhandled
     * press inside that window ends the task.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private RelativeLayout connectivityView;
    /**
     * Set once the page has finished loading and received LOAD_APPLICATION; it gates the pushes
     * that assume window.callFunction already exists.
     */
    private boolean reactAppStarted;
    private VideoEnabledWebChromeClient webChromeClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_react);

        // Phones are locked to portrait, while tablets keep free rotation and rely on
        // onConfigurationChanged to report new sizes.
        if (!User.getInstance().isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        uiHandler = new Handler(Looper.getMainLooper());

        // The receiver is built in a field initializer, so it already exists here; broadcasts that
        // arrive before the page has started are dropped by its reactAppStarted check.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverUpdateCredentialsInfo, S24Activity.INTENT_FILTER_UPDATE_CREDENTIALS_INFO);

        // The watchdog is armed before loading so that a missing or failing page still leads back
        // to S24Activity.
        reactRecoveryMode();

        loadHomePage();
    }

    /**
     * Watchdog: if the page has not hidden the splash within 30000 ms, fall back to S24Activity
     * and close this screen. CLEAR_TOP|SINGLE_TOP reuses an existing S24Activity instead of
     * stacking a new one. The timer runs once and is cancelled only in onDestroy, so
     * hideSplashScreen must arrive within about 29.5 s, given its own 500 ms delay.
     */
    private void reactRecoveryMode() {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashVisible) {
                    Intent mainActivityIntent = new Intent(ReactActivity.this, S24Activity.class);
                    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ReactActivity.this.startActivity(mainActivityIntent);
                    ReactActivity.this.finish();
                }
            }
        }, 30000);
    }

    private void loadHomePage() {

        webview = findViewById(R.id.web_view);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Exposes this activity to the page as window.AndroidInterface; only the methods marked
        // @JavascriptInterface are reachable from script.
        webview.addJavascriptInterface(this, "AndroidInterface");
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                JSONObject additionalParameters = new JSONObject();
                try {
                    additionalParameters.put("connection", User.getInstance().isAppOnline() ? "online" : "offline");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String parameters = ReactConfig.getConfigurationParametersStringWithAdditionalInfo(ReactActivity.this, additionalParameters);
                S24Log.i(TAG, "LOAD_APPLICATION " + parameters);
                callJavascriptFunction("LOAD_APPLICATION", parameters);
                reactAppStarted = true;
            }


            @Override
            public void onReceivedError(WebView webview, WebResourceRequest request, WebResourceError webviewError) {
                super.onReceivedError(webview, request, webviewError);
            }
        });
        String appPath = User.getInstance().getReactPackagePath();

        // With no package path, or no build/index.html under it, nothing loads, and the watchdog
        // later returns to S24Activity.
        if (appPath != null) {
            appPath = appPath.concat("/build/index.html");
            File file = new File(appPath);
            if (file.exists()) {
                webview.loadUrl("file://" + file.getAbsolutePath());
            }
        }
    }

    /**
     * Fills the placeholders in the email_body template with device, OS, app version, version code
     * and network type, then opens a send-to chooser addressed by the email_feedback resource with
     * an empty subject and the URI-encoded body.
     */
    public static void sendEmail(Context context) {
        String body = context.getResources().getString(R.string.email_body).replace("__DEVICE_MODEL__", DeviceInfo.getDeviceName());
        body = body.replace("__OS_VERSION__", DeviceInfo.getDeviceOSVersion());
        body = body.replace("__APP_VERSION__", DeviceInfo.getAppVersion(context));
        body = body.replace("__VERSION_CODE__", DeviceInfo.getVersionCode(context));
        body = body.replace("__NETWORK__", Connectivity.getNetworkType(context));
        Uri uri = Uri.parse(context.getResources().getString(R.string.email_feedback) + "?"
                + "subject=" + Uri.encode("")
                + "&body=" + Uri.encode(body));
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(uri);
        context.startActivity(Intent.createChooser(i, "Invia email"));
    }


    /**
     * Requests an interstitial from the ad library for the given unit and logs whether loading
     * succeeded or failed; a null unit does nothing.
     */
    private void showInterstitial(String adUnitId) {

        if (adUnitId != null) {

            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            AdManagerInterstitialAd.load(this, adUnitId, adRequest, new AdManagerInterstitialAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    S24Log.i("onAdFailedToLoad", "onAdFailedToLoad");

                }

                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    S24Log.i("onAdLoaded", "onAdLoaded");
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        callJavascriptFunction("BACK_PRESSED");
        backWasPressed = true;
    }

    /**
     * Posts to the main thread because evaluateJavascript must run there, and callers include
     * bridge methods that WebView runs on its own thread; quote turns BACK_PRESSED into the string
     * literal "BACK_PRESSED".
     */
    private void callJavascriptFunction(final String function) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                final String javascriptCall = "javascript:window.callFunction(" + JSONObject.quote(function) + ")";
                S24Log.v(TAG, "jsCall=> " + javascriptCall);
                webview.evaluateJavascript(javascriptCall, null);
            }
        });
    }

    /**
     * The parameter is inserted unquoted, so it must already be a JavaScript expression: JSON
     * text, a number such as 18, or a quoted literal such as 'online'.
     */
    private void callJavascriptFunction(final String function, final String param) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                final String javascriptCall = "javascript:window.callFunction(" + JSONObject.quote(function) + ", " + param + ")";
                S24Log.v(TAG, "jsCall=> " + javascriptCall);
                webview.evaluateJavascript(javascriptCall, null);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void openURL(String param) {

        S24Log.v("JS:openURL", param);
        if (User.getInstance().isAppOnline()) {
            String url = "";
            boolean needS24Login = true;
            try {
                JSONObject jsonObjectParam = new JSONObject(param);
                if (jsonObjectParam.has("url")) {
                    url = jsonObjectParam.getString("url");
                }
                if (jsonObjectParam.has("needS24Login")) {
                    needS24Login = jsonObjectParam.getBoolean("needS24Login");
                }

            } catch (JSONException e) {
            }

            if (url.length() > 0) {
                String finalUrl = url;
                boolean finalNeedS24Login = needS24Login;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent externalURLIntent = new Intent(ReactActivity.this, BrowserActivity.class);
                        externalURLIntent.putExtra("BROWSER_URL", finalUrl);
                        externalURLIntent.putExtra("BROWSER_NEEDS_LOGIN", finalNeedS24Login);
                        ReactActivity.this.startActivity(externalURLIntent);
                    }
                });

            }
        } else {
            Dialogs.showGenericErrorDialog(this, R.string.error, R.string.error_not_connected);
        }
    }

    @JavascriptInterface
    @Override
    public void callURL(String param) {

        S24Log.v("JS:callURL", param);
        try {
            JSONObject jsonObjectParam = new JSONObject(param);
            GenericRequest.getInstance(this).doRequest(jsonObjectParam, new GenericRequest.GenericCallback() {
                @Override
                public void onResponseReceived(String response, String callback) {
                    S24Log.v("JS:callURL response", response);
                    try {
                        JSONObject json = new JSONObject();
                        if (response != null && response.length() > 0) {
                            // Only a JSON object or array counts as success: a reply such as ok
                            // tokenizes to a plain string and, like an empty or null reply, is
                            // sent back with error true and an empty response.
                            Object jsonToken = new JSONTokener(response).nextValue();
                            if (jsonToken instanceof JSONObject ||
                                    jsonToken instanceof JSONArray) {
                                json.put("request", jsonObjectParam);
                                json.put("response", jsonToken);
                                json.put("error", false);
                                callJavascriptFunction(callback, json.toString());
                                return;
                            }
                        }
                        S24Log.e("Json", "Invalid json:" + response);
                        json.put("request", jsonObjectParam);
                        json.put("response", "");
                        json.put("error", true);
                        callJavascriptFunction(callback, json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    @Override
    public void backPressedCallback(String param) {

        S24Log.v("JS:backPressedCallback", param);
        try {
            JSONObject jsonObjectParam = new JSONObject(param);
            boolean success = jsonObjectParam.getBoolean("success");
            if (backWasPressed) {
                backWasPressed = false;
                if (!success) {

                    if (doubleBackToExitPressedOnce) {
                        finishAndRemoveTask();
                        return;
                    }

                    this.doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, "Premi ancora per chiudere l'applicazione", Toast.LENGTH_SHORT).show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
            }
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    @Override
    public void hideSplashScreen() {
        S24Log.v("JS:hideSplashScreen", "hideSplashScreen");
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashVisible = false;
            }
        }, 500);

    }

    @JavascriptInterface
    @Override
    public void openEdicola() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                S24Log.v("JS:openEdicola", "openEdicola");
                Intent edicolaIntent = new Intent(ReactActivity.this, S24Activity.class);
                ReactActivity.this.startActivity(edicolaIntent);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void openProfile() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                S24Log.v("JS:openProfile", "openProfile");
                Intent profileIntent = new Intent(ReactActivity.this, ProfileActivity.class);
                ReactActivity.this.startActivity(profileIntent);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void openLogin() {
        // Same target as openProfile, plus OPEN_FRAGMENT_LOGIN_KEY so that ProfileActivity can
        // start on its login part; restoreProducts also reuses it for users who are not logged in.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                S24Log.v("JS:openLogin", "openLogin");
                Intent profileIntent = new Intent(ReactActivity.this, ProfileActivity.class);
                profileIntent.putExtra(OPEN_FRAGMENT_LOGIN_KEY, true);
                ReactActivity.this.startActivity(profileIntent);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void openRegistration() {
        S24Log.v("JS:openRegistration", "openRegistration");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                S24Log.v("JS:openRegistration", "openRegistration");
                Intent profileIntent = new Intent(ReactActivity.this, ProfileActivity.class);
                profileIntent.putExtra("OPEN_FRAGMENT_REGISTER_KEY", true);
                ReactActivity.this.startActivity(profileIntent);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void openPaywall() {

        S24Log.v("JS:openPaywall", "openPaywall");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (User.getInstance().isAppOnline()) {

                    WebtrekkManager.getInstance().trackPaywallPage(null);

                    String paywallUrl = SharedPrefManager.getInstance(getApplicationContext()).getPaywallUrl();
                    PaywallProductsPriceHelper.INSTANCE.retrieveProductsPriceSync(ReactActivity.this);

                    Intent externalURLIntent = new Intent(ReactActivity.this, BrowserActivity.class);
                    externalURLIntent.putExtra("BROWSER_URL", paywallUrl);
                    externalURLIntent.putExtra("BROWSER_TITLE", getString(R.string.subscribe));
                    ReactActivity.this.startActivity(externalURLIntent);

                }else{
                    Dialogs.showGenericErrorDialog(ReactActivity.this, R.string.error, R.string.error_not_connected);
                }
            }
        });
    }

    @JavascriptInterface
    @Override
    public void restoreProducts() {
        S24Log.v("JS:restoreProducts", "restoreProducts");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (User.getInstance().isAppOnline()) {
                    if (User.getInstance().isLogged()) {
                        Intent restoreIntent = new Intent(ReactActivity.this, PurchaseActivity.class);
                        restoreIntent.putExtra("SUBSCRIPTION_RECOVER_KEY", true);
                        ReactActivity.this.startActivity(restoreIntent);
                    } else {
                        openLogin();
                    }
                }else{
                    Dialogs.showGenericErrorDialog(ReactActivity.this, R.string.error, R.string.error_not_connected);
                }
            }
        });
    }

    @JavascriptInterface
    @Override
    public void sendMail() {

        S24Log.v("JS:sendMail", "sendMail");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                sendEmail(ReactActivity.this);
            }
        });

    }

    @JavascriptInterface
    @Override
    public void openShareMenu(String param) {

        S24Log.v("JS:openShareMenu", param);
        try {
            JSONObject jsonObjectParam = new JSONObject(param);
            String shareUrl = jsonObjectParam.getString("document");

            uiHandler.post(new Runnable() {
                @Override
                public void run() {

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);

                    // The same text is repeated as replacement extras keyed by one target package,
                    // so the chooser hands that app its own copy of the shared URL.
                    Bundle facebookExtras = new Bundle();
                    facebookExtras.putString(Intent.EXTRA_TEXT, shareUrl);

                    // replacement extras for the Facebook app
                    Bundle replacementExtras = new Bundle();
                    replacementExtras.putBundle("com.facebook.katana", facebookExtras);

                    shareIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacementExtras);

                    ReactActivity.this.startActivity(Intent.createChooser(shareIntent, "Condividi"));
                }
            });
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    @Override
    public void printArticle() {

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Prints whatever the WebView shows at the moment, through its own print adapter,
                // with default attributes and a job name built from the app name.
                PrintManager pm = (PrintManager) ReactActivity.this.getSystemService(Context.PRINT_SERVICE);
                PrintDocumentAdapter pda;
                pda = webview.createPrintDocumentAdapter();
                pm.print(getString(R.string.app_name) + " - Stampa articolo", pda, new PrintAttributes.Builder().build());
            }
        });
    }


    @Override
    @JavascriptInterface
    public void getLocalData(String param) {

        S24Log.v("JS:getLocalData", param);
        try {
            JSONObject jsonObjectParam = new JSONObject(param);
            String uniqueId = jsonObjectParam.getString("uniqueId");
            String callback = jsonObjectParam.getString("callback");
            String response = "";
            try (Realm realm = RealmHelper.getRealmInstance()) {
                CustomRealmObj customRealmObj = realm.where(CustomRealmObj.class).equalTo("uniqueId", uniqueId).findFirst();
                if (customRealmObj != null) {
                    response = customRealmObj.getResponseJsonString();
                }
            }
            S24Log.v("JS:getLocalData", "UNIQUE ID: " + uniqueId + " response: " + response);
            callJavascriptFunction(callback, response);


        } catch (Exception e) {

        }
    }

    @Override
    @JavascriptInterface
    public void saveLocalData(String param) {

        S24Log.v("JS:saveLocalData", param);
        try {
            JSONObject jsonObjectParam = new JSONObject(param);
            String uniqueId = jsonObjectParam.getString("uniqueId");
            String type = jsonObjectParam.has("type") ? jsonObjectParam.getString("type") : "";
            String data = jsonObjectParam.has("data") ? jsonObjectParam.getString("data") : "";
            CustomRealmObj customRealmObj = new CustomRealmObj();
            customRealmObj.setUniqueId(uniqueId);
            customRealmObj.setType(type);
            customRealmObj.setResponseJsonString(data);
            try (Realm realm = RealmHelper.getRealmInstance()) {
                realm.beginTransaction();
                realm.insertOrUpdate(customRealmObj);
                realm.commitTransaction();
            }
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    @Override
    public void showNativeAdv(String param) {

        S24Log.v("JS:showNativeAdv", "showNativeAdv");

        String adUnitId = "";
        try {
            JSONObject jsonObjectParam = new JSONObject(param);
            adUnitId = jsonObjectParam.getString("adUnitId");
        } catch (Exception e) {

        }

        if (adUnitId.length() > 0) {
            String finalAdUnit = adUnitId;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    showInterstitial(finalAdUnit);
                }
            });
        }
    }

    @JavascriptInterface
    @Override
    public void closeReactInstance() {
        S24Log.v("JS", "JS:closeReactInstance");

    }


    @JavascriptInterface
    @Override
    public void saveFirstBoot(String param) {
        S24Log.v("JS:saveFirstBoot", param);

        try {
            JSONObject jsonObjectParam = new JSONObject(param);
            String rootview = jsonObjectParam.getString("rootview");

            SharedPrefManager.getInstance(this).setFirstBoot(false);

            if (rootview.equalsIgnoreCase("newsstand")) {
                Intent intent = new Intent(ReactActivity.this, S24Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ReactActivity.this.startActivity(intent);
                finish();
            }

        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    @Override
    public void trackPage(String param) {
        S24Log.v("JS:trackPage", param);

        try {

            HashMap<String, String> parameters = new HashMap<>();
            JSONObject jsonParams = new JSONObject(param);
            if (jsonParams.has("pagename")) {

                String pagename = jsonParams.getString("pagename");

                if (jsonParams.has("parameters")) {
                    Object jsonToken = jsonParams.get("parameters");
                    if (jsonToken instanceof JSONObject) {
                        parameters = Utils.jsonToMap(jsonParams.getJSONObject("parameters"));
                    }
                }

                WebtrekkManager.getInstance().trackPageWithParams(pagename, parameters);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void trackEvent(String param) {
        S24Log.v("JS:trackEvent", param);
        try {
            JSONObject jsonParams = new JSONObject(param);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * Called from onResume and paired with stopCheckingConnection in onPause, so connectivity
     * callbacks arrive only while this screen is in the foreground.
     */
    public void startCheckingConnection() {
        NetworkChangeReceiver.getInstance().startChecking(this, TAG);
    }

    public void stopCheckingConnection() {
        NetworkChangeReceiver.getInstance().stopChecking(TAG);
    }

    /**
     * The page is told first, if it has started, and then the offline banner is shown; goOnline
     * mirrors this and hides the banner.
     */
    @Override
    public void goOffline() {
        updateConnectionStatus();
        showConnectivityView();
    }

    @Override
    public void goOnline() {
        updateConnectionStatus();
        hideConnectivityView();
    }

    /**
     * The view is looked up once and cached; the close listener is set again on each show, which
     * only replaces the previous one.
     */
    private void showConnectivityView() {
        if (connectivityView == null) {
            connectivityView = findViewById(R.id.connectivity_layout);
        }

        findViewById(R.id.connectivity_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideConnectivityView();
            }
        });

        AnimationUtils.animateView(connectivityView, View.VISIBLE, 1.0f);
    }

    /**
     * Does nothing if the banner was never shown, because the cached view is still null.
     */
    protected void hideConnectivityView() {
        if (connectivityView != null) {
            AnimationUtils.animateView(connectivityView, View.GONE, 0.0f);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sends the new screen size as JSON text, so the page can relayout after rotation or
        // resizing.
        callJavascriptFunction("UPDATE_SCREEN_SIZE", ReactConfig.getScreenSize(this).toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        User.getInstance().setActivity(this);
        startCheckingConnection();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCheckingConnection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending post, including the splash watchdog and any queued JS calls, so
        // none of them runs against a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
        // Each receiver is nulled after it is unregistered, so the null checks keep a repeated
        // call from unregistering it twice.
        if (receiverUpdateCredentialsInfo != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverUpdateCredentialsInfo);
            receiverUpdateCredentialsInfo = null;
        }
        if (receiverUpdateFontSize != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverUpdateFontSize);
            receiverUpdateFontSize = null;
        }
        if (receiverChangeDwp != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverChangeDwp);
            receiverChangeDwp = null;
        }
    }

    private BroadcastReceiver receiverUpdateCredentialsInfo = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Send immediately if react app already started
            if (reactAppStarted) {
                String userInfo = ReactConfig.getUserInfo().toString();
                callJavascriptFunction("SET_USER_INFO", userInfo);
            }
        }
    };

    private BroadcastReceiver receiverUpdateFontSize = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing FONT_SIZE extra is read as 0 by getInt, and the value is sent as a
                // bare number.
                int size = bundle.getInt("FONT_SIZE");
                callJavascriptFunction("UPDATE_FONT_SIZE", String.valueOf(size));
            }
        }
    };

    private BroadcastReceiver receiverChangeDwp = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            callJavascriptFunction("DWP_NOTIFICATION");
        }
    };

    private void updateConnectionStatus() {
        if (reactAppStarted) {
            // The inner quotes make the argument a JS string literal, giving
            // window.callFunction("UPDATE_CONNECTION_STATUS", 'online').
            callJavascriptFunction("UPDATE_CONNECTION_STATUS", User.getInstance().isAppOnline() ? "'online'" : "'offline'");
        }
    }

}
