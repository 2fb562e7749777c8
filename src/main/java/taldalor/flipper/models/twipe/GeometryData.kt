/*
 * Pairs an article's geometry with the favorite record it belongs to.
 */
package taldalor.flipper.models.twipe

data class GeometryData (
    val geometryElement: GeometryEssential,
    val favoriteArticle: FavoriteArticle
)
