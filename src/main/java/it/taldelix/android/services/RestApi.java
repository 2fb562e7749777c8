/*
 * Declares the Retrofit service contract for the backend. Each method maps an HTTP verb and path
 * to a Call, whose body is converted into the named response type or left as a raw ResponseBody.
 * Callers get an implementation from Retrofit.create on a Retrofit instance built with a base URL,
 * client and converter, then execute or enqueue the returned Call. Most methods declare no
 * parameters, so any query values or headers such a call needs must come from the client's
 * interceptors, as AdsUrlRequest does for the ads endpoint.
 */
package it.taldelix.android.services;

import it.taldelix.android.services.Ads.AdvResponse;
import it.taldelix.android.services.ArchiveSearch.ArchiveSearchResponse;
import it.taldelix.android.services.BaseResponse.BaseResponse;
import it.taldelix.android.services.Confservice.ConfServiceResponse;
import it.taldelix.android.services.Disclaimer.DisclaimerCheckResponse;
import it.taldelix.android.services.Disclaimer.DisclaimerRegisterResponse;
import it.taldelix.android.services.Inbox.InboxResponse;
import it.taldelix.android.services.Inbox.MessageDetailResponse;
import it.taldelix.android.services.Log.LogPostData;
import it.taldelix.android.services.Login.ADSUserToActivateResponse;
import it.taldelix.android.services.Login.BindPostData;
import it.taldelix.android.services.Login.BindResponse;
import it.taldelix.android.services.Login.BusinessClassResponse;
import it.taldelix.android.services.Login.DOIPendingResponse;
import it.taldelix.android.services.Login.LoginCompanyResponse;
import it.taldelix.android.services.Login.LoginResponse;
import it.taldelix.android.services.Login.UserProfileResponse;
import it.taldelix.android.services.Login.UserProfileTypeResponse;
import it.taldelix.android.services.Notifications.NotificationSectionsResponse;
import it.taldelix.android.services.ProductArchive.ProductArchiveResponse;
import it.taldelix.android.services.Products.ProductDetailResponse;
import it.taldelix.android.services.Products.ProductsResponse;
import it.taldelix.android.services.Products.ProductsShoppingResponse;
import it.taldelix.android.services.Purchase.CheckPurchaseResponse;
import it.taldelix.android.services.Purchase.PurchaseOneShotData;
import it.taldelix.android.services.Purchase.PurchaseRecoveredOneShotData;
import it.taldelix.android.services.Purchase.PurchaseRecoveredSubscriptionData;
import it.taldelix.android.services.Purchase.PurchaseSubscriptionData;
import it.taldelix.android.services.ReactPackage.ReactInfo;
import it.taldelix.android.services.Register.RegisterPostData;
import it.taldelix.android.services.Register.RegisterResponse;
import it.taldelix.android.services.SocialLogin.ModelResponse.SocialLoginResponse;
import it.taldelix.android.services.UserDevices.RemoveDevicePostData;
import it.taldelix.android.services.UserDevices.RemoveDeviceResponse;
import it.taldelix.android.services.UserDevices.UserDevicesResponse;

