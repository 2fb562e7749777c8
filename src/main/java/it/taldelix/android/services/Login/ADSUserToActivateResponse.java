/*
 * Gson-mapped response for a user-activation check. It extends BaseResponse and adds a "Result"
 * object holding a result string and a follow-up URL, exposed through plain getters and setters.
 */
package it.taldelix.android.services.Login;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.services.BaseResponse.BaseResponse;

public class ADSUserToActivateResponse extends BaseResponse {

    @SerializedName("Result")
    public Result res;

    public Result getRes() { return res; }

    public void setResult(Result res) { this.res = res; }

    /**
     * Maps the nested JSON keys "result" and "followURL"; either field stays null when the server
     * leaves its key out.
     */
    public class Result {
        @SerializedName("result")
        public String result;
        @SerializedName("followURL")
        public String followURL;

        public String getResult() { return result; }

        public void setResult(String result) { this.result = result; }

        public String getFollowURL() { return followURL; }

        public void setFollowURL(String followURL) { this.followURL = followURL; }

    }

}
