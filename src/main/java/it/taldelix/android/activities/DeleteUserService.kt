/*
 * Sends the account-deletion request for the current user. init builds an OkHttpClient that logs
 * bodies. deleteApi is created lazily from that client on first use. delete reads the username and
 * email from the User singleton and enqueues the call, so the result reaches the caller's callback
 * asynchronously.
 */
package it.taldelix.android.activities

import android.net.Uri
import android.util.Log
import it.taldelix.android.model.User
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DeleteUserService {

    /**
     * Assigned in init, which completes before the lazy deleteApi block can first run.
     */
    val okHttpClient: OkHttpClient

    // Retrofit interface, created on first use
    private val deleteApi: DeleteApi by lazy {
        val builder = Retrofit.Builder()
            .baseUrl(BaseUrl)
            .addConverterFactory(GsonConverterFactory.create())

        builder.client(okHttpClient).build().create((DeleteApi::class.java))
    }

    companion object {
        /**
         * The base URL ends with '/', as Retrofit requires, so "delete-account/..." resolves under
         * the delete path.
         */
        private val BaseUrl = it.taldelix.android.Params.DELETE_ENDPOINT_URL
    }

    init {
        val builder = OkHttpClient().newBuilder()
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        // The appKey header value is masked in logs, while other headers and bodies are logged in
        // full.
        logging.redactHeader("appKey")
        okHttpClient = builder.addInterceptor(logging).build()
    }

    fun delete(callback: Callback<ResponseDataNew>) {

        val userName = User.getInstance().s24Username
        // Encoded here because DeleteApi marks userEmail as already encoded; a null email stays
        // null and the parameter is omitted.
        val userEmail = User.getInstance().emailAddress?.let { Uri.encode(it) }
        Log.d("kmjk", "s24Username: " + User.getInstance().s24Username)
        Log.d("kmjk", "emailAddress: " + User.getInstance().emailAddress)
        // enqueue returns immediately, and Retrofit on Android delivers the callback on the main
        // thread.
        deleteApi.delete(
            "YOUR_APP_KEY",
            "application/json",
            "application/json",
            userName,
            "app-android-Quotidiano",
            userEmail,
        ).enqueue(callback)
    }

}
