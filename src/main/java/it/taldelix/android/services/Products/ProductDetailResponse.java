/*
 * Gson shape of a single-product reply: "Result" wraps one Product under "product" directly, with
 * no "res" level as in the list replies.
 */
package it.taldelix.android.services.Products;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.model.Product;
import it.taldelix.android.services.BaseResponse.BaseResponse;

public class ProductDetailResponse extends BaseResponse {

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("product")
        public Product product;

        public Product getProduct() { return product; }
    }
}
