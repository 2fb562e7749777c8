package it.taldelix.android.services.BaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API24 reply: {"Success": bool, "Exception": {...} or null, "Result": ...}.
 * Subclasses add their Result.
 */
public class BaseResponse {

    @SerializedName("Success")
    private boolean success;

    @SerializedName("Exception")
    private Exception exception;

    public boolean getSuccess() { return success; }

    public Exception getException() { return exception; }
}
