/*
 * Retrofit declaration of the account-deletion request, returning a Call<ResponseDataNew> that
 * does nothing until the caller executes or enqueues it.
 */
package it.taldelix.android.activities

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface DeleteApi {
    /**
     * encoded = true makes Retrofit send userEmail as given, so callers must pass it already
     * encoded; a null value drops the parameter.
     */
    @GET("delete-account/{userName}")
    fun delete(

        @Header("appKey") appKey: String,
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Path("userName") userName: String,
        @Query("appName") appName: String,
        @Query("userEmail", encoded = true) userEmail: String?

    ): Call<ResponseDataNew>
}
