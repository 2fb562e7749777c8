/*
 * A single podcast item; only url can be reassigned after creation.
 */
package it.taldelix.android.model

data class PodcastNew(
    var url: String,
    val title: String,
    val description: String,
    val date: String
)
