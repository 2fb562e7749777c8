/*
 * Fetches the detail of one product and records its subscription flag in Realm before passing the
 * Product to the success callback. The OkHttp client uses the same two-interceptor setup as the
 * other API24 requests. The first interceptor adds the device query parameters, including
 * deviceName, the username when known, the default headers and userIdentity.
 * AuthorizationInterceptor runs after it. Every failure path, whether HTTP error, unsuccessful
 * body, null-pointer or transport failure, calls onProductDetailError with an empty string, so
 * callers get no error text.
 */
package it.taldelix.android.services.Products;

import android.content.Context;

import it.taldelix.android.Params;
import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.model.Product;
import it.taldelix.android.model.User;
import it.taldelix.android.realm.RealmHelper;
import it.taldelix.android.services.AuthorizationInterceptor;
import it.taldelix.android.services.BaseOKHttpClient;
import it.taldelix.android.services.RestApi;
import it.taldelix.android.services.ServiceUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProductDetailRequest {

    /**
     * Exactly one of the two methods is called per response in the normal flow; the error message
     * is always "" in this class.
     */
    public interface ProductDetailCallback{
        void onProductDetailSuccess(Product product);
        void onProductDetailError(String message);
    }

    /**
     * Used without a null check, so it must not be null when a response arrives.
     */
    private ProductDetailCallback callback;

    public ProductDetailRequest(ProductDetailCallback callback){
        this.callback = callback;
    }


    public void getProductDetail(final String productId, final Context context) {



        final String BASE_URL = Params.API24_ENDPOINT;

        OkHttpClient okClient = BaseOKHttpClient.getOkHttpClientBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request request = chain.request();

                        Request.Builder requestBuilder;
                        Request newRequest;

                        HttpUrl.Builder httpBuilder = request.url().newBuilder();

                        // Unlike the archive request, this one also sends deviceName.
                        HttpUrl httpUrl = httpBuilder
                                .addQueryParameter("appName", DeviceInfo.getAppName())
                                .addQueryParameter("appVersion", DeviceInfo.getAppVersion(context))
                                .addQueryParameter("deviceId", DeviceInfo.getDeviceID(context))
                                .addQueryParameter("deviceType", "2")
                                .addQueryParameter("deviceName", DeviceInfo.getDeviceName())
                                .build();


                        if (User.getInstance().getUsername() != null) {
                            // The builder still holds the device parameters, so the rebuilt URL
                            // contains them plus username.
                            httpUrl = httpBuilder.addQueryParameter("username", User.getInstance().getUsername()).build();
                        }

                        requestBuilder = ServiceUtils.setApi24DefaultHeaders(request).newBuilder().url(httpUrl);
                        newRequest = requestBuilder.build();

                        if (User.getInstance().getUserIdentity() != null) {
                            // Sets userIdentity only for a user that has one; anonymous requests
                            // go out without the header.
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

        Call<ProductDetailResponse> call = null;
        call = restApi.getProductDetail(productId);
        call.enqueue(new Callback<ProductDetailResponse>() {
            @Override
            public void onResponse(Call<ProductDetailResponse> call, retrofit2.Response<ProductDetailResponse> response) {
                try{
                    // The && short-circuit means the body is read only for a successful HTTP
                    // status; a null body throws and ends up in the catch.
                    if(response.isSuccessful() && response.body().getSuccess()) {

                        Product product = response.body().getResult().getProduct();

                        // The flag is stored under the requested productId rather than an id read
                        // from the product, and this happens before the caller is notified; a null
                        // product throws here and is reported as an error.
                        RealmHelper.updateProductSubs(productId, product.isSubscription());

                        callback.onProductDetailSuccess(product);
                    } else {
                        callback.onProductDetailError("");
                    }
                } catch (NullPointerException e){
                    // Covers a null body, result or product, mapping them to the same empty error
                    // as an HTTP failure.
                    callback.onProductDetailError("");
                }
            }

            @Override
            public void onFailure(Call<ProductDetailResponse> call, Throwable t) {
                // The Throwable is discarded, so network failures and server errors look identical
                // to the caller.
                callback.onProductDetailError("");
            }
        });

    }


}
