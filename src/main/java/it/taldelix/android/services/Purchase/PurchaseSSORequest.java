/*
 * Reports store purchases to the API24 backend, both new single copies and subscriptions and
 * purchases restored later. Each of the four notify methods builds its own OkHttp client with an
 * interceptor that applies the default API24 headers and, for a known user, a userIdentity header.
 * It then adds an AuthorizationInterceptor, wraps the client in Retrofit with a Gson converter,
 * and enqueues one call. New purchases answer through PurchaseCallback with saved or error.
 * Restored purchases answer through RestoreCallback, which fires on every outcome. Each
 * constructor sets only one of the two callbacks, so an instance reports for only one of the two
 * method families.
 */
package it.taldelix.android.services.Purchase;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.model.User;
import it.taldelix.android.services.AuthorizationInterceptor;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.BaseResponse.BaseResponse;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PurchaseSSORequest {

    /**
     * Log tag passed to S24Log by the subscription handlers.
     */
    private static final String TAG = "PurchaseSSORequest";
    /**
     * Set only by the PurchaseCallback constructor. When it is null, notifyBuySingleCopy and
     * notifyBuySubscription still send their request but report nothing.
     */
    private PurchaseCallback callback;
    /**
     * Set only by the RestoreCallback constructor. The two recovered-purchase methods report
     * through it and stay silent when it is null.
     */
    private RestoreCallback restoreCallback;

    /**
     * When set, it receives exactly one of these calls per new-purchase request, on success,
     * server refusal or transport failure.
     */
    public interface PurchaseCallback {
        void onPurchaseSaved();
        void onPurchaseError();
    }

    /**
     * Signals only that a restore request has finished, with no success flag, so callers cannot
     * tell a saved item from a rejected one.
     */
    public interface RestoreCallback {
        void onRestoreItem();
    }

    /**
     * Leaves restoreCallback null, so this instance reports results only from notifyBuySingleCopy
     * and notifyBuySubscription.
     */
    public PurchaseSSORequest(PurchaseCallback callback) {
        this.callback = callback;
    }

    /**
     * Leaves callback null, so this instance reports results only from the two recovered-purchase
     * methods.
     */
    public PurchaseSSORequest(RestoreCallback restoreCallback) {
        this.restoreCallback = restoreCallback;
    }

    /**
     * Sends a single-copy purchase asynchronously; the method returns before the server answers.
     */
    public void notifyBuySingleCopy(Context context, final PurchaseOneShotData data) {
        // The User singleton is captured once, but its username and identity are read inside the
        // interceptor, when the request is actually sent.
        final User user = User.getInstance();
        String endPoint = Params.API24_ENDPOINT;
        OkHttpClient.Builder httpClient = BaseOKHttpClient.getOkHttpClientBuilder();
        httpClient.addInterceptor(
            new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();
                    // The URL is rebuilt without changes, so the request keeps the address
                    // Retrofit produced.
                    HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();
                    HttpUrl url = urlBuilder.build();
                    Request newRequest = ServiceUtils.setApi24DefaultHeaders(originalRequest)
                        .newBuilder()
                        .url(url)
                        .build();

                    // userIdentity is added only when both username and identity are non-null. A
                    // user with an identity but no username is sent without it.
                    if (user.getUsername() != null && user.getUserIdentity() != null) {
                        Request updatedRequest = newRequest.newBuilder()
                            .header("userIdentity", User.getInstance().getUserIdentity())
                            .url(url)
                            .build();
                        return chain.proceed(updatedRequest);
                    }

                    return chain.proceed(newRequest);
                }
            });
        // Added after the header interceptor, so authorization runs on a request that already
        // carries the default headers.
        httpClient.addInterceptor(new AuthorizationInterceptor(context));
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(endPoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build();

        // The data object is passed unchanged as the argument of saveSingleCopy.
        Call<BaseResponse> call = retrofit.create(RestApi.class).saveSingleCopy(data);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                if (callback != null) {
                    try {
                        // A non-2xx status or a false success flag counts as an error.
                        // Short-circuiting means the body is read only for successful statuses.
                        if (!response.isSuccessful() || !response.body().getSuccess()) {
                            callback.onPurchaseError();
                        } else {
                            callback.onPurchaseSaved();
                        }
                    } catch (NullPointerException e) {
                        // A null body makes getSuccess throw; the catch turns that into
                        // onPurchaseError.
                        callback.onPurchaseError();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network and conversion failures end in the same onPurchaseError as a server
                // refusal, so callers cannot distinguish them.
                if (callback != null) {
                    callback.onPurchaseError();
                }
            }
        });
    }

    /**
     * Same flow as notifyBuySingleCopy but for subscriptions, with the header interceptor written
     * as a lambda and an extra logging interceptor.
     */
    public void notifyBuySubscription(Context context, final PurchaseSubscriptionData data) {
        final User user = User.getInstance();
        String endPoint = Params.API24_ENDPOINT;

        OkHttpClient.Builder httpClient = BaseOKHttpClient.getOkHttpClientBuilder();
        httpClient.addInterceptor(
            chain -> {
                Request originalRequest = chain.request();
                HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();
                HttpUrl url = urlBuilder.build();
                Request newRequest = ServiceUtils.setApi24DefaultHeaders(originalRequest)
                    .newBuilder()
                    .url(url)
                    .build();

                if (user.getUsername() != null && user.getUserIdentity() != null) {
                    Request updatedRequest = newRequest.newBuilder()
                        .header("userIdentity", User.getInstance().getUserIdentity())
                        .url(url)
                        .build();
                    return chain.proceed(updatedRequest);
                }

                return chain.proceed(newRequest);
            });

        httpClient.addInterceptor(new AuthorizationInterceptor(context));
        // Added last, so BASIC logging records the request line and the response status after the
        // header and authorization interceptors have run.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(loggingInterceptor);
        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(endPoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build();

        Call<BaseResponse> call = retrofit.create(RestApi.class).saveSubscription(data);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                if (callback != null) {
                    try {
                        // The test is written as the success condition. A null response falls to
                        // onPurchaseError, and a null body throws into the catch below.
                        if (response != null && response.isSuccessful() && response.body().getSuccess()) {
                            callback.onPurchaseSaved();
                        } else {
                            callback.onPurchaseError();
                        }
                    } catch (NullPointerException e) {
                        // The exception message is logged, then the case is reported like any
                        // other error.
                        S24Log.e(TAG, "notifyBuySubscription error parsing" + e.getMessage());
                        callback.onPurchaseError();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // The failure is logged whether or not a callback is set.
                S24Log.e(TAG, "notifyBuySubscription onFailure: " + t.getMessage());
                if (callback != null) {
                    callback.onPurchaseError();
                }
            }
        });
    }

    /**
     * Reports a purchase restored from the store; the client and interceptor setup matches
     * notifyBuySubscription.
     */
    public void notifyRecoveredOneShotPurchase(Context context, final PurchaseRecoveredOneShotData data) {
        final User user = User.getInstance();
        String endPoint = Params.API24_ENDPOINT;

        OkHttpClient.Builder httpClient = BaseOKHttpClient.getOkHttpClientBuilder();
        httpClient.addInterceptor(
            chain -> {
                Request originalRequest = chain.request();
                HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();
                HttpUrl url = urlBuilder.build();
                Request newRequest = ServiceUtils.setApi24DefaultHeaders(originalRequest)
                    .newBuilder()
                    .url(url)
                    .build();

                if (user.getUsername() != null && user.getUserIdentity() != null) {
                    Request updatedRequest = newRequest.newBuilder()
                        .header("userIdentity", User.getInstance().getUserIdentity())
                        .url(url)
                        .build();
                    return chain.proceed(updatedRequest);
                }

                return chain.proceed(newRequest);
            });

        httpClient.addInterceptor(new AuthorizationInterceptor(context));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(loggingInterceptor);
        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(endPoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build();

        Call<BaseResponse> call = retrofit.create(RestApi.class).saveRecoveredOneShotPurchase(data);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                // onRestoreItem fires whatever the status or body, so the caller's restore flow
                // continues even when the server rejects the item.
                if (restoreCallback != null) {
                    restoreCallback.onRestoreItem();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Transport failures also end in onRestoreItem and are not logged here.
                if (restoreCallback != null) {
                    restoreCallback.onRestoreItem();
                }
            }
        });
    }

    /**
     * Same as notifyRecoveredOneShotPurchase but for subscriptions, with the header interceptor
     * written as an anonymous class.
     */
    public void notifyRecoveredSubscriptionPurchase(Context context, final PurchaseRecoveredSubscriptionData data) {
        final User user = User.getInstance();
        String endPoint = Params.API24_ENDPOINT;
        OkHttpClient.Builder httpClient = BaseOKHttpClient.getOkHttpClientBuilder();
        httpClient.addInterceptor(
            new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();
                    HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();
                    HttpUrl url = urlBuilder.build();
                    Request newRequest = ServiceUtils.setApi24DefaultHeaders(originalRequest)
                        .newBuilder()
                        .url(url)
                        .build();

                    if (user.getUsername() != null && user.getUserIdentity() != null) {
                        Request updatedRequest = newRequest.newBuilder()
                            .header("userIdentity", User.getInstance().getUserIdentity())
                            .url(url)
                            .build();
                        return chain.proceed(updatedRequest);
                    }

                    return chain.proceed(newRequest);
                }
            });

        httpClient.addInterceptor(new AuthorizationInterceptor(context));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        httpClient.addInterceptor(loggingInterceptor);
        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(endPoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build();

        Call<BaseResponse> call = retrofit.create(RestApi.class).saveRecoveredSubscriptionPurchase(data);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                // The response content is ignored; success and failure both end in onRestoreItem.
                if (restoreCallback != null) {
                    restoreCallback.onRestoreItem();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (restoreCallback != null) {
                    restoreCallback.onRestoreItem();
                }
            }
        });
    }
}
