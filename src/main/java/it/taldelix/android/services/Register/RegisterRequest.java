/*
 * Sends a registration to the API24 endpoint and reports the outcome through a callback.
 * doRegister builds a fresh OkHttp client and Retrofit service on every call. It wraps device
 * details from DeviceInfo, the social UID and the profile into a RegisterPostData, then queues the
 * call. The reply is mapped to onRegisterSucces or onRegisterError, with a generic localized
 * message whenever no server description can be read.
 */
package it.taldelix.android.services.Register;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.activities.R;
import it.taldelix.android.common.DeviceInfo;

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

public class RegisterRequest {

    public interface  RegisterCallback {
        void onRegisterSucces();
        void onRegisterError(String errorMessage);
    }

    /**
     * May be null; onResponse then drops the result without telling anyone.
     */
    private RegisterCallback callback;

    public RegisterRequest(RegisterCallback callback){

        this.callback = callback;

    }

    /**
     * Returns at once; the callback runs later on Retrofit's callback thread, which on Android is
     * the main thread by default.
     */
    public void doRegister(final Context context, final String uidSocial, RegisterProfileData pdata){

        String endpoint = Params.API24_ENDPOINT;
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // The URL is rebuilt without changes, so the only effect of this interceptor is adding the
        // default API24 headers from ServiceUtils.
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request original = chain.request();
                HttpUrl originalHttpUrl = original.url();
                HttpUrl url = originalHttpUrl.newBuilder()
                        .build();
                Request request = ServiceUtils.setApi24DefaultHeaders(original).newBuilder().url(url).build();
                return chain.proceed(request);

            }
        });

        OkHttpClient httpClient = okHttpBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        RestApi apiService =
                retrofit.create(RestApi.class);

        // Device details are read on the calling thread before the call is queued, so they reflect
        // the state at the moment of the call.
        String appName = DeviceInfo.getAppName();
        String appVersion = DeviceInfo.getAppVersion(context);
        String deviceName = DeviceInfo.getDeviceName();
        String deviceID = DeviceInfo.getDeviceID(context);
        String deviceType = DeviceInfo.getDeviceType();
        //get Register response from server
        Call<RegisterResponse> call = apiService.doRegister(new RegisterPostData( appName, appVersion, deviceName, deviceID, deviceType, uidSocial, pdata));
        call.enqueue(new Callback<RegisterResponse>() {
                         @Override
                         public void onResponse(Call<RegisterResponse> call, retrofit2.Response<RegisterResponse> response) {

                             if(callback != null) {
                                 try{
                                     // Success needs both an HTTP 2xx status and a body whose
                                     // success flag is true; a 2xx with success false takes the
                                     // error branch with the server's description.
                                     if (response.isSuccessful() && response.body().getSuccess()) {
                                         callback.onRegisterSucces();
                                     } else {
                                         callback.onRegisterError(response.body().getException().getDescription());
                                     }
                                 }catch (NullPointerException ne){
                                     // Reached when the body, its exception or the description is
                                     // null, for example on an error status, where Retrofit leaves
                                     // body() null; the user then sees the generic register
                                     // message.
                                     String textError = context.getResources().getString(R.string.generic_error_message_register);
                                     callback.onRegisterError(textError);
                                 }
                             }
                         }

                         @Override
                         public void onFailure(Call<RegisterResponse> call, Throwable t) {
                             // Network and conversion failures also map to the generic message,
                             // and the Throwable itself is not passed on.
                             String textError = context.getResources().getString(R.string.generic_error_message_register);
                             callback.onRegisterError(textError);
                         }
                     }
        );
    }
}
