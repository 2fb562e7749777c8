/*
 * Registers this device for a user on the API24 endpoint and reports the outcome to an optional
 * BindCallback. bindDevice builds a new OkHttp client for each call with two interceptors. It
 * builds Retrofit with Gson, posts a BindPostData filled from DeviceInfo, and enqueues the call
 * asynchronously. Each response ends in onBindSucces or onBindError and is logged through
 * LogAPI24Request; failed binds are also logged through logEventBindError. When callback is null
 * the request is still sent, but its result is neither reported nor logged.
 */
package it.taldelix.android.services.Login

import android.content.Context

import it.taldelix.android.Params
import it.taldelix.android.activities.R
import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.common.FirebaseEventsManager
import it.taldelix.android.services.AuthorizationInterceptor
import it.taldelix.android.services.Log.LogAPI24Request
import it.taldelix.android.services.RestApi
import it.taldelix.android.services.ServiceUtils

import okhttp3.OkHttpClient

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @file
 * Web service chiamata per il metodo bind.
 */

class BindRequest(private val callback: BindCallback?) {

    /**
     * onBindError gets SoleGatewayExceptionBind with the server's description for a
     * server-reported failure, or 0 with the localized generic login message for network failures
     * and unexpected exceptions.
     */
    interface BindCallback {
        fun onBindError(errorCode: Int, message: String)
        fun onBindSucces()
    }

    fun bindDevice(context: Context, username: String?, userIdentity: String?, silent: Boolean) {

        val base_url = Params.API24_ENDPOINT

        val httpClient = OkHttpClient.Builder()


        // Interceptors run in the order they are added, so this one sets the default headers,
        // userIdentity and silent before AuthorizationInterceptor receives the request.
        httpClient.addInterceptor { chain ->
            val original = chain.request()
            val url = original.url.newBuilder().build()

            val request = ServiceUtils.setApi24DefaultHeaders(original)
            // header() replaces any earlier value of the same name, so these two headers win over
            // anything setApi24DefaultHeaders put there.
            val newRequest = request.newBuilder()
                .header("userIdentity", userIdentity!!)
                .header("silent", if (silent) "true" else "false")
                .url(url)
                .build()

            chain.proceed(newRequest)
        }

        httpClient.addInterceptor(AuthorizationInterceptor(context))
        val client = httpClient.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(base_url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        val api = retrofit.create(RestApi::class.java)

        // Device details are read on the calling thread, before the call is enqueued.
        val appName = DeviceInfo.getAppName()
        val version = DeviceInfo.getAppVersion(context)
        val deviceID = DeviceInfo.getDeviceID(context)
        val deviceType = DeviceInfo.getDeviceType()
        val deviceName = DeviceInfo.getDeviceName()

        val data = BindPostData(appName, version, deviceID, deviceType, username, deviceName)

        // A fresh millisecond timestamp is passed with each call, so two calls never send the same
        // first argument unless made within the same millisecond.
        val call = api.bindDevice(System.currentTimeMillis(), data)

        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread.
        call.enqueue(object : Callback<BindResponse> {

            override fun onResponse(call: Call<BindResponse>, response: Response<BindResponse>) {
                if (callback != null) {
                    try {
                        var eName = ""
                        var eDesc = ""
                        // A non-2xx response has a null body, so the !! here throws and the catch
                        // reports code 0 rather than SoleGatewayExceptionBind.
                        if (response.body()!!.exception != null) {
                            eName =
                                if (response.body()!!.exception.name != null) response.body()!!.exception.name else ""
                            eDesc =
                                if (response.body()!!.exception.description != null) response.body()!!.exception.description else ""
                        }
                        // For a 2xx response with success false or null, the bind counts as failed
                        // unless the exception name is exactly UserDeviceRelationException.
                        if (!response.isSuccessful || response.body()!!.success != true) {
                            // UserDeviceRelationException viene trattata come bind riuscito
                            if ("UserDeviceRelationException" != eName) {
                                // The callback is told first, then the failure is logged, and
                                // return keeps the success branch from running.
                                callback.onBindError(SoleGatewayExceptionBind, eDesc)
                                FirebaseEventsManager.logEventBindError(context, username, eDesc)

                                val params = JSONObject()
                                params.put("Error Description", eDesc)
                                LogAPI24Request().logEvent(
                                    context,
                                    "Error Bind Device",
                                    params.toString(),
                                    "DEBUG"
                                )
                                return
                            }
                        }
                        callback.onBindSucces()
                        LogAPI24Request().logEvent(
                            context,
                            "Bind Device",
                            response.body().toString(),
                            "DEBUG"
                        )
                    } catch (e: Exception) {
                        // Any exception inside the try, such as a null body, ends here with code 0
                        // and nothing is logged.
                        val genericError = context.resources.getString(R.string.generic_error_message_login)
                        callback.onBindError(0, genericError)
                    }
                }
            }

            override fun onFailure(call: Call<BindResponse>, t: Throwable) {
                if (callback != null) {
                    // A network or conversion failure is logged with an empty description.
                    FirebaseEventsManager.logEventBindError(context, username, "")

                    val genericError = context.resources.getString(R.string.generic_error_message_login)
                    callback.onBindError(0, genericError)
                }
            }
        })
    }

    companion object {
        /**
         * Error code for server-reported bind failures, kept apart from the 0 used for generic
         * failures.
         */
        const val SoleGatewayExceptionBind = 11
    }
}
