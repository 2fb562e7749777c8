/*
 * Declares the native actions a WebView page's script can request, covering local data, login,
 * registration, paywall, sharing, URLs, tracking, native ads and navigation. Every method returns
 * void and takes at most one String, often a JSON payload that the implementation must parse
 * itself.
 */
package it.taldelix.android.interfaces;

import android.webkit.JavascriptInterface;

/**
 * This interface describe methods used from javascript into a webview
 */

public interface WebAppInterface {
    /**
     * Returns nothing, so the value for key has to reach the page by some other route.
     */
    @JavascriptInterface
    void getLocalData(String key);

    @JavascriptInterface
    void saveLocalData(String json);

    @JavascriptInterface
    void openShareMenu(String json);

    @JavascriptInterface
    void openLogin();

    @JavascriptInterface
    void openRegistration();

    @JavascriptInterface
    void openPaywall();

    @JavascriptInterface
    void callURL(String url);

    @JavascriptInterface
    void openURL(String url);

    @JavascriptInterface
    void trackPage(String json);

    @JavascriptInterface
    void showNativeAdv(String json);

    @JavascriptInterface
    void trackEvent(String json);

    @JavascriptInterface
    void printArticle();

    @JavascriptInterface
    void hideSplashScreen();

    @JavascriptInterface
    void backPressedCallback(String json);

    @JavascriptInterface
    void closeReactInstance();

    @JavascriptInterface
    void saveFirstBoot(String json);

    @JavascriptInterface
    void restoreProducts();

    @JavascriptInterface
    void sendMail();

    @JavascriptInterface
    void openProfile();

    @JavascriptInterface
    void openEdicola();
}
