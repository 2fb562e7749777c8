/*
 * Holds four asynchronous API24 calls about the current user's profile and account state. Each
 * call builds its own OkHttp client and Retrofit instance. Its first interceptor adds the default
 * headers, query parameters and, when set, the userIdentity header, then hands the request to
 * AuthorizationInterceptor. The User singleton is read inside the interceptor, so the values sent
 * are those present when the request runs, not when the method was called. Each method reports
 * through its own callback interface, and every failure path ends in an error callback or, for
 * getProfileType, an empty string.
 */
package it.taldelix.android.services.Login

import android.content.Context

import it.taldelix.android.Params
import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.model.User
import it.taldelix.android.services.AuthorizationInterceptor
import it.taldelix.android.services.RestApi
import it.taldelix.android.services.ServiceUtils

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @file
 * Web service chiamate relative al profilo dell'utente.
 */

class UserProfileRequest {

    /**
     * onProfileError gets the server's exception description, which may be null, or "" when the
     * call fails or a null is met while reading the response.
     */
    interface ProfileCallback {
        fun onProfileSuccess(response: UserProfileResponse.Result?)
        fun onProfileError(message: String?)
    }

    /**
     * "" means no profile type was found or the request failed; otherwise the string is the first
     * profile the server returned.
     */
    interface ProfileTypeCallback {
        fun onProfileType(response: String)
    }

    /**
     * onDOIPendingSuccess may receive a null result, since the result is passed on unchecked.
     */
    interface DOIPendingCallback {
        fun onDOIPendingSuccess(response: DOIPendingResponse.Result?)
        fun onDOIPendingError()
    }

    /**
     * onADSSuccess receives the whole response body, not only a result field.
     */
    interface ADSUserToActivateCallback {
        fun onADSSuccess(response: ADSUserToActivateResponse?)
        fun onADSError()
    }

