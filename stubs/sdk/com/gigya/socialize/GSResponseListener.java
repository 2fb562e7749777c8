// Stand-in for com.gigya.socialize.GSResponseListener (Gigya socialize SDK).
package com.gigya.socialize;

public interface GSResponseListener {
    void onGSResponse(String method, GSResponse response, Object context);
}
