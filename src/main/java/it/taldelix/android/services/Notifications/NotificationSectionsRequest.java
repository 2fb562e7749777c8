/*
 * Fetches the notification sections asynchronously and hands the resulting item list to the
 * callback given at construction. getSections builds an OkHttp client from the shared base builder
 * and adds an interceptor that applies the API24 default headers to each outgoing request. It then
 * wraps that client in Retrofit against the user-info endpoint and enqueues the call. A successful
 * HTTP response delivers the parsed items, while HTTP errors, a missing body and transport
 * failures all deliver null.
 */
package it.taldelix.android.services.Notifications;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationSectionsRequest {

    /**
     * Receives the parsed items on success; null signals any failure, so implementations must
     * handle null.
     */
    public interface NotificationsCallback{
        void onResponseReceived(List<NotificationItem> items);
    }

    /**
     * Dereferenced without a null check in every delivery path, so it must be non-null before
     * getSections runs.
     */
    private NotificationsCallback callback;

    public NotificationSectionsRequest(NotificationsCallback callback){
        this.callback = callback;
    }


    public void getSections(final Context context){

        // The client is rebuilt on every call, so the interceptor below is attached before build()
        // and takes effect only for this request.
        OkHttpClient.Builder okhttpClientBuilder = BaseOKHttpClient.getOkHttpClientBuilder();
        final String BASE_URL = Params.USERINFO_ENDPOINT_URL;

        //Interceptor for API
        Interceptor api24Interceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // Adding generic headers
                Request newRequest = ServiceUtils.setApi24DefaultHeaders(request).newBuilder().build();

                // The rewritten request replaces the original for the rest of the chain, so later
                // interceptors and the network see the default headers.
                return chain.proceed(newRequest);
            }
        };

        okhttpClientBuilder.addInterceptor(api24Interceptor);

        /* CREATING OKTTP CLIENT BASED ON INTERCEPTORS */
        OkHttpClient okClient = okhttpClientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();

        //Inizialize client to consume Retrofit Service
        RestApi restApi = retrofit.create(RestApi.class);

        Call<NotificationSectionsResponse> call = null;
        // The notifications path is passed as an argument rather than fixed in the interface, so
        // the same RestApi method resolves against the user-info base URL.
        call = restApi.getSections(Params.NOTIFICATIONS_PATH);

        call.enqueue(new Callback<NotificationSectionsResponse>() {
            @Override
            public void onResponse(Call<NotificationSectionsResponse> call, Response<NotificationSectionsResponse> response) {
                try{
                    if(response.isSuccessful()) {
                        // response.body() can be null even on a 2xx response; that null is turned
                        // into a NullPointerException here and handled by the catch below.
                        callback.onResponseReceived(response.body().getItems());
                    } else {
                        callback.onResponseReceived(null);
                    }
                } catch (NullPointerException e){
                    // Covers a null body or a null item list, so the caller gets the same null it
                    // would get for an HTTP error.
                    callback.onResponseReceived(null);
                }
            }

            @Override
            public void onFailure(Call<NotificationSectionsResponse> call, Throwable t) {
                // Only a fixed tag and message are logged; the Throwable is not recorded.
                S24Log.e("Notification Sections Request", "onFailure");
                callback.onResponseReceived(null);
            }
        });




    }


}
