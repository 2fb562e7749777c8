/*
 * Performs a social login against the API24 endpoint, either blocking or queued, and hands the
 * parsed response to a callback. doSocialLogin builds a client whose interceptor adds socialUID,
 * and username if given, as query parameters. The interceptor also signs the same values with the
 * API24 signature key and sends the result in a Signature header. Both paths end in parseResponse,
 * which chooses success or error, while transport failures are reported separately. The stored
 * context is used only to load the not-connected message.
 */
package it.taldelix.android.services.SocialLogin;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.activities.R;
import it.taldelix.android.common.S24Log;

import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;
import it.taldelix.android.services.SocialLogin.ModelResponse.SocialLoginResponse;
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

public class SocialLoginRequest {

    public interface SocialLoginCallback {
        void onSocialLoginSucces(final SocialLoginResponse socialLoginResponse);

        void onSocialLoginError(String errorMessage);
    }

    /**
     * Every error path calls it without a null check, so it must be set; only the success branch
     * guards against null.
     */
    private SocialLoginCallback socialLoginCallback;
    private Context context;

    public SocialLoginRequest(Context context, SocialLoginCallback callback) {
        this.socialLoginCallback = callback;
        this.context = context;
    }

    /**
     * username may be null, in which case only socialUID is sent and signed. With forceSynchronous
     * true the call blocks the current thread, and the callback has run by the time this method
     * returns.
     */
    public void doSocialLogin(final String socialUID, final String username, boolean forceSynchronous) {

        String endpoint = Params.API24_ENDPOINT;
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request original = chain.request();
                HttpUrl url;
                String signature;
                String signedString;

                HttpUrl originalHttpUrl = original.url();

                // With socialUID "abc" and username "bob", the signed string is "abc,bob" and the
                // query gains socialUID=abc&username=bob; with a null username both are just
                // "abc".
                if (username != null) { // params: username and socialUID
                    signedString = socialUID + "," + username;
                    url = originalHttpUrl.newBuilder()
                            .addQueryParameter("socialUID", socialUID)
                            .addQueryParameter("username", username)
                            .build();

                } else { // param: socialUID
                    signedString = socialUID;
                    url = originalHttpUrl.newBuilder()
                            .addQueryParameter("socialUID", socialUID)
                            .build();

                }
                // The signature covers exactly the values placed in the query, in the same order,
                // so the two branches above must stay in step.
                signature = Utils.getSignature(Params.API24_SIGNATURE_KEY, signedString);
                Request request = ServiceUtils.setApi24DefaultHeaders(original).newBuilder()
                        .header("Signature", signature)
                        .url(url).build();
                S24Log.v("SOCIAL", "Username: " + username);
                S24Log.v("SOCIAL", "SocialUID: " + socialUID);
                return chain.proceed(request);
            }
        });

        OkHttpClient httpClient = okHttpBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        RestApi apiService = retrofit.create(RestApi.class);


        // The service method takes no arguments; its parameters come only from the interceptor
        // above.
        Call<SocialLoginResponse> call = apiService.doSocialLogin();

        if (forceSynchronous) {
            try {
                // Any exception here, network errors included, reaches the callback as an error
                // with a null message, unlike the queued path, which supplies text.
                parseResponse(call.execute());
            } catch (Exception ex) {
                socialLoginCallback.onSocialLoginError(null);
            }
            return;
        }

        call.enqueue(new Callback<SocialLoginResponse>() {
                         @Override
                         public void onResponse(Call<SocialLoginResponse> call, retrofit2.Response<SocialLoginResponse> response) {
                             parseResponse(response);


                         }

                         @Override
                         public void onFailure(Call<SocialLoginResponse> call, Throwable t) {
                             socialLoginCallback.onSocialLoginError(context.getResources().getString(R.string.error_not_connected));
                         }
                     }
        );
    }

    /**
     * A null body, as on an HTTP error status, or a missing exception or description throws the
     * NullPointerException caught below, which yields an empty error message.
     */
    private void parseResponse(retrofit2.Response<SocialLoginResponse> response) {
        try {
            if (response.isSuccessful() && response.body().getSuccess()) {
                if (socialLoginCallback != null) {
                    socialLoginCallback.onSocialLoginSucces(response.body());
                }
            } else {
                socialLoginCallback.onSocialLoginError(response.body().getException().getDescription());
            }
        } catch (NullPointerException ne) {
            socialLoginCallback.onSocialLoginError("");
        }
    }
}
