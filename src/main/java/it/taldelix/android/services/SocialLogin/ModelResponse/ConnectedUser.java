package it.taldelix.android.services.SocialLogin.ModelResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the accounts linked to the social UID, for the user to choose from. Serializable: the
 * list travels in a fragment's arguments.
 */
public class ConnectedUser implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String username;

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }
}
