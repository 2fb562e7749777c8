/*
 * Checks every response for an expired user identity. It reads the body, parses it as a
 * BaseResponse, and if the exception name is ExpiredUserIdentityException it asks User to refresh
 * the identity. It then re-sends the original request with a userIdentity header. The returned
 * response is always rebuilt around the buffered body string.
 */
package it.taldelix.android.services;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.taldelix.android.common.S24Log;
import it.taldelix.android.model.User;
import it.taldelix.android.services.BaseResponse.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthorizationInterceptor implements Interceptor {

    private Context mContext;

    public AuthorizationInterceptor (Context c) {
        mContext = c;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());
        // A response body stream can be read only once, so it is buffered here and re-wrapped at
        // the end for the caller.
        String bodyString = response.body().string();

        try {
            S24Log.v("Auth", "Check User Identity: " + User.getInstance().getUserIdentity());

            Gson gson = new Gson();
            Type baseResponseType = new TypeToken<BaseResponse>() {}.getType();
            BaseResponse parsedResponse = gson.fromJson(bodyString, baseResponseType);

            if (parsedResponse != null && parsedResponse.getException() != null) {

                if (parsedResponse.getException().getName().equals("ExpiredUserIdentityException")) {

                    Log.v("Auth", "Expired User Identity: " + User.getInstance().getUserIdentity());

                    User.getInstance().updateUserIdentity(mContext, true, new User.UserIdentityRefreshCallback() {
                        @Override
                        public void onComplete() {
                            S24Log.v("Auth", "Refreshed User Identity: " + User.getInstance().getUserIdentity());
                        }
                    });

                    // The retry goes back through the same chain, so later interceptors run again.
                    // header() replaces any userIdentity value already present, and the method and
                    // body are carried over.
                    Request request = chain.request();
                    request = request.newBuilder().header("userIdentity", User.getInstance().getUserIdentity()).method(request.method(),request.body()).build();
                    response = chain.proceed(request);
                    bodyString = response.body().string();

                }

            }


        } catch (Exception e) {
            // Parse or retry failures are only logged. The first body string, or the retried one
            // if it was read before the failure, is still returned.
            S24Log.v("Auth", "Exception User Identity: " + User.getInstance().getUserIdentity());
        }

        ResponseBody body = ResponseBody.create(bodyString, response.body().contentType());
        return response.newBuilder().body(body).build();

    }

}
