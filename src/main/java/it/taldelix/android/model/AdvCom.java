/*
 * Gson model of seven string ad slots, keyed TOP, BOTTOM, MIDDLE, NATIVE, BRANDCONNECT, INREAD and
 * TICKER; it declares no getters or setters.
 */
package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

public class AdvCom {
    @SerializedName("TOP")
    private String top;
    @SerializedName("BOTTOM")
    private String bottom;
    @SerializedName("MIDDLE")
    private String middle;
    @SerializedName("NATIVE")
    private String nativeAdv;
    @SerializedName("BRANDCONNECT")
    private String brandConnect;
    @SerializedName("INREAD")
    private String inRead;
    @SerializedName("TICKER")
    private String ticker;

}
