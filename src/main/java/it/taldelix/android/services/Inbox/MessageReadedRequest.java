/*
 * Tells the API that one message has been read and reports the outcome through
 * MarkMessageReadCallback. markMessageReaded builds a client for this call only. Its interceptor
 * adds the message ID and the device ID and type to the query and signs those same values into a
 * Signature header. Retrofit with Gson then enqueues the RestApi markMessageReaded call. Only the
 * success flag of the reply is checked, and there is no result payload to read.
 */
package it.taldelix.android.services.Inbox;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.BaseResponse.BaseResponse;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;
import it.taldelix.android.utils.Utils;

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

public class MessageReadedRequest {

    private MarkMessageReadCallback markMessageReadCallback;

    public MessageReadedRequest(MarkMessageReadCallback markMessageReadCallback) {
        this.markMessageReadCallback = markMessageReadCallback;
    }


    public void markMessageReaded(final Context context, final String messageId) {

        String baseURL = Params.API24_ENDPOINT;

        OkHttpClient baseClient = BaseOKHttpClient.getOkHttpClientBuilder().addInterceptor(new Interceptor() {

            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                String deviceID = DeviceInfo.getDeviceID(context);
                String deviceType = DeviceInfo.getDeviceType();

                // The message ID comes from the method arguments. The device ID and type are read
                // fresh when the request is sent.
                HttpUrl url = original.url().newBuilder()
                        .addQueryParameter("messageId", messageId)
                        .addQueryParameter("deviceId", deviceID)
                        .addQueryParameter("deviceType",deviceType)
                        .build();

                // The signature input follows the query order. For example, message m1, device d1
                // and type t1 give "m1,d1,t1". Unlike the inbox request, no target specifier is
                // included.
                String signature = Utils.getSignature(Params.API24_SIGNATURE_KEY,messageId + "," + deviceID + "," + deviceType );
                // The default headers are applied first, and then the Signature header and the
                // rewritten URL are set on top.
                Request requestCustom = ServiceUtils.setApi24DefaultHeaders(original).newBuilder()
                        .header("Signature",signature)
                        .url(url)
                        .build();
                return chain.proceed(requestCustom);

            }
        }).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(baseClient)
                .build();


        RestApi service = retrofit.create(RestApi.class);

        Call<BaseResponse> call = service.markMessageReaded();

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                try {
                    // A 2xx status with success true is the only path that leads to onSuccess.
                    // body() is not reached when the status fails.
                    if (response.isSuccessful() && response.body().getSuccess()) {
                        markMessageReadCallback.onSuccess();
                    }
                    else
                    {
                        // A failing status or success false both map to onFailure.
                        markMessageReadCallback.onFailure();
                    }
                }catch (NullPointerException e){
                    // A null body throws here and is reported as a failure.
                    markMessageReadCallback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network or conversion failure is also reported through onFailure.
                markMessageReadCallback.onFailure();
            }
        });

    }

    /**
     * Each path shown calls exactly one of these two methods per request.
     */
    public interface MarkMessageReadCallback {
        void onSuccess();
        void onFailure();
    }
}
