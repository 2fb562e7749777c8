/*
 * Insert entry holding its description, date, id, cover and numeric flags.
 */
package it.taldelix.android.model

data class InsertItem(
    val description: String,
    val date: String,
    val insertId : String,
    val anteprima: Long,
    val premium: Long,
    val cover: String
)
