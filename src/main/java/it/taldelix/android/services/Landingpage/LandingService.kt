package it.taldelix.android.services.Landingpage

import android.content.Context

import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.model.BestsellerItem
import it.taldelix.android.model.InsertItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LandingService {

    companion object {
        private val BaseUrl = it.taldelix.android.Params.LANDING_ENDPOINT_URL
    }

    // Lazy Retrofit instance
    private val landingApi: LandingApi by lazy {
        Retrofit.Builder()
            .baseUrl(BaseUrl) // API Base URL
            .addConverterFactory(GsonConverterFactory.create()) // Gson Converter
            .build()
            .create(LandingApi::class.java)
    }

    /**
     * Fetches inserts from the API and emits them as a Flow.
     * @param context The context used to retrieve device-related information.
     */
    suspend fun getInserts(context: Context): Flow<InsertItem> = flow {
        // The flow is cold, so this request runs on every collect and not when getInserts is
        // called. Request or parsing errors reach the collector.
        val response = landingApi.getInserts(
            appKey = "YOUR_APP_KEY",
            contentType = "application/json",
            accept = "application/json",
            appName = DeviceInfo.getAppName(),
            appVersion = DeviceInfo.getAppVersion(context), // Retrieve app version from DeviceInfo
            deviceId = DeviceInfo.getDeviceID(context),     // Retrieve device ID from DeviceInfo
            deviceName = DeviceInfo.getDeviceName(),
            deviceType = "2"
        )
        // Items are emitted one by one. An empty list completes the flow without emitting
        // anything.
        response.result.res.items.forEach { emit(it) }
    }



    /**
     * Fetches bestsellers and emits them as a Flow.
     */
    suspend fun getBestsellers(): Flow<BestsellerItem> = flow {
        val response = landingApi.getBestsellers(
            appKey = "YOUR_APP_KEY",
            contentType = "application/json",
            accept = "application/json"
        )
        response.result.res.items.forEach { emit(it) }
    }


}
