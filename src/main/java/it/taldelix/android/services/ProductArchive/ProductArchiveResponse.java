/*
 * Gson shape of an archive reply: under "Result" and "res" it carries a "testata" string and the
 * "issues" list, read into the app's Issue model. Callers go through getResult().getRes() before
 * reaching either, and each step can be null.
 */
package it.taldelix.android.services.ProductArchive;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.model.Issue;
import it.taldelix.android.services.BaseResponse.BaseResponse;

import java.util.List;

public class ProductArchiveResponse extends BaseResponse {

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("res")
        public Res res;

        public Res getRes() { return res; }
    }

    public static class Res {
        @SerializedName("testata")
        public String testata;
        @SerializedName("issues")
        public List<Issue> issues;

        public String getTestata() { return testata; }

        public List<Issue> getIssues() { return issues; }
    }
}
