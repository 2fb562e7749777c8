/*
 * Fetches the React package version list from the endpoint in Params and hands its first entry to
 * a callback supplied by the caller. getVersionList builds an OkHttp client whose interceptor
 * rewrites every request, wraps it in Retrofit with Gson conversion, and enqueues
 * RestApi.getReactPackage. The Retrofit callbacks then call exactly one of the two
 * ReactPackageInfoCallback methods per request.
 */
package it.taldelix.android.services.ReactPackage;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import java.io.IOException;
import java.util.LinkedList;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReactPackageInfoRequest  {

    /**
     * Set once in the constructor and invoked from the enqueued call's callbacks, so it must stay
     * valid until the request completes.
     */
    private ReactPackageInfoCallback callback;

    public ReactPackageInfoRequest(ReactPackageInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns at once and the result arrives later through callback. Each call builds its own
     * client and Retrofit instance, so calls share no HTTP state.
     */
    public void getVersionList(Context context) {
        final String moby24Url = Params.Companion.getParams().getMOBY24_ENDPOINT_URL();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // adds the app query parameter and the default API headers to every request
        httpClient.addInterceptor( new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                HttpUrl originalHttpUrl = originalRequest.url();

                // The parameter is appended to the URL Retrofit already resolved against the base
                // URL, so it applies whatever path the endpoint uses.
                HttpUrl url = originalHttpUrl.newBuilder()
                        .addQueryParameter("app", "app.sole24ore")
                        .build();

                // The default headers are applied to the original request first and the URL is
                // replaced afterwards, so the headers survive the rewrite.
                Request request = ServiceUtils.setApi24DefaultHeaders(originalRequest).newBuilder()
                        .url(url)
                        .build();

                return chain.proceed(request);
            }
        });

        OkHttpClient okClient =  httpClient.build();

        // Retrofit rejects a base URL whose path lacks a trailing slash, so the configured
        // endpoint must end with one or build throws.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(moby24Url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();

        RestApi restApi = retrofit.create(RestApi.class);
        Call<LinkedList<ReactInfo>> call = restApi.getReactPackage();
        call.enqueue(new Callback<LinkedList<ReactInfo>>() {
            @Override
            public void onResponse(Call<LinkedList<ReactInfo>> call, retrofit2.Response<LinkedList<ReactInfo>> response) {
                // Only the first list element is reported. A non-2xx status, a missing body, an
                // empty list or a null first element all become onDownloadError.
                if (response.isSuccessful() &&
                        response != null && response.body() != null && !response.body().isEmpty()
                        && response.body().getFirst() != null) {
                    callback.onDownloadSuccess(response.body().getFirst());
                } else {
                    callback.onDownloadError();
                }
            }

            // Network errors and Gson conversion errors arrive here instead of onResponse.
            @Override
            public void onFailure(Call<LinkedList<ReactInfo>> call, Throwable t) {
                callback.onDownloadError();
            }
        });
    }

    public interface ReactPackageInfoCallback {
        void onDownloadError();
        void onDownloadSuccess(ReactInfo versionItem);
    }
}
