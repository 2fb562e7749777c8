/*
 * Gson wrapper whose JSON keys are named Result and Success.
 */
package it.taldelix.android.model

import com.google.gson.annotations.SerializedName

data class ResponseData<T>(
    @SerializedName("Result") val result: Result<T>,
    @SerializedName("Success") val success: Boolean
)
