/*
 * Gson shape of the device list reply. Here "res" is the UserDevice list itself, not an object
 * wrapping it as in the other replies.
 */
package it.taldelix.android.services.UserDevices;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.services.BaseResponse.BaseResponse;

import java.util.ArrayList;

public class UserDevicesResponse extends BaseResponse {

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("res")
        public ArrayList<UserDevice> res;

        public ArrayList<UserDevice> getRes() { return res; }
    }
}
