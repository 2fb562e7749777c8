/*
 * Shows products as cards with a name, initials drawn from the name, and buttons that report back
 * to the IProductsEdicola callback by position. The product's type chooses one of two layouts:
 * "inapp" products get an archive button and a clickable card, and every other type gets a
 * restyled text button and no card click. The list is fixed at construction, and no method
 * replaces it.
 */
package it.taldelix.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.activities.R
import it.taldelix.android.interfaces.IProductsEdicola
import it.taldelix.android.model.Product

class NewProductsAdapter (
    productsList: List<Product>,
    private val callback:IProductsEdicola
) : RecyclerView.Adapter<NewProductsAdapter.NewProductHolder>() {
    private val productsList: List<Product>

    class NewProductHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView
        var imageTv:TextView
        var button: TextView
        var buttonArchive: View

        init {
            title = itemView.findViewById(R.id.item_title)
            imageTv = itemView.findViewById(R.id.product_image_tv)
            button = itemView.findViewById(R.id.item_button)
            buttonArchive = itemView.findViewById(R.id.item_goto_archive)
        }
    }

    init {
        this.productsList = productsList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewProductHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.new_product_item, parent, false)
        return NewProductHolder(layout)
    }

    override fun onBindViewHolder(holder: NewProductHolder, position: Int) {

        val product = productsList[position]

        holder.title.text = product.productName

        // Trimming first keeps leading or trailing spaces from making empty words, and splitting
        // on runs of whitespace handles repeated spaces. For example, "alpha beta" gives ["alpha",
        // "beta"].
        val subWords = product.productName.trim().split(Regex("\\s+"))

        // Only the second initial is uppercased, so "alpha beta" becomes "aB". A blank name splits
        // to [""], which reaches the single-word branch and gives empty initials.
        if(subWords.size >= 2 ){
            holder.imageTv.text = subWords[0].take(1) + subWords[1].take(1).uppercase()
        }
        else if(subWords.size == 1) {
            holder.imageTv.text = subWords[0].take(1).uppercase()
        }

        holder.button.setOnClickListener {
            // The position is captured at bind time and passed to the callback as it stands.
            callback.onProductItemOpen(position)
        }

        // The "inapp" branch hides the main button and shows the archive button, and tapping
        // anywhere on the card also opens the product.
        if(product.type == "inapp"){
            holder.button.visibility = View.GONE
            holder.buttonArchive.visibility = View.VISIBLE
            holder.buttonArchive.setOnClickListener {
                callback.onArchiveItemOpen(position)
            }

            //Clic sull'area complessiva della card
            holder.itemView.setOnClickListener {
                callback.onProductItemOpen(position)
            }
        }
        else{ //newsstand
            // This branch clears the background, changes the colour, text and width of the button,
            // and removes any card click listener a recycled holder may still carry from an
            // "inapp" row.
            holder.button.setBackgroundResource(0)
            holder.button.setTextColor(holder.button.context.resources.getColor(R.color.s24_color_blue))
            holder.button.text = holder.button.context.getString(R.string.product_item_newsstand)
            holder.button.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // INVISIBLE keeps the archive button's space in the layout, where GONE would let the
            // row reflow.
            holder.buttonArchive.visibility = View.INVISIBLE
            holder.button.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return productsList.size
    }

}
