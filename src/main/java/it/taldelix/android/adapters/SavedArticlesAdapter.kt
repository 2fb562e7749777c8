/*
 * Lists saved favorites. Each row shows the entry's title and a "Salvato il" label followed by its
 * date text. Taps on the row body or on the option icon go to ISavedArticle with only the row
 * position, and the callback maps that position back to an entry. The adapter has no update
 * method, so the caller must notify it when savedList changes.
 */
package it.taldelix.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import it.taldelix.android.activities.R
import it.taldelix.android.interfaces.ISavedArticle
import it.taldelix.android.model.Favorite

class SavedArticlesAdapter(private val savedList: List<Favorite>, private val callback: ISavedArticle) : RecyclerView.Adapter<SavedArticlesAdapter.FavoriteViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.saved_article_detail_item, parent, false)
        return FavoriteViewHolder(view)
    }

    /**
     * Listeners are attached again on every bind, so a recycled holder reports the position it was
     * last bound to, not an earlier one.
     */
    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.clickableView.setOnClickListener {
            callback.onSavedArticleOpen(position)
        }
        holder.optionButton.setOnClickListener {
            // The option icon view is passed along, so the callback can anchor a menu or popup to
            // it.
            callback.onSavedArticleOption(position, holder.optionButton)
        }
        with(savedList[position]) {
            // trimStart removes leading whitespace only, so "  Title " is shown as "Title ".
            holder.title.text = titolo.trimStart()
            holder.savedData.text = "Salvato il $dateDescription"
        }
    }

    override fun getItemCount(): Int {
        return savedList.size
    }

    class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clickableView: ConstraintLayout = itemView.findViewById(R.id.clickableView)
        var title: TextView = itemView.findViewById(R.id.title)
        var optionButton: ImageView = itemView.findViewById(R.id.optionButton)
        var savedData: TextView = itemView.findViewById(R.id.savedData)
    }
}
