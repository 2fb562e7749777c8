/*
 * Gson model of app advertising settings: string values for ticker, discover and digital article
 * placements, plus smartphone and tablet interstitials held in the nested Interstitial class.
 * Every field is bound to its JSON key by @SerializedName, so Java fields can be renamed freely,
 * while the annotation strings must match the incoming JSON exactly.
 */
package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

public class AdvApp {

    @SerializedName("TICKER_SMARTPHONE")
    private String tickerSmartphone;
    @SerializedName("TICKER_TABLET")
    private String tickerTablet;
    /**
     * The Java names add Newsstand, but the JSON keys are just TICKER_MIDDLE and TICKER_TOP.
     */
    @SerializedName("TICKER_MIDDLE")
    private String tickerNewsstandMiddle;
    @SerializedName("TICKER_TOP")
    private String tickerNewsstandTop;
    @SerializedName("DISCOVER_MOBILE")
    private String discoverMobile;
    @SerializedName("DISCOVER_TABLET")
    private String discoverTablet;
    @SerializedName("DIGITAL_ARTICLE")
    private String digitalArticle;
    /**
     * Each device class has its own nested object, and either stays null when its key is absent
     * from the JSON.
     */
    @SerializedName("INTERSTITIAL_SMARTPHONE")
    private Interstitial interstitialSmartphone;
    @SerializedName("INTERSTITIAL_TABLET")
    private Interstitial interstitialTablet;

    /**
     * The discover values have getters but no setters, so only deserialization or reflection can
     * fill them.
     */
    public String getDiscoverMobile() {
        return discoverMobile;
    }

    public String getDiscoverTablet() {
        return discoverTablet;
    }

    public String getTickerSmartphone() {
        return tickerSmartphone;
    }

    public void setTickerSmartphone(final String tickerSmartphone) {
        this.tickerSmartphone = tickerSmartphone;
    }

    public String getTickerTablet() {
        return tickerTablet;
    }

    public void setTickerTablet(final String tickerTablet) {
        this.tickerTablet = tickerTablet;
    }

    public String getTickerNewsstandTop() {
        return tickerNewsstandTop;
    }

    public void setTickerNewsstandTop(final String tickerNewsstandTop) {
        this.tickerNewsstandTop = tickerNewsstandTop;
    }

    public String getTickerNewsstandMiddle() {
        return tickerNewsstandMiddle;
    }

    public void setTickerNewsstandMiddle(final String tickerNewsstandMiddle) {
        this.tickerNewsstandMiddle = tickerNewsstandMiddle;
    }

    public String getDigitalArticle() {
        return this.digitalArticle;
    }

    public void setDigitalArticle(final String digitalArticle) {
        this.digitalArticle = digitalArticle;
    }

    public Interstitial getInterstitialSmartphone() {
        return interstitialSmartphone;
    }

    public void setInterstitialSmartphone(final Interstitial interstitialSmartphone) {
        this.interstitialSmartphone = interstitialSmartphone;
    }

    public Interstitial getInterstitialTablet() {
        return interstitialTablet;
    }

    public void setInterstitialTablet(final Interstitial interstitialTablet) {
        this.interstitialTablet = interstitialTablet;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing AdvApp; its two fields come
     * from the keys numpag and adUnitID.
     */
    public class Interstitial {
        /**
         * Boxed Integer that is null when numpag is missing, so callers that unbox it must check
         * first.
         */
        @SerializedName("numpag")
        private Integer numpag;

        public Integer getNumpag() {
            return numpag;
        }

        public void setNumpag(final Integer numpag) {
            this.numpag = numpag;
        }

        @SerializedName("adUnitID")
        private String adUnitID;

        public String getAdUnitID() {
            return adUnitID;
        }

        public void setAdUnitID(final String adUnitID) {
            this.adUnitID = adUnitID;
        }
    }
}
