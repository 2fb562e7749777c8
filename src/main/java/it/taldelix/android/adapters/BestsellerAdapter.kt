/*
 * Shows a list of bestseller entries in a RecyclerView followed by one extra closing row that
 * links to the full catalog. getItemCount reports one more row than the list holds, and
 * getItemViewType gives the closing-row type to the position equal to the list size.
 * onCreateViewHolder and onBindViewHolder use that type to choose the layout and holder. A tap on
 * an entry passes that entry to the click callback, while a tap on the closing row passes null.
 * update replaces the list contents in place and redraws every row.
 */
package it.taldelix.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.taldelix.android.activities.R
import it.taldelix.android.model.BestsellerItem
import it.taldelix.android.utils.loadImage

/**
 * The list passed in is the same object that update clears and refills, so the caller's list
 * changes along with the adapter.
 */
class BestsellerAdapter(private val items: MutableList<BestsellerItem>, private val onClickListener: (BestsellerItem?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_LAST = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * notifyDataSetChanged rebinds every row, including the closing row, because the count always
     * depends on the list size.
     */
    fun update(newData: List<BestsellerItem>) {
        this.items.clear()
        this.items.addAll(newData)

        notifyDataSetChanged()
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.row_bestseller_title)
        val author: TextView = itemView.findViewById(R.id.row_bestseller_author)
        val image: ImageView = itemView.findViewById(R.id.row_bestseller_placeholder)
    }

    class LastItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val link1: TextView = itemView.findViewById(R.id.BOOK_CATALOG_LINK_1)
        val link2: TextView = itemView.findViewById(R.id.BOOK_CATALOG_LINK_2)
    }

    /**
     * getItemViewType only returns the two constants, so the else branch is reached only if a
     * caller supplies some other view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.new_row_bestseller, parent, false)
                ItemHolder(view)
            }
            TYPE_LAST -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.new_row_bestseller_last, parent, false)
                LastItemHolder(view)
            }
            else -> throw RuntimeException("There is no type that matches the type $viewType. Make sure you are using view types correctly!")
        }
    }

    // One extra row at the end links to the full catalog
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                val itemHolder = holder as ItemHolder

                itemHolder.title.text = this.items[position].productName
                // Removes a single leading "0" from availability_date, which is shown in the
                // author field: "05" becomes "5", but "005" becomes "05".
                itemHolder.author.text = (if (this.items[position].availability_date.startsWith("0")) {
                    this.items[position].availability_date.substring(1)
                } else {
                    this.items[position].availability_date
                })

                itemHolder.image.loadImage(this.items[position].pictureAlternative)

                // The lambda reads items at the position captured when the row was bound.
                itemHolder.itemView.setOnClickListener {
                    onClickListener(this.items[position])
                }
            }
            TYPE_LAST -> {
                val lastItemHolder = holder as LastItemHolder

                lastItemHolder.link1.text = "Sfoglia il"
                lastItemHolder.link2.text = "catalogo completo"

                // null is how the callback tells the closing row apart from a real entry.
                lastItemHolder.itemView.setOnClickListener {
                    onClickListener(null)
                }
            }
        }
    }

    /**
     * With 3 items, positions 0 to 2 are entries and position 3 is the closing row; with an empty
     * list, position 0 is the closing row alone.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) TYPE_LAST else TYPE_ITEM
    }
}
