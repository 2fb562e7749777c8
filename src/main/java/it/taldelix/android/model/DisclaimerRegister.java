package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of accepting the disclaimer: statusCode 0 means registered.
 */
public class DisclaimerRegister {

    @SerializedName("statusCode")
    public Integer statusCode;
}
