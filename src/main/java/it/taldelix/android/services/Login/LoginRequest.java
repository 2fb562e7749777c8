/*
 * Performs a username and password login against API24, either synchronously or through Retrofit
 * enqueue. doLogin builds a per-call OkHttp client whose interceptor adds username, password and a
 * fixed siteCode "MB" as query parameters plus the default API24 headers, then calls
 * RestApi.doLogin. parseResponse turns the response into onLoginSuccess with the result string or
 * into onLoginError, logging failures to Firebase and the API24 log. isSilent picks the silent or
 * the normal Firebase error event.
 */
package it.taldelix.android.services.Login;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.FirebaseEventsManager;
import it.taldelix.android.common.S24Log;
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

public class LoginRequest {

    /**
     * Called without a null check on every path, so callers must supply a non-null callback.
     */
    private LoginCallback callback = null;
    private Context context;

    public LoginRequest(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    /**
     * isSilent changes only which Firebase event and description suffix get logged, not the
     * callback flow; sync true blocks the calling thread for the whole request.
     */
    public void doLogin(final String username, final String password, final boolean isSilent, final boolean sync ){

        String endpoint = Params.API24_ENDPOINT;

        OkHttpClient.Builder httpClient = BaseOKHttpClient.getOkHttpClientBuilder();
                httpClient.addInterceptor(new Interceptor()
                {
                            @Override
                            public okhttp3.Response intercept(Chain chain) throws IOException
                            {
                                Request originalRequest = chain.request();

                                // The credentials travel as URL query parameters appended to the
                                // path defined by RestApi.doLogin.
                                HttpUrl customisedUrl = originalRequest.url()
                                        .newBuilder()
                                        .addQueryParameter("username", username)
                                        .addQueryParameter("password", password)
                                        .addQueryParameter("siteCode", "MB")
                                        .build();


                                Request customizedRequest = ServiceUtils.setApi24DefaultHeaders(chain.request()).newBuilder()
                                        .url(customisedUrl)
                                        .build();
                                return chain.proceed(customizedRequest);

                            }
                        });


        OkHttpClient httpCln = httpClient.build();

        // Create Service
        RestApi client = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpCln)
                .build()
                .create(RestApi.class);

        // Get Data
        Call<LoginResponse> loginCall = client.doLogin();

        // An IOException from execute reports onLoginError(null) with no Firebase event, whereas
        // the asynchronous onFailure below logs t.getMessage().
        if(sync){
            try {
                retrofit2.Response<LoginResponse> response = loginCall.execute();

                parseResponse(response, username, isSilent);

            }catch (Exception e){
                callback.onLoginError(null);
            }



        }else{
            loginCall.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, retrofit2.Response<LoginResponse> response) {
                    parseResponse(response, username, isSilent);
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    S24Log.v("LOGIN", "onFailure");
                    // t.getMessage() may be null for some Throwables, and it is passed through
                    // unchanged.
                    FirebaseEventsManager.logEventLoginError(context, username, t.getMessage());
                    callback.onLoginError(null);


                }
            });
        }
    }

    /**
     * Reports success only when the response is non-null, 2xx and its body's success flag is true;
     * any exception in between is caught and turned into onLoginError(null) with no logging.
     */
    private void parseResponse(retrofit2.Response<LoginResponse> response ,String username, boolean isSilent){
        try {
            if (response == null || !response.isSuccessful() || !response.body().getSuccess()) {
                // There is no response null check at this point, so a null response throws
                // NullPointerException here and ends in the catch; a non-2xx status leaves body()
                // null and goes to the else branch.
                if (response.body() != null && response.body().getException() != null) {
                    it.taldelix.android.services.BaseResponse.Exception ex = response.body().getException();
                    // loggo dettaglio errore
                    if (isSilent)
                        FirebaseEventsManager.logEventSilentLoginError(context, (username != null ? username : "unknown"), (ex.getDescription() != null ? ex.getDescription() + "_ERROR" : "no description_ERROR"));
                    else
                        FirebaseEventsManager.logEventLoginError(context, (username != null ? username : "unknown"), (ex.getDescription() != null ? ex.getDescription() : "no description"));

                    // Builds a JSON payload holding the description ("" when missing), isSilent as
                    // the string "true" or "false", and the username or "unknown".
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Error Description", ex.getDescription() != null ? ex.getDescription() : "");
                    jsonObject.put("isSilent", isSilent ? "true" : "false");
                    jsonObject.put("username", username == null ? "unknown" : username);
                    new LogAPI24Request().logEvent(context, "Error Login", jsonObject.toString(), "DEBUG");
                    callback.onLoginError(ex);
                } else {
                    callback.onLoginError(null);
                }


            } else {

                new LogAPI24Request().logEvent(context, "Login", response.body().toString(), "DEBUG");
                // Only the result's res string is passed on; a null result throws and is caught,
                // which turns it into onLoginError(null).
                callback.onLoginSuccess(response.body().getResult().getRes());
            }
        }catch (Exception e){

            // Also catches a JSONException from the put calls and any exception thrown by the
            // callback's own methods.
            callback.onLoginError(null);
        }
    }


    /**
     * onLoginSuccess receives the res string from the response's result; onLoginError receives the
     * server exception, or null when none could be read.
     */
    public interface LoginCallback {
        public void onLoginSuccess(String text);
        public void onLoginError(it.taldelix.android.services.BaseResponse.Exception error);
    }


}
