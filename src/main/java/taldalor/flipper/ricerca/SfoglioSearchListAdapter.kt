/*
 * Binds search hits to list rows. Each hit is a string array: slot 0 is the page, slot 1 the title
 * as HTML, and slot 3 the section, while slot 2 (the article id) is read by the fragment's tap
 * handler. A null or empty array returns early and leaves the recycled row's old text in place.
 * update replaces the whole list and redraws every row.
 */
package taldalor.flipper.ricerca

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.activities.R
import java.util.Locale
import org.apache.commons.lang.StringUtils
import org.jsoup.Jsoup

class SfoglioSearchListAdapter(private var articlesList: List<Array<String?>?>) :
    RecyclerView.Adapter<SfoglioSearchListAdapter.SearchResultViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.sfoglio_search_list_item, parent, false)
        return SearchResultViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        if (articlesList[position] == null) return
        if (articlesList[position]!!.size == 0) return
        if (articlesList[position]!!.size > 1) {
            if (articlesList[position]!![1] != null) {
                // Jsoup strips the markup and the first letter is uppercased, so "<b>tassi</b> in
                // calo" shows as "Tassi in calo".
                holder.title.text = StringUtils.capitalize(Jsoup.parse(articlesList[position]?.get(1)!!).text())
            }
            else {
                holder.title.text = ""
            }
        }
        if (articlesList[position]!![0] != null) {
            // Only page values of up to three characters are shown, so "12" reads "pag. 12" while
            // a four-character value such as "A-12" leaves the label blank.
            if (articlesList[position]!![0]!!.length < 4) {
                holder.page.text = "pag. " + articlesList[position]!![0]
            }
            else {
                holder.page.text = ""
            }
        }
        else {
            holder.page.text = ""
        }
        if (articlesList[position]!![3] != null) {
            val section: String = articlesList[position]!![3]!!
            if (section.length > 0) {
                // "ECONOMIA" becomes "Economia"; an empty section clears the label.
                holder.section.text = StringUtils.capitalize(section.lowercase(Locale.ROOT))
            }
            else {
                holder.section.text = ""
            }
        }
        else {
            holder.section.text = ""
        }
        // The separator shows only when both the page and section labels received text, repeating
        // the two checks above. INVISIBLE still reserves the separator's space in the row layout.
        if (articlesList[position]!![0] != null && articlesList[position]!![0]!!.length < 4 && articlesList[position]!![3] != null && articlesList[position]!![3]!!.length > 0) {
            holder.separator.visibility = View.VISIBLE
        }
        else {
            holder.separator.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        return articlesList!!.size
    }

    fun update(articlesList: List<Array<String?>?>) {
        this.articlesList = articlesList

        notifyDataSetChanged()
    }

    /**
     * The four row views are looked up once per holder, so binding a recycled row does not repeat
     * findViewById.
     */
    inner class SearchResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.searchArticleTitle)
        var page: TextView = view.findViewById(R.id.searchArticlePage)
        var section: TextView = view.findViewById(R.id.searchArticleSection)
        val separator: View = view.findViewById(R.id.searchArticleSeparator)
    }
}
