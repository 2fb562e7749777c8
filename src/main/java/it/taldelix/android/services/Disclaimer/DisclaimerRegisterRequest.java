/*
 * Sends the disclaimer-acceptance call to the API24 endpoint and hands the outcome to the callback
 * given at construction. Each call of getDisclaimerRegisterUrl builds a new Retrofit with Gson
 * conversion and the HTTP client from DisclaimerCheckRequest.disclaimerClient. The product id
 * reaches the request only through that client, because the RestApi method itself takes no
 * arguments. A parsed body goes to onDisclaimerRegisterReceived, and any other outcome goes to
 * onRequestError.
 */
package it.taldelix.android.services.Disclaimer;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.model.DisclaimerRegister;
import it.taldelix.android.services.BaseResponse.RequestErrorCallback;
import it.taldelix.android.services.RestApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Records that the user (or, logged out, the device) accepted the disclaimer of a product.
 */
public class DisclaimerRegisterRequest {

    public interface DisclaimerRegisterCallback extends RequestErrorCallback {
        void onDisclaimerRegisterReceived(DisclaimerRegister disclaimerRegister);
    }

    /**
     * Must not be null, because both outcomes call it without a check.
     */
    private DisclaimerRegisterCallback callback;

    public DisclaimerRegisterRequest(DisclaimerRegisterCallback callback) {
        this.callback = callback;
    }

    public void getDisclaimerRegisterUrl(final Context context, final String productId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Params.API24_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create())
                .client(DisclaimerCheckRequest.disclaimerClient(context, productId))
                .build();

        retrofit.create(RestApi.class).getDisclaimerRegisterUrl().enqueue(new Callback<DisclaimerRegisterResponse>() {
            @Override
            public void onResponse(Call<DisclaimerRegisterResponse> call, Response<DisclaimerRegisterResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onDisclaimerRegisterReceived(response.body());
                } else {
                    // A non-2xx status and a 2xx with no body both end here, with the code in the
                    // message, so an empty 200 reports "HTTP 200".
                    callback.onRequestError(new Exception("Disclaimer register failed: HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<DisclaimerRegisterResponse> call, Throwable t) {
                // Network and conversion failures arrive here, and the Throwable is wrapped so the
                // callback always receives an Exception.
                callback.onRequestError(new Exception(t));
            }
        });
    }
}