    /**
     * Success needs a 2xx status, success == true and a non-null result; a successful body without
     * a result reports its exception description instead.
     */
    fun getUserProfile(context: Context?, profileCallback: ProfileCallback) {

        val base_url = Params.API24_ENDPOINT
        val httpClient = OkHttpClient.Builder()

        httpClient.addInterceptor { chain ->
            val original = chain.request()
            // The username is added even when null; OkHttp then appends the parameter name without
            // a value.
            val url = original.url.newBuilder()
                .addQueryParameter("username", User.getInstance().username)
                .build()

            // Default headers are applied to the original request first, and only then is the URL
            // carrying the new parameter set on that copy.
            var request = ServiceUtils.setApi24DefaultHeaders(original).newBuilder().url(url).build()

            // The userIdentity header is sent only when the user has one, whereas BindRequest
            // always sends it.
            if (User.getInstance().userIdentity != null)
                request =
                    request.newBuilder().header("userIdentity", User.getInstance().userIdentity)
                        .url(url).build()
            chain.proceed(request)
        }
            .addInterceptor(AuthorizationInterceptor(context))
        val client = httpClient.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(base_url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        val api = retrofit.create(RestApi::class.java)

        val call = api.getUserProfile()

        call.enqueue(object : Callback<UserProfileResponse> {

            override fun onResponse(
                call: Call<UserProfileResponse>,
                response: Response<UserProfileResponse>
            ) {
                try {

                    if (response.isSuccessful && response.body()!!.success == true) {


                        if (response.body()!!.result != null) {
                            profileCallback.onProfileSuccess(response.body()!!.result)
                            return
                        } else {
                            // If exception itself is null, this dereference throws and the catch
                            // reports "".
                            profileCallback.onProfileError(response.body()!!.exception.description)
                            return
                        }

                    }
                    // This line is reached on a non-2xx status or when success is not true. A
                    // non-2xx response has a null body, so !! throws and the catch reports "".
                    profileCallback.onProfileError(response.body()!!.exception.description)
                } catch (e: NullPointerException) {
                    profileCallback.onProfileError("")
                }
            }

            override fun onFailure(call: Call<UserProfileResponse>, t: Throwable) {
                profileCallback.onProfileError("")
            }
        })
    }

    /**
     * profileName travels as the API call's own argument, while app and device details go into the
     * query string.
     */
    fun getProfileType(context: Context?, profileName: String?, profileTypeCallback: ProfileTypeCallback) {

        val base_url = Params.API24_ENDPOINT
        val httpClient = OkHttpClient.Builder()

        httpClient.addInterceptor { chain ->
            val original = chain.request()

            // deviceType is the fixed string "2" here, not a DeviceInfo value.
            var url = original.url.newBuilder()
                .addQueryParameter("appName", DeviceInfo.getAppName())
                .addQueryParameter("appVersion", DeviceInfo.getAppVersion(context!!))
                .addQueryParameter("deviceId", DeviceInfo.getDeviceID(context))
                .addQueryParameter("deviceType", "2")
                .build()
            // Unlike the other three methods, this one adds username only when it is non-null.
            if (User.getInstance().username != null)
                url = url.newBuilder()
                    .addQueryParameter("username", User.getInstance().username)
                    .build()

            var request = ServiceUtils.setApi24DefaultHeaders(original).newBuilder().url(url).build()

            if (User.getInstance().userIdentity != null)
                request =
                    request.newBuilder().header("userIdentity", User.getInstance().userIdentity)
                        .url(url).build()

            chain.proceed(request)
        }
            .addInterceptor(AuthorizationInterceptor(context))
        val client = httpClient.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(base_url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        val api = retrofit.create(RestApi::class.java)

        val call = api.getProfileType(profileName)

        call.enqueue(object : Callback<UserProfileTypeResponse> {

            override fun onResponse(
                call: Call<UserProfileTypeResponse>,
                response: Response<UserProfileTypeResponse>
            ) {

                // Starts empty, so every path that finds no profile reports "".
                var profileType = ""
                try {

                    if (response.isSuccessful && response.body()!!.success == true) {

                        // Only the first entry is used: a list of two profiles yields the first
                        // one, and an empty or null list leaves "".
                        if (response.body()!!.result.res.profiles != null && response.body()!!.result.res.profiles.size > 0)
                            profileType = response.body()!!.result.res.profiles.get(0)
                    }
                } catch (e: NullPointerException) {
                    profileType = ""
                }
                // Called after the try, so a successful response and every caught failure both end
                // in this one call.
                profileTypeCallback.onProfileType(profileType)
            }

            override fun onFailure(call: Call<UserProfileTypeResponse>, t: Throwable) {
                profileTypeCallback.onProfileType("")
            }
        })
    }

    /**
     * The request is set up the same way as in getUserProfile. Any 2xx response with success ==
     * true counts as success, whatever its result holds.
     */
    fun isDOIPending(context: Context?, doiPendingCallback: DOIPendingCallback) {

        val base_url = Params.API24_ENDPOINT
        val httpClient = OkHttpClient.Builder()

        httpClient.addInterceptor { chain ->
            val original = chain.request()
            val url = original.url.newBuilder()
                .addQueryParameter("username", User.getInstance().username)
                .build()

            var request = ServiceUtils.setApi24DefaultHeaders(original).newBuilder().url(url).build()

            if (User.getInstance().userIdentity != null)
                request =
                    request.newBuilder().header("userIdentity", User.getInstance().userIdentity)
                        .url(url).build()
            chain.proceed(request)
        }
            .addInterceptor(AuthorizationInterceptor(context))
        val client = httpClient.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(base_url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        val api = retrofit.create(RestApi::class.java)

        val call = api.isDOIPending()

        call.enqueue(object : Callback<DOIPendingResponse> {

            override fun onResponse(
                call: Call<DOIPendingResponse>,
                response: Response<DOIPendingResponse>
            ) {
                try {
                    if (response.isSuccessful && response.body()!!.success == true) {

                        doiPendingCallback.onDOIPendingSuccess(response.body()!!.result)
                        return
                    }

                    // Reached when the status is 2xx but success is not true; a non-2xx status
                    // throws on body()!! first and ends in the catch.
                    doiPendingCallback.onDOIPendingError()
                } catch (e: NullPointerException) {
                    doiPendingCallback.onDOIPendingError()
                }
            }

            override fun onFailure(call: Call<DOIPendingResponse>, t: Throwable) {
                doiPendingCallback.onDOIPendingError()
            }
        })
    }

    /**
     * isOpeningNewspaper is sent as the isqol query parameter with the literal value "true" or
     * "false".
     */
    fun adsIsUserToActivate(context: Context?, isOpeningNewspaper: Boolean, adsUserToActivateCallback: ADSUserToActivateCallback) {

        val base_url = Params.API24_ENDPOINT
        val httpClient = OkHttpClient.Builder()

        httpClient.addInterceptor { chain ->
            val original = chain.request()
            val url = original.url.newBuilder()
                .addQueryParameter("username", User.getInstance().username)
                .addQueryParameter("isqol", if (isOpeningNewspaper) "true" else "false")
                .build()

            var request = ServiceUtils.setApi24DefaultHeaders(original).newBuilder().url(url).build()

            if (User.getInstance().userIdentity != null)
                request =
                    request.newBuilder().header("userIdentity", User.getInstance().userIdentity)
                        .url(url).build()
            chain.proceed(request)
        }
            .addInterceptor(AuthorizationInterceptor(context))
        val client = httpClient.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(base_url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        val api = retrofit.create(RestApi::class.java)

        val call = api.userToActivate()

        call.enqueue(object : Callback<ADSUserToActivateResponse> {

            override fun onResponse(call: Call<ADSUserToActivateResponse>, response: Response<ADSUserToActivateResponse>) {
                try {
                    // The status check comes first, so a non-2xx response never reaches body()!!;
                    // if it is 2xx but the body is null, the catch reports onADSError.
                    if (response.isSuccessful && response.body()!!.success == true) {
                        adsUserToActivateCallback.onADSSuccess(response.body())
                        return
                    }

                    adsUserToActivateCallback.onADSError()
                } catch (e: NullPointerException) {
                    adsUserToActivateCallback.onADSError()
                }
            }

            override fun onFailure(call: Call<ADSUserToActivateResponse>, t: Throwable) {
                adsUserToActivateCallback.onADSError()
            }
        })
    }

    companion object {
        const val TOACTIVATE = "TOACTIVATE"
        const val TOPROFILE = "TOPROFILE"
        const val NOACTIVATION = "NOACTIVATION"
        const val PENDINGEMAIL = "PENDINGEMAIL"
    }
}
