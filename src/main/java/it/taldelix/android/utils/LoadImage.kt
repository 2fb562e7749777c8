/*
 * Extension functions that load an image from a URI string into the receiving ImageView with
 * Glide. Each shows a placeholder while loading and caches both the fetched data and the decoded
 * result on disk. The second function also rounds the corners.
 */
package it.taldelix.android.utils

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import it.taldelix.android.activities.R

fun ImageView.loadImage(uri: String) {

        Glide
            .with(context)
            .load(uri)
            .placeholder(R.drawable.placeholder_big)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .into(this)

}

fun ImageView.loadImageWithRoundedCorners(uri: String, roundedCornersRadius: Int) {
        // The radius is taken in dp and scaled by screen density. For example, 8 at density 2.75
        // gives 22.0, which toInt truncates to 22 px.
        val px = context.resources.displayMetrics.density * roundedCornersRadius

        Glide
            .with(context)
            .load(uri)
            .placeholder(R.drawable.placeholder_big)
            .transform(RoundedCorners(px.toInt()))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .into(this)

}
