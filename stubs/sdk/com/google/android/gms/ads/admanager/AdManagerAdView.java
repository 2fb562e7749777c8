// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView (Google Mobile Ads): an empty frame; every load finds no ad.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/**
 * Unlike the real view, loadAd requests nothing: it posts a no-fill failure (code 3) to the main
 * thread unless destroyed.
 */
public class AdManagerAdView extends FrameLayout {
    private static final int NO_FILL = 3;
    private AdListener adListener;
    private String adUnitId;
    private boolean destroyed;

    public AdManagerAdView(Context context) { super(context); }

    public void setAdListener(AdListener listener) { adListener = listener; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String id) { adUnitId = id; }

    public void setAdSizes(AdSize... sizes) {}

    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) adListener.onAdFailedToLoad(new LoadAdError(NO_FILL));
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
