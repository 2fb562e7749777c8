/*
 * Downloads the issue archive of one product, tags each issue with the product id and the
 * archive's testata value, stores them through Issue.saveAll, and then signals completion through
 * a callback that carries no data. The OkHttp client has two interceptors in order. The first adds
 * the device query parameters, the username when known, the API24 default headers and the
 * userIdentity header. AuthorizationInterceptor runs after it and so sees the fully built request.
 * Because the callback passes nothing back, callers must read the saved issues from storage
 * themselves. It fires after the save completes, and also on an HTTP error, an unsuccessful body,
 * a null-pointer failure or a transport failure.
 */
package it.taldelix.android.services.ProductArchive;

import android.app.Activity;
import android.util.Log;

import it.taldelix.android.Params;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.model.Issue;
import it.taldelix.android.model.User;
import it.taldelix.android.realm.RealmHelper;
import it.taldelix.android.services.AuthorizationInterceptor;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProductArchiveRequest {

    /**
     * Means only that the request finished; it fires whether or not any issues were saved.
     */
    public interface ProductArchiveCallback{
        public void onProductArchiveReceived();
    }

    private ProductArchiveCallback callback;

    public ProductArchiveRequest(ProductArchiveCallback callback){
        this.callback = callback;
    }


    /**
     * context serves both the device-info lookups and AuthorizationInterceptor, and is captured by
     * the interceptor for every request this client makes.
     */
    public void getProductArchive(final String productId, final Activity context){


        final String BASE_URL = Params.API24_ENDPOINT;

        OkHttpClient okClient = BaseOKHttpClient.getOkHttpClientBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request request = chain.request();

                        Request.Builder requestBuilder;
                        Request newRequest;

                        // The same builder is reused below, so the optional username is appended
                        // after the device parameters instead of replacing them.
                        HttpUrl.Builder httpBuilder = request.url().newBuilder();

                        HttpUrl httpUrl = httpBuilder
                                .addQueryParameter("appName", DeviceInfo.getAppName())
                                                    .addQueryParameter("appVersion", DeviceInfo.getAppVersion(context))
                                                    .addQueryParameter("deviceId", DeviceInfo.getDeviceID(context))
                                                    .addQueryParameter("deviceType", "2")
                                .build();


                        if (User.getInstance().getUsername() != null) {
                            // Rebuilding from the builder that already holds the four device
                            // parameters yields a URL with all of them followed by username, e.g.
                            // ...?appName=a&appVersion=v&deviceId=d&deviceType=2&username=u.
                            httpUrl = httpBuilder.addQueryParameter("username", User.getInstance().getUsername()).build();
                        }

                        // The default headers are applied to the original request first, then its
                        // URL is swapped for the one carrying the query parameters.
                        requestBuilder = ServiceUtils.setApi24DefaultHeaders(request).newBuilder().url(httpUrl);
                        newRequest = requestBuilder.build();

                        if (User.getInstance().getUserIdentity() != null) {
                            // header() replaces any existing userIdentity value; passing httpUrl
                            // again keeps the URL unchanged.
                            newRequest = newRequest.newBuilder().header("userIdentity", User.getInstance().getUserIdentity()).url(httpUrl).build();
                        }

                        return chain.proceed(newRequest);

                    }
                })
                .addInterceptor(new AuthorizationInterceptor(context))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();

        //Inizialize client to consume Retrofit Service
        RestApi restApi = retrofit.create(RestApi.class);

        Call<ProductArchiveResponse> call = null;
        call = restApi.getProductArchive(productId);
        call.enqueue(new Callback<ProductArchiveResponse>() {
            @Override
            public void onResponse(Call<ProductArchiveResponse> call, retrofit2.Response<ProductArchiveResponse> response) {
                try{
                    // The body is only touched when the HTTP status is successful; a null body or
                    // result chain throws and is handled by the catch.
                    if(response.isSuccessful() && response.body().getSuccess()) {

                        // testata is read once from the result and copied onto every issue,
                        // because each Issue is stored with its own copy.
                        String testata = response.body().getResult().getRes().getTestata();
                        List<Issue> fetchedIssues = response.body().getResult().getRes().getIssues();
                        List<Issue> issues = new ArrayList<>(fetchedIssues.size());

                        // The fetched Issue objects are modified in place; the new list holds the
                        // same instances with productId and testata set.
                        for(Issue issue : fetchedIssues){
                            issue.setProductId(productId);
                            issue.setTestata(testata);
                            issues.add(issue);
                        }

                        // Completion is reported only from the save callback, so callers are told
                        // after the write has finished, even if it failed.
                        Issue.saveAll(issues, new RealmHelper.RealmTransactionCompletion() {
                            @Override
                            public void complete(Error e) {
                                // A save error is only logged; the caller is still notified and
                                // cannot tell success from failure.
                                if(e != null){
                                    Log.e("ARCHIVE", "Error receiving archive: "+e.getMessage());
                                }

                                callback.onProductArchiveReceived();
                            }
                        });

                    } else {
                        Log.e("ARCHIVE", "Error receiving archive: "+response.message());
                        callback.onProductArchiveReceived();
                    }
                } catch (NullPointerException e){
                    // Reached for a null body, null result or null issue list; the caller is still
                    // notified so it does not wait indefinitely.
                    Log.e("ARCHIVE", "Error receiving archive: "+e.getMessage());
                    callback.onProductArchiveReceived();
                }
            }

            @Override
            public void onFailure(Call<ProductArchiveResponse> call, Throwable t) {
                // Transport failures are not logged here, unlike the other failure paths.
                callback.onProductArchiveReceived();
            }
        });
    }


}
