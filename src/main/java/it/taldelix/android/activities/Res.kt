/*
 * Status payload: message, date, success flag, status code and message.
 */
package it.taldelix.android.activities

data class Res(
    val message: String,
    val date: String,
    val result: Boolean,
    val statusCode: Int,
    val statusMessage: String
)
