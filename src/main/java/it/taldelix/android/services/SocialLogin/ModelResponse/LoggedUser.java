package it.taldelix.android.services.SocialLogin.ModelResponse;

import com.google.gson.annotations.SerializedName;

/**
 * The account the social UID is linked to, already logged in.
 */
public class LoggedUser {

    @SerializedName("userIdentity")
    private String userIdentity;

    @SerializedName("username")
    private String username;

    public String getUserIdentity() {
        return userIdentity;
    }

    public String getUsername() {
        return username;
    }
}
