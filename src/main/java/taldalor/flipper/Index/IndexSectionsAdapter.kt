/*
 * Renders the section names of the index as a list. Each row is an array whose index 1 holds the
 * name; rows with fewer entries are not bound.
 */
package taldalor.flipper.Index

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.activities.R
import org.apache.commons.lang.StringUtils

class IndexSectionsAdapter(private val sectionsList: List<Array<String>>) :
    RecyclerView.Adapter<IndexSectionsAdapter.IndexSectionViewHolder>() {

    inner class IndexSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var section: TextView = view.findViewById(R.id.indexSectionName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexSectionViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.sfoglio_index_section_item, parent, false)
        return IndexSectionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: IndexSectionViewHolder, position: Int) {
        // The name is lowercased first so that capitalize changes only its first letter: "SPORT"
        // becomes "Sport".
        if (sectionsList[position].size > 1) {
            holder.section.text = StringUtils.capitalize(
                sectionsList[position][1].lowercase()
            )
        }
    }

    override fun getItemCount(): Int {
        return sectionsList.size
    }
}
