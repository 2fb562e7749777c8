package it.taldelix.android.services.Products;

import com.google.gson.annotations.SerializedName;

import it.taldelix.android.model.Product;
import it.taldelix.android.services.BaseResponse.BaseResponse;

import java.util.ArrayList;

public class ProductsShoppingResponse extends BaseResponse {

    @SerializedName("Result")
    public Result result;

    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("res")
        public Res res;

        public Res getRes() { return res; }
    }

    public static class Res {
        @SerializedName("products")
        public ArrayList<Product> products;

        public ArrayList<Product> getProducts() { return products; }
    }
}
