// Stand-in for com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK (OneTrust consent SDK): no banner, no consent given.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import java.util.ArrayList;
import java.util.List;

/** Starts at once, has no banner to show, holds no consent for any group; its screens close as soon as they open. */
public class OTPublishersHeadlessSDK {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OTEventListener> listeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {}

    public void startSDK(String domain, String domainId, String language, Object params, OTCallback callback) {
        main.post(() -> callback.onSuccess(new OTResponse(200, "Success", "{}")));
    }

    public boolean shouldShowBanner() { return false; }

    public void showBannerUI(AppCompatActivity activity) { dismissAll("Banner"); }

    public void showPreferenceCenterUI(FragmentActivity activity) { dismissAll("PreferenceCenter"); }

    public void addEventListener(OTEventListener listener) { listeners.add(listener); }

    /** 0: no consent given for the group. */
    public int getConsentStatusForGroupId(String groupId) { return 0; }

    /** No consent to pass on to a web page: an empty script. */
    public String getOTConsentJSForWebView() { return ""; }

    private void dismissAll(String view) {
        main.post(() -> {
            for (OTEventListener listener : new ArrayList<>(listeners)) listener.allSDKViewsDismissed(view);
        });
    }
}
