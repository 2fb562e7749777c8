/*
 * Loads the body text of one message by its ID and reports it through MessageDetailCallback.
 * onDetailSucces receives a non-null body, and onDetailError covers every other outcome.
 * getMessageBody builds a dedicated OkHttp client whose interceptor puts the message ID and a
 * fixed target specifier in the query. The client is then wrapped in Retrofit with Gson, and the
 * RestApi getMessageBody call is enqueued. Unlike the inbox and mark-read requests, no device
 * parameters or Signature header are added.
 */
package it.taldelix.android.services.Inbox;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.services.BaseOKHttpClient;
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

public class MessageDetailRequest {

    private MessageDetailCallback messageDetailCallback;

    public MessageDetailRequest(MessageDetailCallback messageDetailCallback) {
        this.messageDetailCallback = messageDetailCallback;
    }

    public void getMessageBody(final Context context, final String messageId) {
        String baseURL = Params.API24_ENDPOINT;

        // The interceptor takes messageId from this method's arguments, which is why each call
        // builds its own client instead of sharing one.
        OkHttpClient baseClient = BaseOKHttpClient.getOkHttpClientBuilder().addInterceptor(new Interceptor() {

            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                HttpUrl url = original.url().newBuilder()
                        .addQueryParameter("messageId", messageId)
                        .addQueryParameter("targetSpecifier","APP2018")
                        .build();

                // The default API headers are applied first, and then the URL is swapped for the
                // one that carries the new query parameters.
                Request requestCustom = ServiceUtils.setApi24DefaultHeaders(original).newBuilder()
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

            Call<MessageDetailResponse> call = service.getMessageBody();
            call.enqueue(new Callback<MessageDetailResponse>() {
                @Override
                public void onResponse(Call<MessageDetailResponse> call, retrofit2.Response<MessageDetailResponse> response) {
                    try {
                        // Short-circuit evaluation keeps body() from being read on a failed
                        // status. A null body or null result throws into the catch below.
                        if (response.isSuccessful() && response.body().getSuccess() && response.body().getResult().getBody() != null) {
                            messageDetailCallback.onDetailSucces(response.body().getResult().getBody());
                        }
                        else
                        {
                            // A failing status, success false and a null body text all end up
                            // here. The callback gets no detail about which case occurred.
                            messageDetailCallback.onDetailError();
                        }
                    }catch (NullPointerException e){
                        messageDetailCallback.onDetailError();
                    }

                }

                @Override
                public void onFailure(Call<MessageDetailResponse> call, Throwable t) {
                    // A network or conversion failure is also reported through onDetailError.
                    messageDetailCallback.onDetailError();
                }
            });

    }

    /**
     * Each path shown calls exactly one of these two methods, once per getMessageBody call.
     */
    public interface MessageDetailCallback {
        void onDetailSucces(String detailBody);
        void onDetailError();
    }
}
