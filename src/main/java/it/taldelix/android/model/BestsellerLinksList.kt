/*
 * Holds one url string; as a data class it compares and hashes by that url.
 */
package it.taldelix.android.model

data class BestsellerLinksList(
    val url: String
)
