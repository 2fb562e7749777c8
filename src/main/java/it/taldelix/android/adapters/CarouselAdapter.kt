/*
 * Binds a list of inserts to carousel cells built from the given layout id, loads each cover with
 * Glide and reports taps to the ICarousel callback by position. The currentItem value, fixed at
 * construction, decides how each cell is tilted. A download badge appears only on the first cell,
 * and only when that insert is marked downloaded. On screens under 5.3 inches, cell margins are
 * removed.
 */
package it.taldelix.android.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import it.taldelix.android.activities.R
import it.taldelix.android.interfaces.ICarousel
import it.taldelix.android.model.Insert
import it.taldelix.android.utils.Utils

class CarouselAdapter(
    val inserts: List<Insert>,
    private val layoutId: Int,
    val callback: ICarousel,
    val currentItem: Int,
    val context: Activity
) : RecyclerView.Adapter<CarouselItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return CarouselItemHolder(view)
    }

    override fun onBindViewHolder(holder: CarouselItemHolder, position: Int) {
        val insert = inserts[position]
        // DiskCacheStrategy.ALL keeps both the fetched image and its resized form on disk, and the
        // large placeholder shows until the load finishes.
        Glide.with(holder.cover.context)
            .load(insert.cover)
            .placeholder(R.drawable.placeholder_big)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .into(holder.cover)

        holder.cover.setOnClickListener {
            callback.onItemSelected(position)
        }

        // The badge is set to GONE explicitly in every other case, because a recycled holder may
        // still show it from an earlier bind.
        if (position == 0 && insert.isDownloaded)
            holder.icDownloaded.visibility = View.VISIBLE
        else
            holder.icDownloaded.visibility = View.GONE

        // Small screens drop the item margins
        if (Utils.getScreenSizeInches(context) < 5.3f) {
            // The cast assumes the inflated layout's params support margins.
            val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
        }

        // Items after currentItem rotate -50 degrees and items before it rotate +50. The item at
        // currentItem itself is set back to 0 because holders are recycled.
        if (position > currentItem) holder.itemView.rotationY = -50f
        else if (position < currentItem) holder.itemView.rotationY = 50f
        else holder.itemView.rotationY = 0f
    }

    override fun getItemCount(): Int {
        return inserts.size
    }
}
