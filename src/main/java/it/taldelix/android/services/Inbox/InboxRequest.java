/*
 * Fetches the inbox message list and reports the result through onInboxSucces in every branch
 * shown: it passes the server's messages when the reply is successful and complete, and otherwise
 * passes the list from loadLocalMessages. getInbox builds an OkHttp client for this call only. The
 * client's interceptor adds device query parameters and a Signature header. The client is wrapped
 * in Retrofit with Gson, and the RestApi getInbox call is enqueued. The callback given to the
 * constructor serves every later getInbox call on the same instance.
 */
package it.taldelix.android.services.Inbox;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.model.Message;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;
import it.taldelix.android.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InboxRequest {

    private InboxCallback inboxCallback;

    public InboxRequest(InboxCallback inboxCallback) {
        this.inboxCallback = inboxCallback;
    }

    public void getInbox(final Context context) {

        String baseURL = Params.API24_ENDPOINT;

        // A new client is built on each call so that the interceptor can use this call's context.
        // The interceptor runs for each request it sends and reads the device ID and type at that
        // moment.
        OkHttpClient baseClient = BaseOKHttpClient.getOkHttpClientBuilder().addInterceptor(new Interceptor() {

            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                String deviceID = DeviceInfo.getDeviceID(context);
                String deviceType = DeviceInfo.getDeviceType();

                HttpUrl url = original.url().newBuilder()
                        .addQueryParameter("deviceId", deviceID)
                        .addQueryParameter("deviceType",deviceType)
                        .addQueryParameter("targetSpecifier","APP2018")
                        .build();

                // The signature input is the three query values joined by commas, in query order.
                // For example, device ID d1 and type t1 give "d1,t1,APP2018".
                String signature = Utils.getSignature(Params.API24_SIGNATURE_KEY,deviceID + "," + deviceType + ",APP2018");
                S24Log.v("InboxRequest","Signature header set");
                // The default API headers are applied to the original request first, and then
                // Signature is set. header() replaces any Signature value that is already there.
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

        Call<InboxResponse> call = service.getInbox();

        call.enqueue(new Callback<InboxResponse>() {
            @Override
            public void onResponse(Call<InboxResponse> call, retrofit2.Response<InboxResponse> response) {
                try {
                    // The && chain short-circuits, so body() is read only after isSuccessful. A
                    // null body or null result still throws, and the catch below handles it.
                    if (response.isSuccessful() && response.body().getSuccess() && response.body().getResult().getMessages() != null) {
                        inboxCallback.onInboxSucces(response.body().getResult().getMessages());
                    }
                    else
                    {
                        // When the server answers with success false, a failing status or no
                        // messages list, the caller still gets onInboxSucces, not an error.
                        List<Message> messageList = loadLocalMessages();
                        inboxCallback.onInboxSucces(messageList);
                    }
                }catch (NullPointerException e){
                    List<Message> messageList = loadLocalMessages();
                    inboxCallback.onInboxSucces(messageList);
                }
            }

            @Override
            public void onFailure(Call<InboxResponse> call, Throwable t) {

                // A network or conversion failure also falls back to the local list, so the
                // callback has no error path.
                List<Message> messageList = loadLocalMessages();
                inboxCallback.onInboxSucces(messageList);
            }
        });

    }

    /**
     * Returns a new empty list each time, so every fallback delivers zero messages.
     */
    private List<Message> loadLocalMessages()
    {
        return new ArrayList<>();
    }

    public interface InboxCallback {
        void onInboxSucces(List<Message> messageList);
    }
}
