/*
 * Performs a company login against the API24 endpoint using a company token, either blocking the
 * calling thread or asynchronously. doCompanyLogin builds a per-call OkHttp client whose
 * interceptor appends the token and the app name to the URL and applies the default API24 headers,
 * then runs RestApi.doCompanyLogin. Both paths feed responses into parseResponse, which logs the
 * outcome to Firebase and the API24 log and reports to the LoginCompanyCallback given at
 * construction. Asynchronous network failures skip parseResponse and are logged according to
 * whether the app is online.
 */
package it.taldelix.android.services.Login;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.activities.R;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.common.FirebaseEventsManager;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.model.User;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.Log.LogAPI24Request;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginCompanyRequest {

    /**
     * Called without a null check on every path, so callers must pass a non-null callback.
     */
    private LoginCompanyCallback callback = null;
    /**
     * Used for Firebase and API24 logging and to resolve the not-connected string resource.
     */
    private Context context;

    public LoginCompanyRequest(Context context, LoginCompanyCallback aDelegate) {
        this.context = context;
        this.callback = aDelegate;
    }


    /**
     * With sync true the call blocks the current thread, and Android forbids network I/O on the
     * main thread; with sync false the result arrives through Retrofit's enqueue callbacks.
     */
    public void doCompanyLogin(final String companyToken, final boolean sync){

        String endpoint = Params.API24_ENDPOINT;

        OkHttpClient.Builder httpClient = BaseOKHttpClient.getOkHttpClientBuilder();
                httpClient.addInterceptor(new Interceptor()
                {
                            @Override
                            public okhttp3.Response intercept(Chain chain) throws IOException
                            {
                                Request originalRequest = chain.request();

                                // The token and app name are appended to whatever URL
                                // RestApi.doCompanyLogin defines; companyToken is captured from
                                // the final parameter.
                                HttpUrl customisedUrl = originalRequest.url()
                                        .newBuilder()
                                        .addQueryParameter("token", companyToken)
                                        .addQueryParameter("Moby24App", DeviceInfo.getAppName())
                                        .build();


                                Request customizedRequest = ServiceUtils.setApi24DefaultHeaders(chain.request()).newBuilder()
                                        .url(customisedUrl)
                                        .build();
                                return chain.proceed(customizedRequest);

                            }
                        });


        // A new client is built on each call, so interceptor values never carry over between
        // logins.
        OkHttpClient httpCln = httpClient.build();

        // Create Service
        RestApi client = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpCln)
                .build()
                .create(RestApi.class);

        // Get Data
        Call<LoginCompanyResponse> loginCall = client.doCompanyLogin();

        // On this path an IOException from execute, such as a timeout, goes straight to
        // onLoginError(null) with no Firebase event, unlike the asynchronous onFailure path.
        if(sync){
            try {
                retrofit2.Response<LoginCompanyResponse> response = loginCall.execute();

                parseResponse(response);

            }catch (Exception e){
                callback.onLoginError(null);
            }



        }else{
            loginCall.enqueue(new Callback<LoginCompanyResponse>() {
                @Override
                public void onResponse(Call<LoginCompanyResponse> call, retrofit2.Response<LoginCompanyResponse> response) {
                    parseResponse(response);
                }

                @Override
                public void onFailure(Call<LoginCompanyResponse> call, Throwable t) {
                    S24Log.v("Company LOGIN", "onFailure");
                    // Chooses the event by the User singleton's online flag: while online every
                    // failure is logged with the "Connection_timeout" label, whatever the
                    // Throwable was.
                    if(User.getInstance().isAppOnline()) {
                        FirebaseEventsManager.logEvent(context,"Company_Login_Error_online", "Connection_timeout");
                    } else {
                        FirebaseEventsManager.logEvent(context,"Company_Login_Error_offline", context.getString(R.string.error_not_connected));
                    }
                    callback.onLoginError(null);


                }
            });
        }
    }


    public interface LoginCompanyCallback {
        public void onLoginSuccess(LoginCompanyResponse response);
        public void onLoginError(it.taldelix.android.services.BaseResponse.Exception error);
    }

    /**
     * Counts as success only when the response is non-null, 2xx and its body's success flag is
     * true. A 2xx response with a null body makes getSuccess throw, so it lands in the catch and
     * is logged as a malformed response. If the callback itself throws from onLoginSuccess, the
     * catch also fires onLoginError, so callers can get both calls.
     */
    private void parseResponse(retrofit2.Response<LoginCompanyResponse> response ){
        try{
            if(response == null || !response.isSuccessful() || !response.body().getSuccess()){
                // The explicit null checks matter here because a null response can reach this
                // branch, and for a non-2xx status body() is null, which ends in
                // onLoginError(null).
                if(response != null && response.body() != null && response.body().getException() != null) {
                    it.taldelix.android.services.BaseResponse.Exception ex = response.body().getException();
                    FirebaseEventsManager.logEvent(context,"Company_Login_Error_Server", ex.getDescription() != null ? ex.getDescription() : "no_description");
                    JSONObject jsonObject = new JSONObject();
                    // A missing description is logged as "" in the JSON payload but as
                    // "no_description" in the Firebase event above.
                    jsonObject.put("Company Error Description",ex.getDescription() != null ? ex.getDescription():"");
                    new LogAPI24Request().logEvent(context,"Error Login",jsonObject.toString(),"DEBUG");
                    callback.onLoginError(ex);
                } else {
                    callback.onLoginError(null);
                }
            }else {
                // The success log records the body's toString, and the full response object is
                // passed to the callback.
                new LogAPI24Request().logEvent(context," Company Login",response.body().toString(),"DEBUG");
                callback.onLoginSuccess(response.body());
            }
        }catch (Exception e){
            FirebaseEventsManager.logEvent(context,"Company_Login_Error_Malformed_response");
            callback.onLoginError(null);
        }
    }

}
