package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Disclaimer implements Serializable {

    /**
     * JSON key "disclaimer" maps to disclaimerAccepted, which getDisclaimerAccepted and
     * setDisclaimerAccepted read and write. The public fields can also be changed directly.
     */
    @SerializedName("disclaimer")
    public String disclaimerAccepted;

    @SerializedName("disclaimerUrl")
    public String disclaimerUrl;

    /**
     * @return The disclaimerAccepted
     */
    public String getDisclaimerAccepted() {
        return disclaimerAccepted;
    }

    /**
     * @param disclaimerAccepted The disclaimerAccepted
     */
    public void setDisclaimerAccepted(final String disclaimerAccepted) {
        this.disclaimerAccepted = disclaimerAccepted;
    }

    /**
     * @return The disclaimerUrl
     */
    public String getDisclaimerUrl() {
        return disclaimerUrl;
    }

    /**
     * @param disclaimerUrl The disclaimerUrl
     */
    public void setDisclaimerUrl(final String disclaimerUrl) {
        this.disclaimerUrl = disclaimerUrl;
    }
}
