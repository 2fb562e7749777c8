/*
 * Gson shape of the inbox reply: what BaseResponse maps, plus a "Result" object holding the
 * "messages" list. Either level stays null when its key is absent.
 */
package it.taldelix.android.services.Inbox;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.model.Message;
import it.taldelix.android.services.BaseResponse.BaseResponse;

import java.util.List;

public class InboxResponse extends BaseResponse {

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("messages")
        public List<Message> messages;

        public List<Message> getMessages() { return messages; }
    }
}
