/*
 * Loads products in two ways. getProducts fetches the user's products with the device query
 * parameters, saves them to Realm and then answers with what RealmHelper.loadProducts returns.
 * Because every outcome of that call ends in returnUserProducts, a failed request still yields the
 * previously stored list. getShoppingProducts fetches the shopping catalogue with only the default
 * headers and returns the list directly, or an empty list on failure, without saving it.
 * filterProducts narrows a list to certain product types and fills in each kept product's URL and
 * insert count. Every delivery checks the callback for null first.
 */
package it.taldelix.android.services.Products;

import android.content.Context;
import android.util.Log;

import it.taldelix.android.Params;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.model.LinksList;
import it.taldelix.android.model.Product;
import it.taldelix.android.model.User;
import it.taldelix.android.realm.RealmHelper;
import it.taldelix.android.services.AuthorizationInterceptor;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProductsRequest {

    /**
     * Receives either the stored list (getProducts) or the fetched or empty list
     * (getShoppingProducts).
     */
    public interface ProductsCallback{
        public void onProductsReceived(List<Product> products);
    }

    /**
     * May be null; both request paths skip delivery in that case instead of throwing.
     */
    private ProductsCallback callback;

    public ProductsRequest(ProductsCallback callback){
        this.callback = callback;
    }


    /**
     * context is captured by the interceptor for the device-info lookups and is passed to
     * AuthorizationInterceptor.
     */
    public void getProducts(final Context context){

        final String BASE_URL = Params.API24_ENDPOINT;

        OkHttpClient okClient = BaseOKHttpClient.getOkHttpClientBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request request = chain.request();

                        Request.Builder requestBuilder;
                        Request newRequest;

                        HttpUrl.Builder httpBuilder = request.url().newBuilder();

                        HttpUrl httpUrl = httpBuilder
                                .addQueryParameter("appName", DeviceInfo.getAppName())
                                                    .addQueryParameter("appVersion", DeviceInfo.getAppVersion(context))
                                                    .addQueryParameter("deviceId", DeviceInfo.getDeviceID(context))
                                                    .addQueryParameter("deviceType", "2")
                                                    .addQueryParameter("deviceName", DeviceInfo.getDeviceName())
                                .build();


                        if (User.getInstance().getUsername() != null) {
                            // Appended to the builder that already holds the five device
                            // parameters, so none of them are lost.
                            httpUrl = httpBuilder.addQueryParameter("username", User.getInstance().getUsername()).build();
                        }

                        requestBuilder = ServiceUtils.setApi24DefaultHeaders(request).newBuilder().url(httpUrl);
                        newRequest = requestBuilder.build();

                        if (User.getInstance().getUserIdentity() != null) {
                            newRequest = newRequest.newBuilder().header("userIdentity", User.getInstance().getUserIdentity()).url(httpUrl).build();
                        }

                        return chain.proceed(newRequest);

                    }
                })
                .addInterceptor(new AuthorizationInterceptor(context))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();

        //Inizialize client to consume Retrofit Service
        RestApi restApi = retrofit.create(RestApi.class);


        Call<ProductsResponse> call = null;
        call = restApi.getProducts();
        call.enqueue(new Callback<ProductsResponse>() {
            @Override
            public void onResponse(Call<ProductsResponse> call, retrofit2.Response<ProductsResponse> response) {
                try{
                    if(response.isSuccessful() && response.body().getSuccess()) {

                        // The fetched list is not passed to the caller directly; it is saved first
                        // and then re-read from storage.
                        List<Product> products = response.body().getResult().getRes().getProducts();

                        RealmHelper.saveProducts(products, new RealmHelper.RealmTransactionCompletion() {
                            @Override
                            public void complete(Error error) {

                                // The save error is ignored; the caller still gets whatever is
                                // stored, which may be the older data if the save failed.
                                returnUserProducts();
                            }
                        });


                    } else {
                        // When the HTTP status is successful but getSuccess() is false,
                        // errorBody() is null, so this line throws and the catch below returns the
                        // stored products instead.
                        Log.e("ProductsRequest", "Response error: "+response.code()+" "+response.errorBody().toString());

                        returnUserProducts();
                    }
                } catch (NullPointerException e){
                    Log.e("ProductsRequest", "Exception: "+e.getLocalizedMessage());

                    // Reached for a null body, result or product list, and from the logging line
                    // above; each case falls back to the stored products.
                    returnUserProducts();
                }
            }

            @Override
            public void onFailure(Call<ProductsResponse> call, Throwable t) {
                Log.e("ProductsRequest", "Failed: "+t.getLocalizedMessage());

                returnUserProducts();
            }
        });


    }

    /**
     * Answers from local storage rather than the network response, so the result is the same
     * whether the request succeeded or not; does nothing when no callback is set.
     */
    private void returnUserProducts(){
        if(callback != null){
            List<Product> products = RealmHelper.loadProducts();
            callback.onProductsReceived(products);
        }
    }

    /**
     * Keeps only products whose type is webpage, inapp or localwebview; a null type is dropped.
     * The kept products are modified in place. For a product with links lists, the URL is taken
     * from the lists named APP2017, and because the loop does not stop the last match wins.
     * numInserts is the insert count minus one when there is more than one insert, otherwise 0: 3
     * inserts give 2, while 1 insert or none gives 0.
     */
    private List<Product> filterProducts(List<Product> products){
        ArrayList<Product> filteredProduct = new ArrayList<>();

        for(Product product : products){
            if(product.getType() != null && (product.getType().equals("webpage") || product.getType().equals("inapp") || product.getType().equals("localwebview"))){

                if(product.getLinksLists() != null) {
                    for (LinksList linksList : product.getLinksLists()) {
                        if (linksList.getName().equals("APP2017"))
                            product.setUrl(linksList.getUrl());
                    }
                }

                if(product.getInserts() != null && product.getInserts().size() > 1)
                    product.setNumInserts(product.getInserts().size() - 1);
                else product.setNumInserts(0);

                filteredProduct.add(product);
            }
        }

        return filteredProduct;
    }


    /**
     * Unlike getProducts, this request sends no device query parameters, no userIdentity and no
     * authorization interceptor.
     */
    public void getShoppingProducts(final Context context){

        final String BASE_URL = Params.API24_ENDPOINT;

        /* CREATING INTERCEPTOR TO ADD API 24 SPECIFIC HEADERS TO REQUEST */
        OkHttpClient.Builder okhttpClientBuilder = BaseOKHttpClient.getOkHttpClientBuilder();

        Interceptor api24Interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                HttpUrl.Builder httpBuilder = request.url().newBuilder();
                // The URL is rebuilt unchanged; only the default headers are applied.
                HttpUrl httpUrl = httpBuilder.build();

                // Adding generic headers
                Request.Builder requestBuilder = ServiceUtils.setApi24DefaultHeaders(request).newBuilder().url(httpUrl);

                Request newRequest = requestBuilder.build();
                return chain.proceed(newRequest);
            }
        };

        okhttpClientBuilder.addInterceptor(api24Interceptor);

        /* CREATING OKTTP CLIENT BASED ON INTERCEPTORS */
        OkHttpClient okClient = okhttpClientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();

        //Inizialize client to consume Retrofit Service
        RestApi restApi = retrofit.create(RestApi.class);

        Call<ProductsShoppingResponse> call = null;
        // The current time in milliseconds is passed as an argument, so each call sends a
        // different value.
        call = restApi.getShoppingProducts(System.currentTimeMillis());
        call.enqueue(new Callback<ProductsShoppingResponse>() {
            @Override
            public void onResponse(Call<ProductsShoppingResponse> call, retrofit2.Response<ProductsShoppingResponse> response) {
                try{
                    if(response.isSuccessful() && response.body().getSuccess()) {

                        // Returned straight to the caller without being saved to Realm.
                        ArrayList<Product> products = response.body().getResult().getRes().getProducts();

                        if(callback != null){
                            callback.onProductsReceived(products);
                        }

                    } else {
                        if(callback != null){
                            // Failures produce an empty list rather than null, so callers cannot
                            // tell a failed request from an empty catalogue.
                            callback.onProductsReceived(new ArrayList<Product>());
                        }
                    }
                } catch (NullPointerException e){
                    if(callback != null){
                        // A null body, result or product list is treated the same as an HTTP
                        // error.
                        callback.onProductsReceived(new ArrayList<Product>());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductsShoppingResponse> call, Throwable t) {
                if(callback != null){
                    // Transport failures also yield an empty list and are not logged.
                    callback.onProductsReceived(new ArrayList<Product>());
                }
            }
        });

    }


}
