/*
 * Request body for removing one device, pairing its ID and type with the owning username in
 * private fields set once by the constructor.
 */
package it.taldelix.android.services.UserDevices;

public class RemoveDevicePostData {

    private String deviceID;
    private String deviceType;
    private String username;

    public RemoveDevicePostData(String deviceID, String deviceType, String username) {
        this.deviceID = deviceID;
        this.deviceType = deviceType;
        this.username = username;
    }

}
