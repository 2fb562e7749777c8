package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * One conf-service setting. Despite its name, url holds the value of any setting (a flag, a text,
 * a version, an address).
 */
public class ConfService {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
