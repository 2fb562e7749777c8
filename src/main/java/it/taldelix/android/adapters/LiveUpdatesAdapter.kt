/*
 * Shows live update entries as cards, with the first card expanded and the others collapsed to two
 * description lines and a continue label. Each bind derives the expanded or collapsed look from
 * the position alone, so no per-item expansion state is stored. Tapping a collapsed card expands
 * it in place. The view holder records the card's initial background colour when it is created,
 * and collapsed cards get that colour back when their holder is reused.
 */
package it.taldelix.android.adapters

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.activities.R
import it.taldelix.android.graphql.LiveQuery

class LiveUpdatesAdapter(
    val liveUpdates: List<LiveQuery.LiveFragment>
) : RecyclerView.Adapter<LiveUpdatesAdapter.LiveUpdatesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveUpdatesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_update_item, parent, false)
        return LiveUpdatesViewHolder(view)
    }

    override fun onBindViewHolder(holder: LiveUpdatesViewHolder, position: Int) {
        val context=holder.cardLive.context
        holder.article_time.text = liveUpdates[position].time
        // Each "<br>" tag in the title becomes a space, because the title is set as plain text and
        // is not parsed as HTML.
        holder.article_title.text = liveUpdates[position].title?.replace("<br>"," ")
        if (liveUpdates.size > position){
            val text = liveUpdates[position].text
            if (!text.isNullOrEmpty()) {
                // Only the first text fragment is shown, parsed as compact HTML. A null fragment
                // or null fragment text renders as an empty string.
                holder.article_description.text = Html.fromHtml(text.first()?.text ?: "", Html.FROM_HTML_MODE_COMPACT)
            } else holder.article_description.text = ""
                }
        // Expansion comes from the position on every bind, so a card expanded by a tap is
        // collapsed again when it is rebound at a position other than 0.
        if(position==0) {
            holder.cardLive.setCardBackgroundColor(ContextCompat.getColor(context,R.color.greyNewArticleOpen))
            holder.article_description.maxLines = Int.MAX_VALUE
            holder.btn_continue.visibility = View.GONE
        }
        else{
            // Holders are recycled, so the grey background of an expanded row must be replaced
            // with the colour saved when the holder was created.
            holder.cardLive.setCardBackgroundColor(holder.defaultCardColor)
            holder.btn_continue.visibility = View.VISIBLE
            holder.article_description.maxLines = 2
        }
        holder.cardLive.setOnClickListener {
            // maxLines doubles as the expanded flag: Int.MAX_VALUE means expanded. A tap therefore
            // only expands a card and never collapses it.
            if(!(holder.article_description.maxLines == Int.MAX_VALUE)) {
                holder.cardLive.setCardBackgroundColor(ContextCompat.getColor(context, R.color.greyNewArticleOpen))
                holder.article_description.maxLines = Int.MAX_VALUE
                holder.btn_continue.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return liveUpdates.size
    }

    class LiveUpdatesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val article_time: AppCompatTextView = view.findViewById(R.id.article_time)
        val article_title: AppCompatTextView = view.findViewById(R.id.article_title)
        val article_description: AppCompatTextView = view.findViewById(R.id.article_description)
        val btn_continue : AppCompatTextView = view.findViewById(R.id.btn_continue)
        val cardLive : CardView = view.findViewById(R.id.cardLive)
        /**
         * This is read once, when the holder is created, before any bind changes the card's
         * colour.
         */
        private val initialCardColor = cardLive.cardBackgroundColor
        val defaultCardColor get() = initialCardColor
    }
}
