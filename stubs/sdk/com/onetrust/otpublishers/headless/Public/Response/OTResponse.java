// Stand-in for com.onetrust.otpublishers.headless.Public.Response.OTResponse (OneTrust consent SDK).
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    private final int responseCode;
    private final String responseMessage;
    private final String responseData;

    public OTResponse(int responseCode, String responseMessage, String responseData) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseData = responseData;
    }

    public String getResponseData() { return responseData; }

    public int getResponseCode() { return responseCode; }

    public String getResponseMessage() { return responseMessage; }
}