import java.util.LinkedList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RestApi {

    /* LOGIN */
    @GET("/Users/userLogin")
    Call<LoginResponse> doLogin();

    /* LOGIN AZIENDE */
    @GET("/Users/userLoginForLoginAziende")
    Call<LoginCompanyResponse> doCompanyLogin();

    /* SOCIALEVOLUTION LOGIN */
    @GET("/Users/manageSocialLogin")
    Call<SocialLoginResponse> doSocialLogin();

    /* REGISTRAZIONE */
    @POST("/Users/createUserEDOI")
    Call<RegisterResponse> doRegister(@Body RegisterPostData body);

    /* SHOPPING PRODUCTS */
    @GET("/SoleGateway/2/rss/shopping_1")
    Call<ProductsShoppingResponse> getShoppingProducts(@Query("nocache") long timestamp);

    /* GET PRODUCTS */
    @GET("/SoleGateway/2/products/accounting/profile/extends.json")
    Call<ProductsResponse> getProducts();

    /* NOTIFICATIONS */
    @GET("/user_info/{path_sections}")
    Call<NotificationSectionsResponse> getSections(@Path("path_sections") String path_sections);

    /* DEVICES */
    @GET("/Users/getUserDevices")
    Call<UserDevicesResponse> getUserDevices();

    /* PRODUCT DETAIL */
    @GET("/SoleGateway/2/products/{productId}.json")
    Call<ProductDetailResponse> getProductDetail(@Path("productId") String productId);

    /* CHECK PURCHASE */
    @GET("/SoleGateway/2/checkacquisto/{productId}.json")
    Call<CheckPurchaseResponse> checkPurchase(@Path("productId") String productId);

    /* BIND */
    @POST("/SoleGateway/2/associauserdevice.json")
    Call<BindResponse> bindDevice(@Query("nocache") long timestamp, @Body BindPostData body);

    /* REMOVE DEVICE */
    @POST("/Users/removeUserDevice")
    Call<RemoveDeviceResponse> removeDevice(@Body RemoveDevicePostData body);

    /* LOG */
    @POST("/Service/appLog")
    Call<BaseResponse> sendLog(@Body LogPostData body);

    /* PURCHASE SUBSCRIPTION */
    @POST("/Accounting/AbbonamentoPlayStore")
    Call<BaseResponse> saveSubscription(@Body PurchaseSubscriptionData body);

    /* PURCHASE ONESHOT */
    @POST("/Accounting/oneShotAcquistoPlayStore")
    Call<BaseResponse> saveSingleCopy(@Body PurchaseOneShotData body);

    /* INBOX */
    @GET("/MessageBroadcasting/getUnreadMessagesDevice")
    Call<InboxResponse> getInbox();

    /* MESSAGE DETAIL */
    @GET("/MessageBroadcasting/getMessageBody")
    Call<MessageDetailResponse> getMessageBody();

    /* MARK READED MESSAGE */
    @POST("/MessageBroadcasting/markMessageReadDevice")
    Call<BaseResponse> markMessageReaded();

    /* BUSINESS CLASS */
    @GET("/SoleGateway/2/products/accounting/businessclass")
    Call<BusinessClassResponse> getSubscriptions();

    /* AQUISTI ARRETRATI */
    @GET("/SoleGateway/2/products/past-issues-full/app/{productId}.json")
    Call<ProductArchiveResponse> getProductArchive(@Path("productId") String productId);

    /* DISCLAIMER CHECK */
    @GET("/SoleGateway/2/user/disclaimer/check/quot")
    Call<DisclaimerCheckResponse> getDisclaimerCheckUrl();

    /* DISCLAIMER REGISTER */
    @GET("/SoleGateway/2/user/disclaimer/quot")
    Call<DisclaimerRegisterResponse> getDisclaimerRegisterUrl();

    /* SAVE RENEWS PURCHASE */
    @POST("/Accounting/AbbonamentoPlayStoreRinnovo")
    Call<BaseResponse> saveRecoveredSubscriptionPurchase(@Body PurchaseRecoveredSubscriptionData body);

    /**
     * Posts to the same path as saveRecoveredSubscriptionPurchase. Only the body type differs, so
     * Gson serialises whatever fields PurchaseRecoveredOneShotData holds and the server receives
     * those instead.
     */
    @POST("/Accounting/AbbonamentoPlayStoreRinnovo")
    Call<BaseResponse> saveRecoveredOneShotPurchase(@Body PurchaseRecoveredOneShotData body);

    /**
     * Returns the same AdvResponse model as getNewAdsUrl but from a different proxy script.
     * AdsUrlRequest in this package calls getNewAdsUrl, not this method.
     */
    @GET("/mobappquotidiano/v3/adv_proxy_google.php")
    Call<AdvResponse> getAdsUrl();

    /**
     * Called by AdsUrlRequest through a client whose interceptor adds the default headers and
     * appends the d, platform, device and version query parameters. The declaration itself
     * therefore carries no parameters.
     */
    @GET("/mobappquotidiano/v3/adv_proxy_2.php")
    Call<AdvResponse> getNewAdsUrl();

    /* USER PROFILE */
    @GET("/Users/getUserProfile")
    Call<UserProfileResponse> getUserProfile();

    /* IS PENDING */
    @GET("/Users/isDOIPending")
    Call<DOIPendingResponse> isDOIPending();

    /* CONF SERVICES */
    @GET("/dsh/api/v1/conf/service/device_type")
    Call<ConfServiceResponse> getConfServiceUrl();

   /* GET USER PROFILE TYPE */
    @GET("/SoleGateway/2/user/profile/{profileName}.json")
    Call<UserProfileTypeResponse> getProfileType(@Path("profileName") String profileName);

    /* ARCHIVE LIST */
    @GET("/dsh/api/v1/newspaper/{newspaper}/edition/{edition}/search")
    Call<ArchiveSearchResponse> getSearchResults(@Path("newspaper") String newspaper, @Path("edition") String edition);

    /**
     * The path has no leading slash, so it is appended to the base URL's own path instead of
     * starting at the host root. The result is an unconverted ResponseBody, which the caller must
     * read and close itself.
     */
    @GET("dsh/api/v1/newspaper/{newspaper}/edition/{edition}/issue/{issue}/timone")
    Call<ResponseBody> getTimone(@Path("newspaper") String newspaper, @Path("edition") String edition, @Path("issue") String issue);


    /* USER TO ACTIVATE */
    @GET("/Users/ADSIsUserToActivate")
    Call<ADSUserToActivateResponse> userToActivate();

    /* DOWNLOAD FILE FROM DYNAMIC URL */
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);


    /* REACT PACKAGE VERSIONS */
    @GET("/versioning/v1/app.sole24ore/list/0/1")
    Call<LinkedList<ReactInfo>> getReactPackage();
}
