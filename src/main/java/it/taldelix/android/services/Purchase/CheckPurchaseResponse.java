/*
 * Gson shape of the purchase check reply: under "Result" and "res" it carries whether the item was
 * purchased and a numeric reason code, on top of what BaseResponse maps.
 */
package it.taldelix.android.services.Purchase;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.services.BaseResponse.BaseResponse;

public class CheckPurchaseResponse extends BaseResponse {

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("res")
        public Res res;

        public Res getRes() { return res; }
    }

    public static class Res {
        /**
         * Both fields are primitives, so missing keys read as false and 0, and an empty "res"
         * object means not purchased.
         */
        @SerializedName("purchased")
        public boolean purchased;
        @SerializedName("checkAcquistoReasonCode")
        public int checkAcquistoReasonCode;

        public boolean isPurchased() { return purchased; }

        public int getCheckAcquistoReasonCode() { return checkAcquistoReasonCode; }
    }
}
