/*
 * Gson-mapped response for a DOI pending check. It extends BaseResponse with a "Result" object
 * whose boolean "result" key is exposed as isDoiPending, alongside a "type" string.
 */
package it.taldelix.android.services.Login;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.services.BaseResponse.BaseResponse;

public class DOIPendingResponse extends BaseResponse{

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public void setResult(Result result) { this.result = result; }

    public class Result {
        @SerializedName("result")
        public boolean isDoiPending;
        @SerializedName("type")
        public String type;


        public boolean isDoiPending() { return isDoiPending; }

        public void setDoiPending(boolean doiPending) { isDoiPending = doiPending; }

        public String getType() { return type; }

        public void setType(String type) { this.type = type; }
    }


}
