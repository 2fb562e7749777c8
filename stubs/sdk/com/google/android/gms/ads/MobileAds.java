// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads): nothing to start, no ads are served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {}
}
