package it.taldelix.android.services;

import okhttp3.Request;

public class ServiceUtils {

    /**
     * Copy of the request with the headers every API24 call carries. Callers add userIdentity and
     * Signature themselves.
     */
    public static Request setApi24DefaultHeaders(Request request) {
        return request.newBuilder()
                .header("Accept", "application/json, text/json, text/javascript, */*")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("appKey", "DroidQuot")
                .build();
    }
}
