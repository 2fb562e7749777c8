/*
 * Turns text into a spoken-audio link by posting it to a text-to-speech endpoint on a new
 * background thread and reporting through the callback given at construction. Only a 302 reply
 * counts as success, and its Location header is handed over as the audio URL; any other status or
 * any exception reports failure. Both callback methods run on that worker thread, not on the
 * caller's thread.
 */
package it.taldelix.android.services.Flipper;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ArticleTtsRequest{

    private ArticleTtsCallback articleTtsCallback;

    public interface ArticleTtsCallback{
        void onSuccess(String url);
        void onFailure();
    }

    public ArticleTtsRequest(ArticleTtsCallback articleTtsCallback) {
        this.articleTtsCallback = articleTtsCallback;
    }

    public void getMP3Url(final String text) {

        // Each call starts its own thread, and nothing here limits or cancels requests that run at
        // the same time.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try{
                    // The MP3 URL comes back in the Location header of the redirect
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Redirects must stay off: if they were followed, OkHttp would return the
                    // final response instead of the 302, and the check below would never see 302.
                    builder.followRedirects(false);
                    OkHttpClient mOkHttpClient = builder.build();

                    FormBody formBody = new FormBody.Builder()
                            .add("key", "YOUR_READSPEAKER_API_KEY")
                            .add("command", "produce")
                            .add("text", text)
                            .add("lang", "it_it")
                            .add("voice", "Matteo-e2e")
                            .build();

                    Request request = new Request.Builder()
                            .url(it.taldelix.android.Params.TTS_ENDPOINT_URL + "a/speak")
                            .post(formBody)
                            .build();

                    Response response = mOkHttpClient.newCall(request).execute();
                    int code = response.code();
                    String location = response.header("Location");
                    // The status and header are read before closing, which frees the connection;
                    // the body is never used.
                    response.close();
                    if(code == 302){
                        articleTtsCallback.onSuccess(location);
                    }else{
                        articleTtsCallback.onFailure();
                    }
                }catch (Exception e){
                    articleTtsCallback.onFailure();
                }
            }
        }).start();
    }
}
