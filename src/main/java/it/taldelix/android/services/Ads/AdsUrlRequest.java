/*
 * Fetches the in-app advertising configuration asynchronously. getAdsUrl builds a one-off OkHttp
 * client whose interceptor sets the default headers and appends device ID, platform, device type
 * and app version to the query. Retrofit then calls the ads proxy endpoint, and the parsed AdvApp
 * goes to the callback stored at construction.
 */
package it.taldelix.android.services.Ads;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.model.AdvApp;
import it.taldelix.android.model.User;
import it.taldelix.android.services.BaseResponse.RequestErrorCallback;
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

public class AdsUrlRequest {

    /**
     * Set once by the constructor and may be null. In that case a successful reply is simply
     * discarded.
     */
    private AdsUrlCallback callback;

    public interface AdsUrlCallback extends  RequestErrorCallback {
        void onAdsUrlReceived (AdvApp advApp);
    }

    public AdsUrlRequest (AdsUrlCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns at once. A fresh client and Retrofit instance are built on every call and the
     * request is enqueued, so the outcome arrives later in the Callback below.
     */
    public void getAdsUrl(final Context context) {

        // Create adapter endpoint.
        String endpoint = Params.MOBAPP24_ENDPOINT_URL;

        // Define RestAdapter with OkHttpClient
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    // Runs for every request this client sends. The tablet flag and device values
                    // are read per request, so a changed User state shows on the next call.
                    @Override public Response intercept(Chain chain) throws IOException {

                        Request request  = chain.request();
                        boolean isTablet = User.getInstance().isTablet();

                        /* Add parameters */
                        HttpUrl url = request.url().newBuilder()
                                .addQueryParameter("d", DeviceInfo.getDeviceID(context))  // device ID
                                .addQueryParameter("platform", "android")                 // platform sign
                                .addQueryParameter("device", isTablet ? "tablet":"smartphone") // device type
                                .addQueryParameter("version", DeviceInfo.getAppVersion(context)) // app version
                                .build();

                        // Add headers.
                        request = ServiceUtils.setApi24DefaultHeaders(request).newBuilder()
                                                            .url(url)
                                                            .build();

                        return chain.proceed(request);
                    }
                })
                .build();

        // Init Retrofit Builder
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();


        RestApi restApi = retrofit.create(RestApi.class);


        restApi.getNewAdsUrl().enqueue(new Callback<AdvResponse>() {
            @Override
            public void onResponse(Call<AdvResponse> call, final retrofit2.Response<AdvResponse> response) {
                // A non-2xx reply, a null body or a null callback ends with nothing delivered. A
                // NullPointerException thrown here, including one from the callback itself, is
                // caught and dropped.
                try {
                    if (response.isSuccessful() && callback != null) {
                        if (response.body() != null)
                            callback.onAdsUrlReceived(response.body().getAdvApp());
                    }
                } catch (NullPointerException e) {}
            }

            @Override
            public void onFailure(Call<AdvResponse> call, Throwable t) {
                // Network and conversion failures are only logged, and the callback is not
                // notified of them.
                S24Log.v("ADV", "Error");
            }
        });


    }
}
