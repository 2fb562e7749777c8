/*
 * Declares the Retrofit endpoints for landing page content; each suspend call sends appKey,
 * Content-Type and Accept as headers and returns a ResponseData that wraps one item type.
 */
package it.taldelix.android.services.Landingpage

import it.taldelix.android.model.BestsellerItem
import it.taldelix.android.model.InsertItem
import it.taldelix.android.model.ResponseData

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface LandingApi {


    @GET("rss/shopping_1")
    suspend fun getBestsellers(
        @Header("appKey") appKey: String,
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
    ): ResponseData<BestsellerItem>

    /**
     * Unlike getBestsellers, this call also identifies the app and device through five query
     * parameters appended to the URL.
     */
    @GET("products/last-inserts/app/1-ext")
    suspend fun getInserts(
        @Header("appKey") appKey: String,
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,

        @Query("appName") appName: String,
        @Query("appVersion") appVersion: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceName") deviceName: String,
        @Query("deviceType") deviceType: String,
    ): ResponseData<InsertItem>

}
