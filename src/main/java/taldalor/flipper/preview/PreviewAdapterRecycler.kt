/*
 * Binds one thumbnail row per Timone page, with getItemCount taken from npagine. Each bind starts
 * a GetPreviewImage load for the page's thumbnail path, shows the 1-based page number and a
 * section label, and colours the number according to currentPosition. setCurrentPosition, called
 * from Preview.impostaPagina, stores the selected page and rebinds all rows. Each row also gets a
 * PreviewListener that handles taps on it.
 */
package taldalor.flipper.preview

import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import taldalor.flipper.models.Timone

import it.taldelix.android.activities.R

import java.util.Locale

import org.apache.commons.lang.StringUtils

class PreviewAdapterRecycler(private val timone: Timone) : RecyclerView.Adapter<PreviewAdapterRecycler.ViewHolder>() {
    private var currentPosition: Int = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.sfoglio_thumbs_item, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder:ViewHolder, position:Int) {
        val pathThumbnail = timone.getPage(position).getPathThumbnail(timone.getPathFolderTimone())

        val imgView = viewHolder.imgView!!
        imgView.setPosition(position)
        imgView.invalidate()
        // A new task is created on every bind because an AsyncTask instance can be executed only
        // once.
        imgView.setTask(GetPreviewImage(imgView))
        imgView.task.execute(pathThumbnail)
        viewHolder.currPageText!!.text = "" + (position + 1)

        val sezione = viewHolder.section!!
        val sectionName = this.getSectionName(position)
        // The label is lowercased and then only its first letter is raised, so "CRONACA" becomes
        // "Cronaca"; an empty label stays empty.
        sezione.text = StringUtils.capitalize(sectionName.toLowerCase(Locale.getDefault()))

        /*
         * gestisco il colore del numero pagina nelle anteprime
         */
        val res = imgView.getResources()
        val isLandscape = res!!.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val currSelPosition = currentPosition
        // In landscape the page after the selected one is highlighted too, unless the selection is
        // the first or last page: with currentPosition 3 and 10 pages, rows 3 and 4 are blue
        // without overlay; with currentPosition 0 only row 0 is.
        if (isLandscape && position == currSelPosition + 1 && currSelPosition != 0 && currSelPosition != timone.npagine - 1) {
            viewHolder.imgOverlay!!.visibility = View.GONE
            viewHolder.currPageText!!.setBackgroundColor(res!!.getColor(R.color.s24_color_blue))
            viewHolder.currPageText!!.setTextColor(Color.WHITE)
        } else if (position != currSelPosition) {
            viewHolder.imgOverlay!!.visibility = View.VISIBLE
            viewHolder.currPageText!!.setBackgroundColor(res!!.getColor(R.color.s24_color_black_75a))
        } else {
            viewHolder.imgOverlay!!.visibility = View.GONE
            viewHolder.currPageText!!.setBackgroundColor(res!!.getColor(R.color.s24_color_blue))
            viewHolder.currPageText!!.setTextColor(Color.WHITE)
        }

        // Each bind installs a new listener carrying this row's position, so a recycled view
        // always navigates to the page it currently shows.
        viewHolder.itemView.setOnTouchListener(PreviewListener(position, viewHolder.itemView.context))

        // assigning the viewholder as tag of the item view
        viewHolder.itemView.tag = viewHolder

    }

    override fun getItemCount(): Int {
        return timone.npagine
    }

    /**
     * Returns the section name only on the first page of a run of that section, skipping
     * advertising pages. With sections [Sport, pubblicita, Sport], page 2 skips page 1 and matches
     * page 0, so it gets "". With [Sport, Esteri], page 1 gets "Esteri". Page 0 always gets its
     * own name, and a "pubblicita" page always gets "".
     */
    private fun getSectionName(position: Int): String {
        val currSection = timone.getPage(position).getSection_description()
        if (currSection.equals("pubblicita", ignoreCase = true))
            return ""

        // Walking backward, a same-section page means the run started earlier, so the result is
        // ""; a "pubblicita" page is passed over; any other section means this page starts the
        // run.
        for (i in position - 1 downTo 0) {
            val section_description = timone.getPage(i).getSection_description()
            if (section_description.equals(currSection, ignoreCase = true))
                return ""
            else if (section_description.equals(currSection, ignoreCase = true) || section_description.equals("pubblicita", ignoreCase = true))
                continue
            else
                return currSection
        }
        return currSection
    }

    /**
     * notifyDataSetChanged rebinds all rows so that both the old and the new highlight are
     * redrawn.
     */
    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
        notifyDataSetChanged()
    }

    /**
     * Looks up the four child views once per inflated row; the binding code unwraps them with !!,
     * so the row layout must contain every id.
     */
    class ViewHolder(view:View) : RecyclerView.ViewHolder(view) {

        var imgView: ImagePreview? = view.findViewById(R.id.immagine_issue)
        var imgOverlay: View? = view.findViewById(R.id.immagine_issue_overlay)
        var currPageText: TextView? = view.findViewById(R.id.testoPagina)
        var section: TextView? = view.findViewById(R.id.pr_sezione)

    }
}
