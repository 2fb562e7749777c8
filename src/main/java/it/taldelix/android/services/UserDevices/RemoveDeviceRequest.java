/*
 * Asks the API24 endpoint to remove a device from the current user's list and reports the result
 * through a callback. removeDevice builds a new client on each call with two interceptors: the
 * first adds the default headers and the user identity, and AuthorizationInterceptor follows. It
 * then queues a RemoveDevicePostData built with the username from the User singleton. Server
 * errors pass on the server's description, while null-body cases and transport failures pass on
 * the exception's localized message.
 */
package it.taldelix.android.services.UserDevices;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.model.User;
import it.taldelix.android.services.AuthorizationInterceptor;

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

public class RemoveDeviceRequest {

    public interface RemoveDeviceCallback {

        void onRemoveDeviceSuccess();

        void onRemoveDeviceError(String errorMessage);
        }

        /**
         * Invoked without null checks for both outcomes, so it must be set.
         */
        private RemoveDeviceCallback callback;
    public RemoveDeviceRequest(RemoveDeviceCallback callback) {

            this.callback = callback;
        }

        /**
         * The username is read once when the call is built, while the userIdentity header is read
         * from the User singleton each time the interceptor runs.
         */
        public void removeDevice(final Context context, final String deviceID, final String deviceType) {

            String endpoint = Params.API24_ENDPOINT;
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    HttpUrl originalHttpUrl = original.url();
                    HttpUrl url = originalHttpUrl.newBuilder()
                            .build();
                    Request request = ServiceUtils.setApi24DefaultHeaders(original).newBuilder().url(url).build();
                    // The header is added only when an identity is known; otherwise the request
                    // goes out with the default headers alone.
                    if (User.getInstance().getUserIdentity() != null) {
                        request = request.newBuilder()
                                .header("userIdentity", User.getInstance().getUserIdentity())
                                .url(url)
                                .build();
                    }
                    return chain.proceed(request);
                }
            });
            // OkHttp runs application interceptors in the order they are added, so this one sees
            // the request after the identity header has been set.
            okHttpBuilder.addInterceptor(new AuthorizationInterceptor(context));

            OkHttpClient httpClient = okHttpBuilder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(endpoint)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
            RestApi apiService =
                    retrofit.create(RestApi.class);

            String username = User.getInstance().getUsername();
            Call<RemoveDeviceResponse> call = apiService.removeDevice(new RemoveDevicePostData( deviceID, deviceType, username));

            call.enqueue(new Callback<RemoveDeviceResponse>() {
                             @Override
                             public void onResponse(Call<RemoveDeviceResponse> call, retrofit2.Response<RemoveDeviceResponse> response) {

                                 try {
                                     if (response.isSuccessful() && response.body().getSuccess()) {
                                         callback.onRemoveDeviceSuccess();
                                     } else {
                                         callback.onRemoveDeviceError(response.body().getException().getDescription());
                                     }
                                 } catch (NullPointerException ne) {
                                     // The NullPointerException's message may itself be null, so
                                     // the error text passed here can be null.
                                     callback.onRemoveDeviceError(ne.getLocalizedMessage());
                                 }

                             }

                             @Override
                             public void onFailure(Call<RemoveDeviceResponse> call, Throwable t) {
                                 // The throwable's own message is forwarded, with no localized
                                 // fallback such as the other requests use.
                                 callback.onRemoveDeviceError(t.getLocalizedMessage());

                             }
                         }
            );
        }
    }
