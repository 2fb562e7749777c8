// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public AdSize(int width, int height) {
    }
}
