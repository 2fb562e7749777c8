/*
 * Checks the disclaimer state for a product: getDisclaimerCheckUrl builds a Retrofit instance on
 * the client from disclaimerClient, enqueues RestApi.getDisclaimerCheckUrl and passes the body or
 * an error to the DisclaimerCheckCallback. The product and user reach the request only through the
 * client's interceptor, not through the Retrofit call arguments.
 */
package it.taldelix.android.services.Disclaimer;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.model.Disclaimer;
import it.taldelix.android.model.User;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.BaseResponse.RequestErrorCallback;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Asks whether the user (or, logged out, the device) has accepted the disclaimer of a product.
 */
public class DisclaimerCheckRequest {

    public interface DisclaimerCheckCallback extends RequestErrorCallback {
        void onDisclaimerCheckReceived(Disclaimer disclaimer);
    }

    private DisclaimerCheckCallback callback;

    public DisclaimerCheckRequest(DisclaimerCheckCallback callback) {
        this.callback = callback;
    }

    /**
     * A new client and Retrofit are built per call; productId is captured by the interceptor and
     * added to the URL at send time.
     */
    public void getDisclaimerCheckUrl(final Context context, final String productId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Params.API24_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create())
                .client(disclaimerClient(context, productId))
                .build();

        retrofit.create(RestApi.class).getDisclaimerCheckUrl().enqueue(new Callback<DisclaimerCheckResponse>() {
            @Override
            public void onResponse(Call<DisclaimerCheckResponse> call, Response<DisclaimerCheckResponse> response) {
                // Non-2xx statuses and empty bodies become an Exception carrying the HTTP code,
                // for example "Disclaimer check failed: HTTP 404".
                if (response.isSuccessful() && response.body() != null) {
                    callback.onDisclaimerCheckReceived(response.body());
                } else {
                    callback.onRequestError(new Exception("Disclaimer check failed: HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<DisclaimerCheckResponse> call, Throwable t) {
                // Network failures keep the Throwable as the Exception's cause.
                callback.onRequestError(new Exception(t));
            }
        });
    }

    /**
     * Client adding the device query parameters, the product, the username and the userIdentity
     * header (both when logged in) and the default API24 headers.
     */
    static OkHttpClient disclaimerClient(final Context context, final String productId) {
        return BaseOKHttpClient.getOkHttpClientBuilder().addInterceptor(chain -> {
            // Query parameters are appended to the URL Retrofit built, after any it already
            // carries.
            okhttp3.HttpUrl.Builder url = chain.request().url().newBuilder()
                    .addQueryParameter("appName", DeviceInfo.getAppName())
                    .addQueryParameter("appVersion", DeviceInfo.getAppVersion(context))
                    .addQueryParameter("deviceId", DeviceInfo.getDeviceID(context))
                    .addQueryParameter("deviceType", "2")
                    .addQueryParameter("productId", productId);
            // Logged out, username is left off, and only the device parameters identify the
            // request.
            if (User.getInstance().getUsername() != null) url.addQueryParameter("username", User.getInstance().getUsername());
            okhttp3.Request.Builder request = ServiceUtils.setApi24DefaultHeaders(chain.request()).newBuilder().url(url.build());
            // userIdentity is set after the default headers, and header() replaces a same-name
            // value, so this one wins when present.
            if (User.getInstance().getUserIdentity() != null) request.header("userIdentity", User.getInstance().getUserIdentity());
            return chain.proceed(request.build());
        }).build();
    }
}
