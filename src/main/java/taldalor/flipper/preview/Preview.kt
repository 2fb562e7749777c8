/*
 * Keeps one shared thumbnail strip for the page flipper in companion-object state: the inflated
 * strip view, its RecyclerView, its adapter and a single Preview instance. init must run first: it
 * inflates the strip below the navbar in the fragment's layout, starts it INVISIBLE, and wires a
 * horizontal list backed by PreviewAdapterRecycler. After that, impostaPagina moves the selection
 * and scroll, refresh reloads one thumbnail, showOrHide and hideIfOpened change visibility, and
 * destroy drops the shared references. Because the state is static, a second init replaces the
 * views built by the first.
 */
package taldalor.flipper.preview

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import taldalor.flipper.SfogliatoreFragment
import taldalor.flipper.models.Timone

import it.taldelix.android.activities.R
import it.taldelix.android.model.User

class Preview private constructor(private val timone: Timone) {

    /**
     * The position is stored even before init, so a later adapter can use it; the list and adapter
     * are touched only when present, and setCurrentPosition rebinds every row to move the
     * highlight.
     */
    fun impostaPagina(position: Int) {
        Companion.position = position
        if (previewAdapter != null)
            previewAdapter!!.setCurrentPosition(position)
        if (listaPagine != null)
            (listaPagine as RecyclerView).scrollToPosition(position)
    }

    /**
     * Clears the shared views so impostaPagina, refresh and the visibility calls do nothing until
     * init runs again; position is kept, and getInstance will create a fresh Preview.
     */
    fun destroy() {
        listaPagine = null
        previewAdapter = null
        preview = null
        vPreview = null
    }

    /**
     * Only a row that is currently laid out is reloaded: findViewByPosition returns null for an
     * off-screen page, and that page gets its thumbnail when the adapter binds it.
     */
    fun refresh(pgNum: Int) {
        if (listaPagine != null) {
            val pathThumbnail = timone.getPage(pgNum).getPathThumbnail(timone.getPathFolderTimone())
            val child = listaPagine!!.layoutManager?.findViewByPosition(pgNum)
            if (child != null) {
                val imgView = child.findViewById<View>(R.id.immagine_issue) as ImagePreview
                imgView.task = GetPreviewImage(imgView)
                imgView.task.execute(pathThumbnail)
                child.invalidate()
            }
        }
    }

    companion object {
        private var density: Float = 0.toFloat()
        var preview: Preview? = null
        private var listaPagine: RecyclerView? = null
        var previewAdapter: PreviewAdapterRecycler? = null
        var vPreview: View? = null
        private val THUMB_TABLET_WIDTH = 100
        private val THUMB_SMART_WIDTH = 80

        private var THUMB_WIDTH = 0

        var position: Int = 0


        /**
         * Creates the instance lazily; later calls return the existing one even when passed a
         * different timone, until destroy clears it.
         */
        fun getInstance(fragment: SfogliatoreFragment, timone: Timone): Preview? {
            if (preview == null)
                preview = Preview(timone)
            return preview
        }

        /**
         * Switches between VISIBLE and GONE; the INVISIBLE state left by init counts as not
         * visible, so the first call shows the strip.
         */
        @JvmStatic
        fun showOrHide() {
            if (vPreview != null) {
                if ((vPreview as View).visibility == View.VISIBLE)
                    vPreview!!.visibility = View.GONE
                else
                    vPreview!!.visibility = View.VISIBLE
            }
        }

        /**
         * Only a VISIBLE strip is hidden; an INVISIBLE or GONE one is left as it is.
         */
        @JvmStatic
        fun hideIfOpened() {
            if (vPreview != null) {
                if ((vPreview as View).visibility == View.VISIBLE)
                    vPreview!!.visibility = View.GONE
            }
        }

        fun init(fragment: SfogliatoreFragment, timone: Timone) {
            density = fragment.requireActivity().resources.displayMetrics.density
            THUMB_WIDTH = if (!User.getInstance().isTablet)
                THUMB_TABLET_WIDTH
            else
                THUMB_SMART_WIDTH
            val mainLayout: RelativeLayout = fragment.requireView().findViewById(R.id.id_sfogliatore)
            vPreview = fragment.layoutInflater.inflate(R.layout.sfoglio_thumbs_view, mainLayout, false)
            listaPagine = vPreview!!.findViewById(R.id.pagerPreview)
            listaPagine?.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
            previewAdapter = PreviewAdapterRecycler(timone)
            listaPagine?.adapter = previewAdapter
            if (vPreview != null && (vPreview as View).parent != null) {
                val tmpParent = (vPreview as View).parent as ViewGroup
                tmpParent.removeView(vPreview)
            }
            // Uses the shared instance, so it must be set before impostaPagina or refresh are
            // called on it.
            preview = Preview.getInstance(fragment, timone)
            val rlparams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT)
            rlparams.addRule(RelativeLayout.BELOW, R.id.navbar)
            vPreview!!.layoutParams = rlparams
            mainLayout.addView(vPreview)
            // INVISIBLE keeps the strip laid out below the navbar without drawing it, until
            // showOrHide makes it visible.
            vPreview!!.visibility = View.INVISIBLE
        }
    }
}
