/*
 * Shows most-read articles as cards with a title and a rounded image, and reports taps with the
 * article and its position to the caller's lambda. The list is owned by the caller and rewritten
 * in place by update, which then redraws every row.
 */
package it.taldelix.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.taldelix.android.activities.R
import it.taldelix.android.graphql.MostReadQuery
import it.taldelix.android.utils.loadImageWithRoundedCorners

class TopStoriesAdapter(private val items: MutableList<MostReadQuery.MostReadArticle>, private val onClickListener: (MostReadQuery.MostReadArticle, Int) -> Unit) : RecyclerView.Adapter<TopStoriesAdapter.MainHolder>() {

    class MainHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.landing_story_title)
        val image: ImageView = itemView.findViewById(R.id.landing_story_image)
    }

    /**
     * Replaces the contents of the caller's list rather than swapping references, then rebinds all
     * rows, since no per-item change is reported.
     */
    fun update(newData: List<MostReadQuery.MostReadArticle>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.new_landing_story, parent, false)
        return MainHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MainHolder, position: Int) {
        // A missing title shows empty; the image is set only when the article provides one.
        holder.title.text = items[position].title?.leafTitle ?: ""
        // The image is loaded only when a squared photo source exists.
        items[position]?.squaredMasterFoto?.src?.let { imgSrc ->
            holder.image.loadImageWithRoundedCorners(imgSrc, 8)
        }
        // The item is looked up when the click happens, at the position captured during binding,
        // so a later update changes which article is reported.
        holder.itemView.setOnClickListener {
            onClickListener(items[position], position)
        }
    }
}
