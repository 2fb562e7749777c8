/*
 * Bestseller product entry holding its name, author, picture, availability date and links.
 */
package it.taldelix.android.model

data class BestsellerItem(
    var pictureAlternative: String,
    val productName: String,
    val author: String,
    val availability_date: String,
    val linksList: List<BestsellerLinksList>
)
