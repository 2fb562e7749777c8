/*
 * Fetches the list of devices registered to a user and hands it to a callback. getDevices takes
 * the base URL, username and identity from the caller and builds a client. Its first interceptor
 * adds the username query parameter, the default API24 headers and a userIdentity header, and
 * AuthorizationInterceptor follows. A successful reply delivers the list taken from the response's
 * result. Every other outcome reports an error, with the server's description when one can be read
 * and an empty string otherwise.
 */
package it.taldelix.android.services.UserDevices;

import android.content.Context;

import it.taldelix.android.common.S24Log;
import it.taldelix.android.services.AuthorizationInterceptor;

import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserDevicesRequest {

    public interface UserDevicesCallback {

        void onUserDevicesSuccess(ArrayList<UserDevice> deviceList);

        void onUserDevicesError(String errorMessage);
    }

    /**
     * Called without null checks in every outcome, so it must be set.
     */
    private UserDevicesCallback callback;

    public UserDevicesRequest(UserDevicesCallback callback) {

        this.callback = callback;
    }

    /**
     * Unlike the other requests, the base URL is supplied by the caller; Retrofit rejects a base
     * URL whose path does not end with a slash.
     */
    public void getDevices(final Context context, final String endpoint, final String username, final String userIdentity) {

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request original = chain.request();
                HttpUrl url;

                HttpUrl originalHttpUrl = original.url();

                // The username is always appended here, so the service call itself needs no
                // parameters.
                url = originalHttpUrl.newBuilder()
                        .addQueryParameter("username", username)
                        .build();
                Request request = ServiceUtils.setApi24DefaultHeaders(original).newBuilder()
                        .header("userIdentity", userIdentity)
                        .url(url).build();

                return chain.proceed(request);
            }
        });
        // Added second, so it runs after the username and identity have been set on the request.
        okHttpBuilder.addInterceptor(new AuthorizationInterceptor(context));
        OkHttpClient httpClient = okHttpBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        RestApi apiService =
                retrofit.create(RestApi.class);

        // get user devices response from server
        Call<UserDevicesResponse> call = apiService.getUserDevices();
        call.enqueue(new Callback<UserDevicesResponse>() {
                         @Override
                         public void onResponse(Call<UserDevicesResponse> call, retrofit2.Response<UserDevicesResponse> response) {

                             try {
                                 if (response.isSuccessful() && response.body().getSuccess()) {

                                     // A null result object throws a NullPointerException, which
                                     // is caught below and reported as an empty error; a null list
                                     // from getRes is passed on as it is.
                                     callback.onUserDevicesSuccess(response.body().getResult().getRes());
                                 } else {
                                     callback.onUserDevicesError(response.body().getException().getDescription());
                                 }
                             } catch (NullPointerException ne) {
                                 // Covers a null body on error statuses and any missing exception
                                 // or description in the body.
                                 callback.onUserDevicesError("");
                             }

                         }

                         @Override
                         public void onFailure(Call<UserDevicesResponse> call, Throwable t) {
                             // Transport failures are logged and reported as an error with an
                             // empty message.
                             S24Log.v("UserDevicesRequest", "onFailure");
                             callback.onUserDevicesError("");

                         }
                     }
        );
    }
}
