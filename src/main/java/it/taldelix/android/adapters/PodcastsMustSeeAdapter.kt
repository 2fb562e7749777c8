/*
 * Lists podcast entries using the first podcast item of each entry for the series title, episode
 * title, rounded image and date. Taps go to the callback with the whole entry and its position.
 * update replaces the contents of the list given to the constructor in place and redraws every
 * row.
 */
package it.taldelix.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.activities.R
import it.taldelix.android.graphql.MustSeePodcastQuery
import it.taldelix.android.utils.Utils
import it.taldelix.android.utils.loadImageWithRoundedCorners

class PodcastsMustSeeAdapter(
    private val items: MutableList<MustSeePodcastQuery.Item?>,
    private val onClickListener: (MustSeePodcastQuery.Item,  Int) -> Unit
) : RecyclerView.Adapter<PodcastsMustSeeAdapter.MainHolder>() {
    class MainHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.row_podcast_title)
        val description: TextView = itemView.findViewById(R.id.row_podcast_description)
        val image: ImageView =  itemView.findViewById(R.id.row_podcast_placeholder)
        val date: TextView =  itemView.findViewById(R.id.row_podcast_date)
    }

    fun update(newData: List<MustSeePodcastQuery.Item>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.new_row_podcast, parent, false)
        return MainHolder(layout)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MainHolder, position: Int) {
        // Only the first podcastItems entry is used, and an empty list binds nothing. A null
        // entry or null podcastItems binds nothing.
        val item = items[position]?.podcastItems?.firstOrNull()

        if (item != null) {
            // Each view is set only when its value is non-null. A null value leaves whatever the
            // view already shows.
            item.parentSerie?.title?.leafTitle?.let{
                holder.title.text = it
            }
            item.title?.leafTitle?.let{
                holder.description.text = it
            }
            item.parentSerie?.squaredMasterFoto?.src?.let {
                // The image is loaded from the series' square photo source, with 8 passed as the
                // corner argument.
                holder.image.loadImageWithRoundedCorners(it, 8)
            }
            item.createdAt?.let {
                // createdAt is converted to Long and formatted by Utils. Lowercasing and then
                // capitalizing leaves only the first character in uppercase, so "ABC DEF" becomes
                // "Abc def".
                holder.date.text = Utils.convertTimestampToDate(it.toLong()).lowercase().capitalize()
            }

            // The click listener is set only when a first podcast item exists, and it passes the
            // whole list entry rather than that item.
            holder.itemView.setOnClickListener {
                onClickListener.invoke(items[position]!!,position)
            }
        }
    }
}
