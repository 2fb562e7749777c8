/*
 * Gson wrapper mapping the JSON key res to Res.
 */
package it.taldelix.android.activities

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("res")
    val res: Res?
)
