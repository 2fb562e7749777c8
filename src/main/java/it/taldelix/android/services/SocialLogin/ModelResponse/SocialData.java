package it.taldelix.android.services.SocialLogin.ModelResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Profile of a social UID linked to no account, used to prefill the registration. Serializable:
 * it travels in a fragment's arguments.
 */
public class SocialData implements Serializable {

    @SerializedName("socialUID")
    private String socialUID;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("emailAddress")
    private String emailAddress;

    @SerializedName("gender")
    private String gender;

    public String getSocialUID() {
        return socialUID;
    }

    public void setSocialUID(String socialUID) {
        this.socialUID = socialUID;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getGender() {
        return gender;
    }
}
