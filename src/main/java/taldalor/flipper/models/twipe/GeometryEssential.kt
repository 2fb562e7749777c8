/*
 * Holds an article's identifier together with its position and size, all defaulting to zero.
 */
package taldalor.flipper.models.twipe

data class GeometryEssential(
	val article_id: Int = 0,
	var real_x: Int = 0,
	val real_y: Int = 0,
	val real_width: Int = 0,
	val real_height: Int = 0
)
