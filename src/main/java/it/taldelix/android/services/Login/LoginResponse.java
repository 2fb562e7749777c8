/*
 * Gson shape of a login reply whose "Result" holds one string under "res". A missing "Result"
 * leaves getResult() null, so check it before calling getRes().
 */
package it.taldelix.android.services.Login;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.services.BaseResponse.BaseResponse;

public class LoginResponse extends BaseResponse {

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public static class Result {
        // the user identity
        @SerializedName("res")
        public String res;

        public String getRes() { return res; }
    }
}
