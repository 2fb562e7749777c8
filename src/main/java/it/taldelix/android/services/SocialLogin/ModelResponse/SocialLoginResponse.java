/*
 * Social login reply: adds a private "Result" field, read only through getResult(), on top of what
 * BaseResponse maps.
 */
package it.taldelix.android.services.SocialLogin.ModelResponse;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.services.BaseResponse.BaseResponse;

public class SocialLoginResponse extends BaseResponse {

    @SerializedName("Result")
    private Result result;

    public Result getResult() {
        return result;
    }
}
