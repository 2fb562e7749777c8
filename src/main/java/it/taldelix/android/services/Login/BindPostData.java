/*
 * Plain holder of six strings describing an app, a device and a user, all set once by the
 * constructor; with no getters or setters, the values can only be read through reflection, as Gson
 * serialization does.
 */
package it.taldelix.android.services.Login;

public class BindPostData {
    private String appName;
    private String appVersion;
    private String deviceId;
    private String deviceType;
    private String username;
    private String deviceName;



    public BindPostData(String appName, String appVersion, String deviceId, String deviceType, String username, String deviceName) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.username = username;
        this.deviceName = deviceName;
    }

}
