package it.taldelix.android.services;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseOKHttpClient extends OkHttpClient {

    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        // Builder keeping the platform's default certificate and hostname checks
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Only the connect timeout changes, to 50 seconds. Read and write timeouts keep OkHttp's
        // defaults.
        builder.connectTimeout(50, TimeUnit.SECONDS);
        return builder;
    }

}
