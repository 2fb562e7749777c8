/*
 * Gson model for the ads proxy reply: the ADV_APP and ADV_COM JSON keys fill the two fields, and
 * either stays null when its key is absent.
 */
package it.taldelix.android.services.Ads;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.model.AdvApp;
import it.taldelix.android.model.AdvCom;

public class AdvResponse {

    @SerializedName("ADV_APP")
    private AdvApp advApp;

    @SerializedName("ADV_COM")
    private AdvCom advCom;

    public AdvApp getAdvApp() {
        return advApp;
    }

    public void setAdvApp(AdvApp advApp) {
        this.advApp = advApp;
    }

    public AdvCom getAdvCom() {
        return advCom;
    }

    public void setAdvCom(AdvCom advCom) {
        this.advCom = advCom;
    }
}
