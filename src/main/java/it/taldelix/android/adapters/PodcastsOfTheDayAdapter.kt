/*
 * Shows podcast series as cards. Each row gets the series title, the title of its first episode as
 * the description, and a rounded image, and a tap reports the series and its position to the
 * caller's lambda. The adapter keeps the caller's mutable list, and update rewrites that list in
 * place.
 */
package it.taldelix.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.taldelix.android.activities.R
import it.taldelix.android.graphql.SeriePodcastQuery
import it.taldelix.android.utils.loadImageWithRoundedCorners

class PodcastsOfTheDayAdapter(private val items: MutableList<SeriePodcastQuery.SeriePodcast>, private val onClickListener: (SeriePodcastQuery.SeriePodcast, Int) -> Unit) : RecyclerView.Adapter<PodcastsOfTheDayAdapter.MainHolder>() {

    class MainHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.landing_top_podcast_title)
        val description: TextView = itemView.findViewById(R.id.landing_top_podcast_description)
        val image: ImageView = itemView.findViewById(R.id.landing_top_podcast_image)
    }

    /**
     * Clears and refills the list passed to the constructor, so the caller's own list changes as
     * well. notifyDataSetChanged then rebinds every row, because no per-item diff is computed.
     */
    fun update(newData: List<SeriePodcastQuery.SeriePodcast>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.new_landing_top_podcast_item, parent, false)
        return MainHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MainHolder, position: Int) {
        val podcast = items[position]
        // Only the first episode is used. With no episodes, or a null list, the description text
        // is set to null.
        val podcastItem = items[position]?.podcastItems?.firstOrNull()
        podcast?.let {
            holder.title.text = it.title?.leafTitle
            holder.description.text = podcastItem?.title?.leafTitle
            // An image is loaded only when the series has a squared photo source.
            items[position]?.squaredMasterFoto?.src?.let { imgSrc ->
                holder.image.loadImageWithRoundedCorners(imgSrc, 8)
            }

            // The lambda reads items[position] when the click happens, using the position captured
            // at bind time. If update has replaced the list since then, it reports whatever entry
            // now sits at that index.
            holder.itemView.setOnClickListener {
                onClickListener(items[position], position)
            }
        }
    }
}
