package it.taldelix.android.react;

import android.webkit.WebChromeClient;

/**
 * The chrome client type ReactActivity holds for its web app.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {
}
