/*
 * Base for request callbacks that report failures as a java.lang.Exception.
 */
package it.taldelix.android.services.BaseResponse;

public interface RequestErrorCallback {
    void onRequestError(java.lang.Exception exception);
}
