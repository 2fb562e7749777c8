/*
 * Top-level Gson body; the JSON key Result maps to Result.
 */
package it.taldelix.android.activities

import com.google.gson.annotations.SerializedName

data class ResponseDataNew(
    @SerializedName("Result")
    val result: Result?
)
