/*
 * Binds a list of inserts to carousel cells built from the given layout id, loading each cover
 * through the loadImage extension. A tap anywhere on a cell reports its position to the ICarousel
 * callback. As in the other carousel, the download badge shows only on the first cell, and only
 * when that insert is downloaded.
 */
package it.taldelix.android.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import it.taldelix.android.activities.R
import it.taldelix.android.interfaces.ICarousel
import it.taldelix.android.model.Insert
import it.taldelix.android.utils.loadImage

class CarouselAdapterNew(
    val inserts: List<Insert>,
    private val layoutId: Int,
    val callback: ICarousel,
    val context: Activity
) : RecyclerView.Adapter<CarouselAdapterNew.CarouselItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return CarouselItemHolder(view)
    }

    override fun onBindViewHolder(holder: CarouselItemHolder, position: Int) {
        val insert = inserts[position]

        holder.newCover.loadImage(insert.cover)

        holder.itemView.setOnClickListener {
            callback.onItemSelected(position)
        }

        // The badge is hidden explicitly otherwise, so a recycled holder does not keep it.
        if (position == 0 && insert.isDownloaded)
            holder.newIcDownloaded.visibility = View.VISIBLE
        else
            holder.newIcDownloaded.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return inserts.size
    }

    /**
     * Both image views are looked up once when the holder is created, so each bind reuses them.
     */
    class CarouselItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val newCover: ImageView = itemView.findViewById(R.id.new_item_cover)
        val newIcDownloaded: ImageView = itemView.findViewById(R.id.new_item_downloaded_label)
    }
}
