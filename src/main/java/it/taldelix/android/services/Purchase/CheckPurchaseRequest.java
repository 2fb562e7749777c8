/*
 * Asks the API24 backend, asynchronously, whether a product issue has already been purchased, and
 * reports the answer through a callback supplied by the caller. Each checkPurchase call builds a
 * new OkHttp client with two interceptors. The first appends device and user query parameters and
 * optional headers; the second is an AuthorizationInterceptor. Retrofit with a Gson converter runs
 * the request on that client. The enqueued call ends in onPurchased with a flag and reason code,
 * or in one of the two onError overloads when the transport fails. User and QRCodeManager state is
 * read when the request is sent, not when checkPurchase is called.
 */
package it.taldelix.android.services.Purchase;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.activities.R;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.common.QRCodeManager;
import it.taldelix.android.model.User;
import it.taldelix.android.services.AuthorizationInterceptor;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CheckPurchaseRequest {

    /**
     * Set once by the constructor. The success branch of onResponse skips delivery when it is
     * null.
     */
    private CheckPurchaseCallback callback;

    /**
     * onPurchased receives (false, 0) for any unsuccessful or malformed response. onError(int)
     * carries a string resource id and onError(String) carries a transport error message.
     */
    public interface CheckPurchaseCallback {
        void onPurchased(boolean flag, int code);

        void onError(int error);

        void onError(String error);
    }

    public CheckPurchaseRequest(CheckPurchaseCallback callback) {
        this.callback = callback;
    }

    /**
     * productCode goes into the Retrofit call, while issueCode travels as the "date" query
     * parameter added by the interceptor. The context is captured for device lookups and
     * authorization.
     */
    public void checkPurchase(final Context context, final String productCode, final String issueCode) {

        String endPoint = Params.API24_ENDPOINT;
        // OkHttp runs interceptors in the order they are added, so AuthorizationInterceptor sees
        // the request after the parameters and headers below are applied.
        OkHttpClient client = BaseOKHttpClient.getOkHttpClientBuilder()
            .addInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();

                        HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();
                        // addQueryParameter appends, so a parameter of the same name already in
                        // the endpoint URL would be sent twice.
                        urlBuilder.addQueryParameter("appName", DeviceInfo.getAppName());
                        urlBuilder.addQueryParameter("appVersion", DeviceInfo.getAppVersion(context));
                        urlBuilder.addQueryParameter("deviceId", DeviceInfo.getDeviceID(context));
                        urlBuilder.addQueryParameter("deviceType", "2");
                        urlBuilder.addQueryParameter("date", issueCode);

                        // The username is sent only when one is known; without it the request goes
                        // out with the other parameters only.
                        if (User.getInstance().getUsername() != null) {
                            urlBuilder.addQueryParameter("username", User.getInstance().getUsername());
                        }
                        // Default API24 headers are applied to the original request first, then
                        // its URL is replaced by the one carrying the extra parameters.
                        Request newRequest = ServiceUtils.setApi24DefaultHeaders(originalRequest)
                            .newBuilder()
                            .url(urlBuilder.build())
                            .build();

                        // The QR token header is attached only while a token is held; header()
                        // replaces any existing x-qr-token instead of adding a second one.
                        if (QRCodeManager.INSTANCE.getQrToken() != null) {
                            newRequest = newRequest.newBuilder()
                                .header("x-qr-token", QRCodeManager.INSTANCE.getQrToken())
                                .build();
                        }

                        // With a user identity the request is forwarded with an extra userIdentity
                        // header; otherwise the request from the previous step is forwarded as is.
                        if (User.getInstance().getUserIdentity() != null) {
                            Request updatedRequest = newRequest.newBuilder()
                                .header("userIdentity", User.getInstance().getUserIdentity())
                                .build();
                            return chain.proceed(updatedRequest);
                        }

                        return chain.proceed(newRequest);
                    }
                })
            .addInterceptor(new AuthorizationInterceptor(context))
            .build();

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(endPoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build();

        // The request runs off the calling thread; on Android, Retrofit delivers these callbacks
        // on the main thread.
        Call<CheckPurchaseResponse> call = retrofit.create(RestApi.class).checkPurchase(productCode);
        call.enqueue(new Callback<CheckPurchaseResponse>() {
            @Override
            public void onResponse(Call<CheckPurchaseResponse> call, retrofit2.Response<CheckPurchaseResponse> response) {
                try {
                    // An HTTP error status or a false success flag yields onPurchased(false, 0)
                    // without reading the result. Because || short-circuits, the body is read only
                    // for successful statuses.
                    if (!response.isSuccessful() || !response.body().getSuccess()) {
                        callback.onPurchased(false, 0);
                    } else {
                        if (callback != null) {
                            boolean purchased = response.body().getResult().getRes().isPurchased();
                            int reasonCode = response.body().getResult().getRes().getCheckAcquistoReasonCode();
                            callback.onPurchased(purchased, reasonCode);
                        }
                    }
                } catch (NullPointerException e) {
                    // A null body, result or res throws inside the try and is reported as not
                    // purchased with code 0, the same as a refused check.
                    callback.onPurchased(false, 0);
                }
            }

            @Override
            public void onFailure(Call<CheckPurchaseResponse> call, Throwable t) {
                // When the app reports itself online, the failure's message text is passed
                // through. Otherwise the no-connection string resource id goes through the int
                // overload.
                if (User.getInstance().isAppOnline()) {
                    callback.onError(t.getLocalizedMessage());
                } else {
                    callback.onError(R.string.no_connection);
                }
            }
        });
    }

}
