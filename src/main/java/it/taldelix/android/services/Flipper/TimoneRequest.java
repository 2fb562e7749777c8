/*
 * Fetches the timone XML for a newspaper, edition and issue asynchronously and reports it through
 * a TimoneCallback. Each call builds its own OkHttp client. Its interceptor appends device and app
 * identifiers as query parameters and applies the default API headers before Retrofit sends the
 * getTimone call. A successful status with a non-empty body goes to onSuccess. An unsuccessful
 * status, an empty or unreadable body, or a transport failure goes to onError. A null callback is
 * allowed, and then the outcome is only logged.
 */
package it.taldelix.android.services.Flipper;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.activities.SplashActivity;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class TimoneRequest {

    public final String TAG = "TimoneRequest";

    public TimoneRequest() {

    }

    public interface TimoneCallback {
        public void onSuccess(String xml);

        public void onError();
    }

    /**
     * The method returns at once; the result arrives later on Retrofit's callback executor, which
     * on Android is the main thread.
     */
    public void getTimoneResponse(final Context ctx, String newspaper, String edition, String issue, final TimoneCallback timoneCallback) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Adds the device/app query parameters and default API headers to every request
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The parameters are appended to the query that the service method already built;
                // addQueryParameter appends, so a name already present would appear twice.
                HttpUrl url = request.url().newBuilder()
                        .addQueryParameter("appid", DeviceInfo.getAppId(ctx))
                        .addQueryParameter("appversion", DeviceInfo.getAppVersion(ctx))
                        .addQueryParameter("deviceid", DeviceInfo.getDeviceID(ctx))
                        .addQueryParameter("devicemodel", DeviceInfo.getDeviceName())
                        .addQueryParameter("deviceplatform", "android")
                        .addQueryParameter("devicetype", DeviceInfo.getDeviceTypeTaldaLor())
                        .addQueryParameter("environment", String.valueOf(SplashActivity.environment))
                        .build();

                request = ServiceUtils.setApi24DefaultHeaders(request);

                // The URL built above is applied last, so whatever the header step returns, the
                // request that proceeds carries the extra query parameters.
                request = request.newBuilder()
                        .url(url)
                        .build();

                return chain.proceed(request);
            }
        });


        String endpoint = Params.MOBAPP24_ENDPOINT_URL;
        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(client)
                .build();
        RestApi service = retrofit.create(RestApi.class);
        Call<ResponseBody> call = service.getTimone(newspaper, edition, issue);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String result = null;
                    try {
                        // If reading the body fails, result stays null and the caller gets onError
                        // below.
                        result = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (timoneCallback != null) {
                        // An empty body counts as an error, the same as a body that could not be
                        // read.
                        if (result != null && result.length() > 0) {
                            timoneCallback.onSuccess(result);
                        } else {
                            timoneCallback.onError();
                        }
                    }
                    // This logs success for the HTTP status even when the callback has just
                    // received onError.
                    S24Log.i(TAG, "Timone download success: " + call.request().url());
                } else {
                    S24Log.e(TAG, "Timone download failed: " + call.request().url());
                    if (timoneCallback != null) {
                        timoneCallback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // This path covers transport errors, where no HTTP response was received at all.
                S24Log.e(TAG, "Timone download failed: " + call.request().url());
                if (timoneCallback != null) {
                    timoneCallback.onError();
                }
            }
        });
    }
}
