/*
 * Sends one log record to the API as a posted LogPostData and gives the caller no result. logEvent
 * builds a client with two interceptors. The first adds the default headers, a Signature and, when
 * present, the user identity. The second is an AuthorizationInterceptor for the given context.
 * Retrofit with Gson then enqueues sendLog. The record is filled from DeviceInfo, the User
 * singleton and the arguments.
 */
package it.taldelix.android.services.Log;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.model.User;
import it.taldelix.android.services.AuthorizationInterceptor;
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

public class LogAPI24Request {

    public void logEvent(final Context context, final String logMessage, final String logPayload, final String logType) {

        String baseURL = Params.API24_ENDPOINT;

        OkHttpClient.Builder builderClient = BaseOKHttpClient.getOkHttpClientBuilder();

        builderClient.addInterceptor(new Interceptor() {

            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // The URL is rebuilt without changes, so the request keeps its original query.
                HttpUrl url = original.url().newBuilder().
                     build();

                // The signature input is a fixed string, so the Signature is the same for every
                // log event whatever values are sent.
                String signature = Utils.getSignature(Params.API24_SIGNATURE_KEY,"deviceId,deviceType,deviceName,username,appVersion,logTimestamp,logType,logMessage,logPayload");
                S24Log.v("LogAPI24Request", "Signature header set");

                Request requestCustom;

                // The userIdentity header is added only when the User singleton has one. Apart
                // from that header, both branches build the same request.
                if (User.getInstance().getUserIdentity() != null)
                        requestCustom  = ServiceUtils.setApi24DefaultHeaders(original).newBuilder()
                            .header("userIdentity", User.getInstance().getUserIdentity())
                            .header("Signature", signature)
                            .url(url)
                            .build();
                    else requestCustom  = ServiceUtils.setApi24DefaultHeaders(original).newBuilder()
                            .header("Signature", signature)
                            .url(url)
                            .build();

                return chain.proceed(requestCustom);

            }
        });

        // OkHttp runs application interceptors in the order they are added.
        // AuthorizationInterceptor therefore sees the request after the headers and Signature
        // above have been set.
        builderClient.addInterceptor(new AuthorizationInterceptor(context));

        final OkHttpClient baseClient = builderClient.build();


        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseURL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(baseClient)
            .build();


        RestApi service = retrofit.create(RestApi.class);

        // A missing username is sent as an empty string instead of null.
        String username = "";
        if(User.getInstance().getUsername() != null)
            username = User.getInstance().getUsername();

        // The arguments follow the constructor order, which starts with appVersion and then
        // deviceID, not the field order in LogPostData. All values are strings, so a swapped pair
        // would still compile.
        LogPostData postData = new LogPostData(
                DeviceInfo.getAppVersion(context),
                DeviceInfo.getDeviceID(context),
                DeviceInfo.getDeviceType(),
                DeviceInfo.getDeviceName(),
                username,
                String.valueOf(System.currentTimeMillis()),
                logType,
                logMessage,
                logPayload != null ? logPayload : ""
        );

        Call<BaseResponse> call = service.sendLog(postData);

        // Both callbacks discard the outcome, so the caller never learns whether the log was sent.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        boolean success = response.body().getSuccess();
                    }
                }catch (NullPointerException e){

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });

    }

}
