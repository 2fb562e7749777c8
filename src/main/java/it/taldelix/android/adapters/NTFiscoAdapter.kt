/*
 * Lists entries with their leaf title and section and passes each tap to the callback with the
 * entry and its position. update replaces the contents of the list given to the constructor in
 * place, so the caller's list changes as well, and then redraws every row.
 */
package it.taldelix.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.activities.R
import it.taldelix.android.graphql.LastNTPQuery

class NTFiscoAdapter(
    private val items: MutableList<LastNTPQuery.GetLastNtp?>,
    private val onClickListener: (LastNTPQuery.GetLastNtp,  Int) -> Unit
) : RecyclerView.Adapter<NTFiscoAdapter.MainHolder>() {
    class MainHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.landing_ntp_title)
        val category: TextView = itemView.findViewById(R.id.landing_ntp_category)
    }
    fun update(newData: List<LastNTPQuery.GetLastNtp>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.new_landing_ntp_item, parent, false)
        return MainHolder(layout)
    }
    override fun getItemCount(): Int {
        return items.size
    }
    override fun onBindViewHolder(holder: MainHolder, position: Int) {
            // A null entry, title or section shows an empty string instead of failing.
            holder.title.text = items[position]?.title?.leafTitle ?: ""
            holder.category.text = items[position]?.section ?: ""
            holder.itemView.setOnClickListener {onClickListener.invoke(items[position]!!,position)}
    }
}
