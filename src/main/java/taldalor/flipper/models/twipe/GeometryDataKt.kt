/*
 * Reduces a GeometryElement to a GeometryEssential holding its article id and real position and
 * size.
 */
@file:JvmName("GeometryDataKt")

package taldalor.flipper.models.twipe

import taldalor.flipper.models.geometry.GeometryElement

fun toGeometryEssential(element: GeometryElement) : GeometryEssential{
    // Arguments are positional, so this order must match GeometryEssential's constructor.
    return GeometryEssential(
        element.article_id,
        element.real_x,
        element.real_y,
        element.real_width,
        element.real_height
    )
}
