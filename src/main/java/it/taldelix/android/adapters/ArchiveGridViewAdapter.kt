/*
 * Binds a list of Insert items to a RecyclerView grid of covers. Each cell is either plain or also
 * previews a second cover, which happens when a main insert's issue holds more than one insert
 * outside local archive mode. Cover taps and deletions are reported through the IArchiveItem
 * callback. In edit mode each cell shows a selection toggle that adds or removes its insert in
 * selectedInserts. Turning editMode on resets that list to empty, and selectAll fills it with
 * every insert.
 */
package it.taldelix.android.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import it.taldelix.android.activities.R
import it.taldelix.android.interfaces.IArchiveItem
import it.taldelix.android.model.Insert
import java.util.Calendar

class ArchiveGridViewAdapter(private val context: Context, private val inserts: List<Insert>, private val localArchiveMode: Boolean, private val iArchiveItem: IArchiveItem?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This stays null until editMode is first set true or selectAll runs. fillData dereferences it
     * with `!!` only while editMode is true.
     */
    internal var selectedInserts: MutableList<Insert>? = null

    @get:JvmName("isEditMode")
    var editMode = false
    set(value) {
        // Setting true starts a new empty list, dropping earlier selections. Setting false keeps
        // the list. Both cases redraw every row so the selection toggle appears or hides.
        field = value
        if (value) {
            selectedInserts = java.util.ArrayList()
        }
            notifyDataSetChanged()
    }

    private val TYPE_NORMAL = 1
    private val TYPE_INSERT = 2
    /**
     * For example, a main insert whose issue holds 3 inserts gets TYPE_INSERT. A non-main insert,
     * an issue with one insert, or local archive mode gets TYPE_NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        val insert = inserts[position]
        val itemCount = if (insert.isMainInsert && insert.issueObj.inserts!=null) insert.issueObj.inserts!!.size else 0
        if (localArchiveMode) {
            return TYPE_NORMAL
        }else if (insert.isMainInsert && itemCount > 1) {
            return TYPE_INSERT
        }
        return TYPE_NORMAL
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than TYPE_NORMAL gets the layout with the insert preview.
        return when (viewType) {
            TYPE_NORMAL -> {
                val view = LayoutInflater.from(context).inflate(R.layout.archive_gridview_item, viewGroup, false)
                NormalViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.archive_gridview_item_with_insert, viewGroup, false)
                InserViewHolder(view)
            }
        }
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the position and the holder is cast to match. This relies on
        // getItemViewType returning the same type onCreateViewHolder received.
        when(getItemViewType(position)) {
            TYPE_NORMAL -> {
                (viewHolder as NormalViewHolder).fillData(position)
            }
            else -> {
                (viewHolder as InserViewHolder).fillDataWithInsert(position)
            }
        }

    }

    override fun getItemCount(): Int {
        return inserts.size
    }

    /**
     * The class is open so InserViewHolder can reuse fillData for the views both layouts share.
     */
    open inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val cardView: CardView = itemView.findViewById(R.id.card_view)

        private val cover: ImageView = itemView.findViewById(R.id.grid_cover_image)

        private val downloadedLabel: ImageView = itemView.findViewById(R.id.item_downloaded_label)

        private val date: TextView = itemView.findViewById(R.id.grid_item_date)

        /**
         * This field is not private because InserViewHolder overwrites its text with the
         * attachment count.
         */
        var noAttachments: TextView = itemView.findViewById(R.id.grid_item_no_attachments)

        private val deleteButton: ImageView = itemView.findViewById(R.id.grid_item_delete_button)

        private val selectionButton: RelativeLayout = itemView.findViewById(R.id.grid_item_selection_button)

        private val selectionIcon: ImageView = itemView.findViewById(R.id.grid_item_selection_icon)

        fun fillData(position: Int) {
            val insert = inserts[position]

            // Glide loads the cover asynchronously, showing the placeholder meanwhile and caching
            // on disk.
            Glide.with(this@ArchiveGridViewAdapter.context)
                .load(insert.cover)
                .placeholder(R.drawable.placeholder)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(cover)

            this.cover.setOnClickListener {
                // The position is captured at bind time. The `!!` requires a non-null iArchiveItem
                // once a cover is tapped.
                iArchiveItem!!.onItemSelected(position)
            }
            cardView.setCardBackgroundColor(Color.TRANSPARENT)

            if(localArchiveMode){
                // In local mode the date label shows the description, and the second label shows
                // the edition title.
                date.text = insert.insertDescription
                if (insert.issueObj.editionTitle != null){
                    // Current year is dropped from the edition title
                    if (insert.issueObj.editionTitle!!.substringAfterLast(" ") != Calendar.getInstance().get(Calendar.YEAR).toString()){
                        noAttachments.text = insert.issueObj.editionTitle
                    }else{
                        noAttachments.text = insert.issueObj.editionTitle!!.substringBeforeLast(" ")
                    }
                }else{
                    // The text is cleared explicitly so a recycled cell doesn't keep an earlier
                    // title.
                    noAttachments.text = ""
                }

            }else{
                // Online mode applies the same year trimming to the date label. Here editionTitle
                // must be non-null or `!!` throws.
                if (insert.issueObj.editionTitle!!.substringAfterLast(" ") != Calendar.getInstance().get(Calendar.YEAR).toString()){
                    date.text = insert.issueObj.editionTitle
                }else{
                    date.text = insert.issueObj.editionTitle!!.substringBeforeLast(" ")
                }
            }
            // Both branches set visibility because holders are recycled between downloaded and
            // non-downloaded items.
            if (insert.isDownloaded){
                downloadedLabel.visibility = View.VISIBLE
                deleteButton.visibility = View.VISIBLE
                deleteButton.setOnClickListener{
                    iArchiveItem?.onDeleteItem(insert)
                }
            }else{
                deleteButton.visibility = View.GONE
                downloadedLabel.visibility = View.GONE
            }
            // Edit mode hides the delete button and downloaded badge, overriding the block above.
            if (editMode){

                if (selectedInserts!!.contains(insert)) {
                    selectionButton.setBackgroundColor(itemView.context.resources.getColor(R.color.s24_color_blue_30a))
                    selectionIcon.setImageResource(R.drawable.ic_checked_insert)
                }else{
                    selectionButton.setBackgroundColor(Color.TRANSPARENT)
                    selectionIcon.setImageResource(R.drawable.ic_unchecked_insert)
                }
                deleteButton.visibility = View.GONE
                downloadedLabel.visibility = View.GONE

                selectionButton.visibility = View.VISIBLE

                // A tap toggles membership and repaints this cell directly, without notifying the
                // adapter.
                selectionButton.setOnClickListener{

                    if (selectedInserts!!.contains(insert)){
                        selectionButton.setBackgroundColor(Color.TRANSPARENT)
                        selectionIcon.setImageResource(R.drawable.ic_unchecked_insert)
                        selectedInserts!!.remove(insert)
                    }else{
                        selectionButton.setBackgroundColor(itemView.context.resources.getColor(R.color.s24_color_blue_30a))
                        selectionIcon.setImageResource(R.drawable.ic_checked_insert)
                        selectedInserts!!.add(insert)
                    }
                }

            }else{
                selectionButton.visibility = View.GONE
            }
        }
    }

    inner class InserViewHolder(itemView: View) : NormalViewHolder(itemView) {
        private val insertImg: ImageView = itemView.findViewById(R.id.grid_insert_image)
        private val insertDownloadedLabel: ImageView = itemView.findViewById(R.id.insert_downloaded_label)

        fun fillDataWithInsert(position: Int) {
            // fillData runs first to fill the shared views. The code below then overwrites
            // noAttachments with the count.
            this.fillData(position)

            val insert = inserts[position]
            val itemCount = if (insert.isMainInsert && insert.issueObj.inserts!=null) insert.issueObj.inserts!!.size else 0

            if (itemCount > 1) {
                // Only the issue's second insert, at index 1, is previewed.
                val subInsert = insert.issueObj.inserts!![1]

                Glide.with(this@ArchiveGridViewAdapter.context)
                    .load(subInsert.cover)
                    .placeholder(R.drawable.placeholder)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(insertImg)

                if (subInsert.isDownloaded){
                    insertDownloadedLabel.visibility = View.VISIBLE
                }else{
                    insertDownloadedLabel.visibility = View.GONE
                }

                // The count excludes the main insert and switches between singular and plural. For
                // example, 2 inserts give "1 allegato" and 4 give "3 allegati".
                if(itemCount==2) {
                    noAttachments.text = "${itemCount - 1} allegato"
                }
                else {
                    noAttachments.text = "${itemCount - 1} allegati"
                }

            } else {
                // This resets the preview views so a recycled holder shows no stale cover or
                // badge.
                insertDownloadedLabel.visibility = View.GONE
                insertImg.setImageResource(android.R.color.transparent)
                noAttachments.text = ""
            }
        }


    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    fun selectAll(){
        // Every insert is copied into a new list, replacing any prior selection. Rows show as
        // checked only while editMode is true.
        selectedInserts = java.util.ArrayList(inserts)
        notifyDataSetChanged()
    }

    fun getSelectedInserts(): MutableList<Insert>? {
        // This returns the adapter's own list, so changes by the caller affect the selection. It
        // is null if neither editMode nor selectAll has set it.
        return selectedInserts
    }

}
