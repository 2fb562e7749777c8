/*
 * Holds the views of one newsstand product row (cover, title, description, action button,
 * external-link icon and archive button) for EdicolaProductsAdapter to fill in.
 */
package it.taldelix.android.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.taldelix.android.activities.R

class EdicolaProductHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var cover: ImageView
    var title: TextView
    var description: TextView
    var button: TextView
    var ext_link_image : ImageView
    var buttonArchive: View

    /**
     * Each view is looked up once when the holder is created, so binds do not search the row
     * again.
     */
    init {
        cover = itemView.findViewById(R.id.item_cover)
        title = itemView.findViewById(R.id.item_title)
        description = itemView.findViewById(R.id.item_description)
        button = itemView.findViewById(R.id.item_button)
        ext_link_image = itemView.findViewById(R.id.ext_link_image)
        buttonArchive = itemView.findViewById(R.id.item_goto_archive)
    }
}
