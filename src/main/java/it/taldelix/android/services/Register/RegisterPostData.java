/*
 * Holds the body of a registration call: app and device details gathered by the caller, the social
 * UID and the nested profile. The fields are private with no getters, so nothing can be read back
 * after construction.
 */
package it.taldelix.android.services.Register;

public class RegisterPostData {

    private String appName;
    private String appVersion;
    private String deviceName;
    private String deviceID;
    private String deviceType;
    private String socialUID;
    /**
     * Carries the user's profile, whose password is present or null depending on the uid given to
     * its own constructor.
     */
    private RegisterProfileData profile;

    public RegisterPostData(String appName, String appVersion, String deviceName,
                            String deviceID, String deviceType,
                            String socialUID,
                            RegisterProfileData profile) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceName = deviceName;
        this.deviceID = deviceID;
        this.deviceType = deviceType;
        this.socialUID = socialUID;
        this.profile = profile;
    }
}
