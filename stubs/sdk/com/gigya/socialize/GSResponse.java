// Stand-in for com.gigya.socialize.GSResponse (Gigya socialize SDK): a successful answer, with or without data.
package com.gigya.socialize;

public class GSResponse {
    private final GSObject data;

    /** The sign-in stand-in's answers all succeed. */
    public GSResponse(GSObject data) { this.data = data; }

    public int getErrorCode() { return 0; }

    public String getErrorMessage() { return ""; }

    public String getResponseText() { return data == null ? "{\"errorCode\":0}" : data.toString(); }

    public GSObject getData() { return data; }
}
