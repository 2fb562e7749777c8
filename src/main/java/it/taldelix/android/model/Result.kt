/*
 * Wraps one Res<T> value; ResponseData nests it under Result.
 */
package it.taldelix.android.model

data class Result<T>(val res: Res<T>)
