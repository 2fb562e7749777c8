/*
 * Binds a list of products to newsstand rows and sends taps on a row to the IProductsEdicola
 * callback by position. Each bind loads the cover or shows a placeholder, and chooses the
 * description text. It then styles the action button in one of three ways: "inapp" products get an
 * archive button, and for other products the shopping flag picks between a filled button and a
 * link-style one.
 */
package it.taldelix.android.adapters

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import it.taldelix.android.activities.R
import it.taldelix.android.interfaces.IProductsEdicola
import it.taldelix.android.model.Product

import java.util.Locale

/**
 * shopping only matters for products whose type is not "inapp".
 */
class EdicolaProductsAdapter(
    private val productsList: List<Product>,
    private val shopping: Boolean,
    private val activity: Activity,
    private val callback: IProductsEdicola
) : RecyclerView.Adapter<EdicolaProductHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EdicolaProductHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.edicola_product_item, parent, false)
        return EdicolaProductHolder(view)
    }

    override fun onBindViewHolder(holder: EdicolaProductHolder, position: Int) {
        val product = productsList[position]

        // A null or empty URL starts no load; the cover shows the placeholder instead.
        if (product.pictureAlternative != null && product.pictureAlternative!!.isNotEmpty()) {
            // fitCenter scales the whole cover to fit inside the view without cropping.
            Glide.with(activity)
                .load(product.pictureAlternative)
                .placeholder(R.drawable.placeholder)
                .fitCenter()
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.cover)
        } else {
            // Clearing cancels any Glide load still pending for the recycled holder's previous
            // product, so it cannot replace the placeholder.
            Glide.with(activity).clear(holder.cover)
            holder.cover.setImageResource(R.drawable.placeholder)
        }

        // The cover and the button both open the same product.
        holder.cover.setOnClickListener {
            callback.onProductItemOpen(position)
        }

        holder.title.text = product.productName

        val description = product.description
        val availabilityDate = product.availabilityDate

        // Prefer the availability date, capitalized, over the description
        if (availabilityDate != null && availabilityDate.length > 1) {
            // Strings of one character or fewer are skipped. For example, "abc" becomes "Abc", but
            // "a" falls through to the description. Locale.ROOT keeps the uppercasing independent
            // of the device language.
            holder.description.text = availabilityDate.substring(0, 1).toUpperCase(Locale.ROOT) + availabilityDate.substring(1)
        } else if (description != null && description.length > 1) {
            holder.description.text = description.substring(0, 1).toUpperCase(Locale.ROOT) + description.substring(1)
        } else {
            // Setting an empty string clears text left over from a recycled row.
            holder.description.text = ""
        }

        holder.button.setOnClickListener {
            callback.onProductItemOpen(position)
        }

        // For "inapp" products, the external-link icon is hidden and the archive button is shown;
        // the archive button opens the archive for the same position.
        if (product.type == "inapp") {
            holder.ext_link_image.visibility = View.GONE

            holder.button.setBackgroundResource(R.drawable.button_rounded_blue)
            holder.button.setTextColor(Color.WHITE)
            holder.button.text = holder.button.context.getString(R.string.product_item_newsstand)
            holder.button.layoutParams.width = 0

            holder.buttonArchive.visibility = View.VISIBLE
            holder.buttonArchive.setOnClickListener { callback.onArchiveItemOpen(position) }
        } else {
            if (shopping) {
                // Shopping mode hides the archive button entirely, so it takes no space.
                holder.description.visibility = View.VISIBLE

                holder.button.setBackgroundResource(R.drawable.button_rounded_blue)
                holder.button.setTextColor(Color.WHITE)
                holder.button.text = holder.button.context.getString(R.string.product_item_shopping_button)

                holder.buttonArchive.visibility = View.GONE
            } else {
                holder.ext_link_image.visibility = View.VISIBLE

                // Passing 0 removes the background, so the button looks like a link next to the
                // external-link icon.
                holder.button.setBackgroundResource(0)
                holder.button.setTextColor(
                    holder.button.context.resources.getColor(R.color.s24_color_blue)
                )
                holder.button.text = holder.button.context.getString(R.string.product_item_shopping)
                holder.button.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

                // INVISIBLE, unlike GONE, keeps the archive button's space, so the row layout
                // stays aligned.
                holder.buttonArchive.visibility = View.INVISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return productsList.size
    }
}
