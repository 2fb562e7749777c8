/*
 * Gson shape of a reply that nests its items two levels down, under "Result", then "res", then
 * "items", beside what BaseResponse maps. Callers reach the list through
 * getResult().getRes().getItems(), and any of the three can be null when its key is missing.
 */
package it.taldelix.android.services.Login;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.model.BusinessClassItem;
import it.taldelix.android.services.BaseResponse.BaseResponse;

import java.util.ArrayList;

public class BusinessClassResponse extends BaseResponse {

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("res")
        public Res res;

        public Res getRes() { return res; }
    }

    public static class Res {
        @SerializedName("items")
        public ArrayList<BusinessClassItem> items;

        public ArrayList<BusinessClassItem> getItems() { return items; }
    }
}
