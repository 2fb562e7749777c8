/*
 * Holds the nine string values of one log record. When Gson serializes it, as the Retrofit Gson
 * converter does for request bodies, the private field names become JSON keys, so renaming a field
 * changes the posted key.
 */
package it.taldelix.android.services.Log;

public class LogPostData {

    /**
     * The parameter order differs from the field order below, and callers must follow the
     * parameter order.
     */
    public LogPostData(String appVersion, String deviceID, String deviceType, String deviceName, String username, String logTimestamp, String logType, String logMessage, String logPayload) {
        this.appVersion = appVersion;
        this.deviceID = deviceID;
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.username = username;
        this.logTimestamp = logTimestamp;
        this.logType = logType;
        this.logMessage = logMessage;
        this.logPayload = logPayload;
    }

    private String deviceID;
    private String deviceName;
    private String deviceType;
    private String appVersion;
    private String username;
    private String logTimestamp;
    private String logType;
    private String logMessage;
    private String logPayload;
}
