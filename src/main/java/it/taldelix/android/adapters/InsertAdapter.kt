/*
 * Shows InsertItem rows in a RecyclerView, each with its description, a converted date and a cover
 * image. Taps on two areas of a row go to a single callback together with the item. The adapter
 * keeps the caller's mutable list rather than a copy of it, and update refills that list in place
 * and then redraws every row.
 */
package it.taldelix.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.taldelix.android.activities.databinding.NewRowInsertBinding
import it.taldelix.android.fragments.edicola.NewQuotidianoFragment
import it.taldelix.android.model.InsertItem
import it.taldelix.android.utils.yyyyMMddToItalianDate
import it.taldelix.android.utils.loadImage

class InsertAdapter(private val items: MutableList<InsertItem>,
                    private val onClickListener: (Int, InsertItem) -> Unit ) : RecyclerView.Adapter<InsertAdapter.MainHolder>() {

    /**
     * Clears and refills the same list object that was passed to the constructor, so the caller's
     * list changes too. No per-item diff is computed, so notifyDataSetChanged rebinds every row.
     */
    fun update(newData: List<InsertItem>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        val binding = NewRowInsertBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MainHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MainHolder, position: Int) {
        // Each row reads its item from the list again on every bind. The click lambdas below look
        // up items[position] when the tap happens.
        holder.title.text = items[position].description
        holder.date.text = items[position].date.yyyyMMddToItalianDate()
        holder.image.loadImage(items[position].cover)
        // The first argument tells the two taps apart: BTN_IMG for the placeholder mask, BTN_TEXT
        // for the archive mask.
        holder.binding.rowInsertPlaceholderMask.setOnClickListener { onClickListener.invoke(NewQuotidianoFragment.BTN_IMG, items[position]) }
        holder.binding.rowInsertArchiveMask.setOnClickListener { onClickListener.invoke(NewQuotidianoFragment.BTN_TEXT, items[position]) }
    }

    /**
     * Holds the row binding. The title, date and image fields are shortcuts to its views, while
     * the two click masks are reached through binding in onBindViewHolder.
     */
    class MainHolder(val binding: NewRowInsertBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.rowInsertTitle
        val date: TextView = binding.rowInsertDate
        val image: ImageView = binding.rowInsertPlaceholder

    }
}
