/*
 * Downloads a document synchronously through a Retrofit service built on each call and returns its
 * body as a string. An unsuccessful status or an IOException both yield the empty string, so a
 * caller cannot tell a failed download from an empty body. Because execute() blocks, this must not
 * run on Android's main thread.
 */
package it.taldelix.android.services.Flipper;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.services.RestApi;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownloadXMLRequest {

    public final String TAG = "DownloadXMLRequest";
    private Context ctx;

    public DownloadXMLRequest(Context ctx) {
        this.ctx = ctx;
    }

    public String getXMLResponse(String url) {
        String fileString = "";

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        String endpoint = Params.MOBAPP24_ENDPOINT_URL;
        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(client)
                .build();

        RestApi service = retrofit.create(RestApi.class);
        Call<ResponseBody> call = service.downloadFileWithDynamicUrlSync(url);

        try {
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()){
                // string() reads the whole body into memory and closes it.
                fileString = response.body().string();
                S24Log.d(TAG, "file download success " + url);
            } else {
                S24Log.d(TAG, "file download failed " + url);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileString;
    }
}
