/*
 * Binds the articles of one index section into a list. Each row is an array with the page at index
 * 0 and the title at index 1. Titles may contain HTML markup: Jsoup reduces them to plain text
 * before capitalizing.
 */
package taldalor.flipper.Index

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.activities.R
import org.apache.commons.lang.StringUtils
import org.jsoup.Jsoup

class IndexDetailAdapter(private val articlesList: List<Array<String>>) :
    RecyclerView.Adapter<IndexDetailAdapter.IndexArticleViewHolder>() {

    inner class IndexArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.indexArticleTitle)
        var page: TextView = view.findViewById(R.id.indexArticlePage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexArticleViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.sfoglio_index_detail_item, parent, false)
        return IndexArticleViewHolder(itemView)
    }

    /**
     * Holders are reused across rows, so the branches that set an empty string clear text left
     * over from an earlier row.
     */
    override fun onBindViewHolder(holder: IndexArticleViewHolder, position: Int) {
        val article: Array<String> = articlesList[position] ?: return
        if (article.isEmpty()) return

        // TITLE
        if (article.size > 1) {
            if (article.get(1) != null) {
                holder.title.text = StringUtils.capitalize(Jsoup.parse(article.get(1)).text())
            } else {
                holder.title.text = ""
            }
        }

        // PAGE
        if (article.get(0) != null && article.get(0).length < 4) {
            holder.page.text = "pag. " + article.get(0)
        } else {
            holder.page.text = ""
        }
    }

    override fun getItemCount(): Int {
        return articlesList.size
    }
}
