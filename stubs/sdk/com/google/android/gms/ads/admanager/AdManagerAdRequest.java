// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (Google Mobile Ads).
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    private AdManagerAdRequest() {}

    public static class Builder {
        public AdManagerAdRequest build() { return new AdManagerAdRequest(); }
    }
}
