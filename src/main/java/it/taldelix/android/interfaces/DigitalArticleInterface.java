/*
 * Actions a digital article page's script can call: opening the gallery at an index passed as
 * text, callURL, openURL and playTTS.
 */
package it.taldelix.android.interfaces;

import android.webkit.JavascriptInterface;

public interface DigitalArticleInterface {
    @JavascriptInterface
    void openFullscreenGallery(final String index);

    @JavascriptInterface
    void callURL(final String url);

    @JavascriptInterface
    void openURL(final String url);

    @JavascriptInterface
    void playTTS();
}
