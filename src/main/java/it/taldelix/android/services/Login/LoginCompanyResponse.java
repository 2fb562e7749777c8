/*
 * Gson shape of a login reply whose "Result" carries userIdentity, friendlyname and username as
 * strings, on top of what BaseResponse maps. Field names follow the JSON keys as written. A
 * missing key leaves its field null, and a missing "Result" makes getResult() return null.
 */
package it.taldelix.android.services.Login;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.services.BaseResponse.BaseResponse;

public class LoginCompanyResponse extends BaseResponse {

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("userIdentity")
        public String userIdentity;
        @SerializedName("friendlyname")
        public String friendlyname;
        @SerializedName("username")
        public String username;

        public String getUserIdentity() { return userIdentity; }

        public String getFriendlyname() { return friendlyname; }

        public String getUsername() { return username; }
    }
}
