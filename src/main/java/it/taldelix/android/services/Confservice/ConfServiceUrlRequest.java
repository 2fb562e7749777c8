/*
 * Each getConfServiceUrl call builds its own OkHttp client and Retrofit instance, enqueues
 * RestApi.getConfServiceUrl and hands the parsed list or an error to the ConfServiceUrlCallback.
 * The interceptor adds app and device query parameters and the API24 default headers to the
 * request.
 */
package it.taldelix.android.services.Confservice;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.model.ConfService;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.BaseResponse.RequestErrorCallback;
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
 * Fetches the remote settings (update box, marketing notice, paywall URL and products).
 */
public class ConfServiceUrlRequest {

    public interface ConfServiceUrlCallback extends RequestErrorCallback {
        void onConfServiceUrlReceived(List<ConfService> confServices);
    }

    private ConfServiceUrlCallback callback;

    public ConfServiceUrlRequest(ConfServiceUrlCallback callback) {
        this.callback = callback;
    }

    public void getConfServiceUrl(final Context context) {
        OkHttpClient okClient = BaseOKHttpClient.getOkHttpClientBuilder().addInterceptor(chain -> {
            // DeviceInfo.getDeviceID runs inside the interceptor, on the thread sending the
            // request; on a device without ANDROID_ID its first call creates and commits the
            // fallback id.
            okhttp3.HttpUrl url = chain.request().url().newBuilder()
                    .addQueryParameter("appName", DeviceInfo.getAppName())
                    .addQueryParameter("appVersion", DeviceInfo.getAppVersion(context))
                    .addQueryParameter("deviceId", DeviceInfo.getDeviceID(context))
                    .addQueryParameter("deviceType", "2")
                    .build();
            return chain.proceed(ServiceUtils.setApi24DefaultHeaders(chain.request()).newBuilder().url(url).build());
        }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Params.API24_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();

        retrofit.create(RestApi.class).getConfServiceUrl().enqueue(new Callback<ConfServiceResponse>() {
            @Override
            public void onResponse(Call<ConfServiceResponse> call, Response<ConfServiceResponse> response) {
                // An unsuccessful status or an empty body becomes an Exception naming the HTTP
                // code, for example "Conf service failed: HTTP 503"; an empty array is still
                // passed on as a success.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onConfServiceUrlReceived(response.body());
                } else {
                    callback.onRequestError(new Exception("Conf service failed: HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ConfServiceResponse> call, Throwable t) {
                // Transport failures keep the Throwable as the Exception's cause, so the caller
                // can reach the original error through getCause.
                callback.onRequestError(new Exception(t));
            }
        });
    }
}
