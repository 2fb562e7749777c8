/*
 * Gson shape of a message detail reply: what BaseResponse maps, plus "Result" carrying the text in
 * "body". Absent keys leave result or body null.
 */
package it.taldelix.android.services.Inbox;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.services.BaseResponse.BaseResponse;

public class MessageDetailResponse extends BaseResponse {

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("body")
        public String body;

        public String getBody() { return body; }
    }
}
