/*
 * Fetches a list of BusinessClassItem entries from the API24 endpoint and hands them to a
 * caller-supplied callback. getItems builds a fresh OkHttp client whose interceptor stamps each
 * request with app, device and optional user data. It wraps that client in a Retrofit RestApi and
 * enqueues getSubscriptions asynchronously. The outcome reaches onItemsReceived or onError on the
 * callback stored at construction.
 */
package it.taldelix.android.services.Login;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.model.BusinessClassItem;
import it.taldelix.android.model.User;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BusinessClassRequest {

    /**
     * May be null; every use below is guarded, so with a null callback the outcome is silently
     * dropped.
     */
    private BusinessClassCallback callback = null;

    public BusinessClassRequest(BusinessClassCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns at once; the result arrives later through Retrofit's enqueue callback, which on
     * Android runs on the main thread by default.
     */
    public void getItems(final Context context){
        String endpoint = Params.API24_ENDPOINT;

        OkHttpClient httpClient = BaseOKHttpClient.getOkHttpClientBuilder()
                .addInterceptor(new Interceptor()
                {
                    // Runs for every request sent by this client, reading the User singleton at
                    // send time rather than when getItems was called.
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException
                    {
                        Request originalRequest = chain.request();

                        HttpUrl customisedUrl = originalRequest.url()
                                .newBuilder()
                                .addQueryParameter("appName", DeviceInfo.getAppName())
                                .addQueryParameter("appVersion", DeviceInfo.getAppVersion(context))
                                .addQueryParameter("deviceId", DeviceInfo.getDeviceID(context))
                                .addQueryParameter("deviceType", "2")
                                .build();

                        // The username parameter is added only when the User singleton has one, so
                        // calls without a logged-in user omit it.
                        if (User.getInstance().getUsername() != null){
                            customisedUrl = customisedUrl.newBuilder().addQueryParameter("username", User.getInstance().getUsername()).build();
                        }

                        // Default API24 headers are applied to chain.request() and the URL is then
                        // swapped for the customised one; the original URL serves only as the base
                        // for the query parameters.
                        Request customizedRequest = ServiceUtils.setApi24DefaultHeaders(chain.request()).newBuilder()
                                .url(customisedUrl)
                                .build();

                        // header() replaces any existing userIdentity value rather than adding a
                        // second one, and it is set only when the singleton holds an identity.
                        if (User.getInstance().getUserIdentity() != null) {
                            customizedRequest = customizedRequest.newBuilder().header("userIdentity",User.getInstance().getUserIdentity()).url(customisedUrl).build();
                        }

                        return chain.proceed(customizedRequest);
                    }
                })
                .build();

        // Create Service
        RestApi client = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(RestApi.class);

        // Get Data
        Call<BusinessClassResponse> call = client.getSubscriptions();
        call.enqueue(new Callback<BusinessClassResponse>() {
            @Override
            public void onResponse(Call<BusinessClassResponse> call, retrofit2.Response<BusinessClassResponse> response) {
                try{
                    // Short-circuits on a non-2xx status; a null body, result or res anywhere in
                    // this getter chain throws NullPointerException, which is caught below so
                    // control falls through to the error path.
                    if(response.isSuccessful() && response.body().getSuccess() && callback != null){
                        ArrayList<BusinessClassItem> items = response.body().getResult().getRes().getItems();
                        callback.onItemsReceived(items);
                        return;
                    }
                }catch(NullPointerException e){
                    // missing fields fall through to the error callback
                }
                try{
                    if(callback != null){
                        // For a non-2xx status Retrofit's body() is null, so this throws and the
                        // catch sends an empty string; only a parsed body carrying an exception
                        // object yields a server description.
                        callback.onError(response.body().getException().getDescription());
                    }
                }catch(NullPointerException e){
                    // no error description available
                    if(callback != null){ callback.onError(""); }
                }
            }

            @Override
            public void onFailure(Call<BusinessClassResponse> call, Throwable t) {
                // Network or conversion failures pass no description; the Throwable is not
                // forwarded, only an empty error string.
                if(callback != null){ callback.onError(""); }
            }
        });
    }

    /**
     * Implemented by callers; error is either a server description or "" when none could be read.
     */
    public interface BusinessClassCallback {
        void onItemsReceived(List<BusinessClassItem> items);
        void onError(String error);
    }
}
