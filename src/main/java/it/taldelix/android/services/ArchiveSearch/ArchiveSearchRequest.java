/*
 * Runs one archive search per doSearch call: it builds a fresh OkHttp client whose interceptor
 * adds the search text, page and productId to the URL plus the API24 headers, then enqueues
 * RestApi.getSearchResults and reports to the ArchiveSearchCallback.
 */
package it.taldelix.android.services.ArchiveSearch;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.model.SearchInsert;
import it.taldelix.android.model.User;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Searches the text in the archive of a newspaper edition, one page of issues at a time.
 */
public class ArchiveSearchRequest {

    public interface ArchiveSearchCallback {
        void onSuccess(List<SearchInsert> inserts);

        void onError();
    }

    /**
     * Set once by the constructor; the same callback receives the outcome of every doSearch on
     * this instance.
     */
    private ArchiveSearchCallback callback;

    public ArchiveSearchRequest(ArchiveSearchCallback callback) {
        this.callback = callback;
    }

    public void doSearch(final Context context, final String text, final String testata, final String edition, final String productId, final int page) {
        // The interceptor runs when the request is sent, not when doSearch is called, so it reads
        // the userIdentity User holds at send time.
        OkHttpClient okClient = BaseOKHttpClient.getOkHttpClientBuilder().addInterceptor(chain -> {
            okhttp3.HttpUrl url = chain.request().url().newBuilder()
                    .addQueryParameter("text", text)
                    .addQueryParameter("page", String.valueOf(page))
                    .addQueryParameter("productId", productId)
                    .build();
            okhttp3.Request.Builder request = ServiceUtils.setApi24DefaultHeaders(chain.request()).newBuilder().url(url);
            // Set after the default headers, and header() replaces a value of the same name, so
            // this identity wins; with no identity the header is left out.
            if (User.getInstance().getUserIdentity() != null) request.header("userIdentity", User.getInstance().getUserIdentity());
            return chain.proceed(request.build());
        }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Params.API24_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();

        retrofit.create(RestApi.class).getSearchResults(testata, edition).enqueue(new Callback<ArchiveSearchResponse>() {
            @Override
            public void onResponse(Call<ArchiveSearchResponse> call, Response<ArchiveSearchResponse> response) {
                // A non-2xx status and an empty body both go to onError, which carries no reason;
                // transport failures end there too.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<ArchiveSearchResponse> call, Throwable t) {
                callback.onError();
            }
        });
    }
}
