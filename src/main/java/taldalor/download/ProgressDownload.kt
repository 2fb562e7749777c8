/*
 * Instances come only from start, because the constructor is private. resume can be called again
 * with a new fragment to re-attach the same object to a running Downloader. Each resume replaces
 * the fragment, application context, Timone and, when needed, the inflated mask binding. Every
 * step callback goes through showProgress, which posts its UI work to the mask's view and hides
 * the mask once progress reaches a positive maximum.
 */
package taldalor.download

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import taldalor.flipper.SfogliatoreFragment
import taldalor.flipper.models.Page
import taldalor.flipper.models.Timone
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.LayoutProgressdownloadBinding

/**
 * Segue nello sfogliatore il download della copia iniziato dallo StarterFragment: mostra
 * l'avanzamento nella maschera in fondo (downloaderLayout), aggiorna le miniature, avvisa le
 * FlipperSurface quando l'immagine di una pagina è pronta e nasconde la maschera alla fine.
 */
class ProgressDownload private constructor() : OnDownload {

    private var fragment: SfogliatoreFragment? = null
    private var context: Context? = null
    private var timone: Timone? = null
    private var binding: LayoutProgressdownloadBinding? = null

    /**
     * Riaggancia il fragment al download e mostra di nuovo l'avanzamento.
     */
    fun resume(fragment: SfogliatoreFragment, downloader: Downloader) {
        this.fragment = fragment
        // Stored as the application context, which is all pageCompleted needs for its broadcasts.
        context = fragment.requireContext().applicationContext
        timone = downloader.timone

        val container = fragment.view?.findViewById<ViewGroup>(R.id.downloaderLayout)
        // Inflates only when the binding isn't already in this container, so resuming in the same
        // view adds no second mask, while a new fragment view gets a fresh one. With no container,
        // the old binding stays.
        if (container != null && binding?.root?.parent !== container) {
            binding = LayoutProgressdownloadBinding.inflate(fragment.layoutInflater, container, true)
        }

        // The listener is set before starting, so the first steps of a new thread are reported
        // too.
        downloader.setOnDownloadListener(this)
        // A Thread can be started only once, so a Downloader already running or finished is just
        // re-attached.
        if (downloader.state == Thread.State.NEW) {
            downloader.start()
        }

        // Shows the current state at once instead of waiting for the next step. If the download
        // has already finished, this hides the mask.
        showProgress(downloader.progress, downloader.maxProgress)
    }

    /**
     * Posted to the mask's view, so the change runs on its UI thread whatever thread calls this.
     */
    fun nascondiMaschera() {
        val root = binding?.root ?: return
        root.post { root.visibility = View.GONE }
    }

    private fun showProgress(progress: Int, maxProgress: Int) {
        val b = binding ?: return
        // Done means progress has reached a positive maximum: 40 of 40 hides the mask, while 0 of
        // 0 shows it at 0%.
        if (maxProgress > 0 && progress >= maxProgress) {
            nascondiMaschera()
            return
        }
        b.root.post {
            b.root.visibility = View.VISIBLE
            b.downloadProgress.max = maxProgress
            b.downloadProgress.progress = progress
            // Integer percent, truncated, so 2 of 3 gives 66. A zero maximum gives 0 instead of
            // dividing by zero.
            val percent = if (maxProgress > 0) progress * 100 / maxProgress else 0
            b.downloadText.text = b.root.resources.getString(R.string.generic_loading_msg) + " " + percent + "%"
        }
    }

    override fun started(progress: Int, maxProgress: Int) = showProgress(progress, maxProgress)

    override fun coverCompleted(progress: Int, maxProgress: Int) = showProgress(progress, maxProgress)

    override fun enrichmentsCompleted(progress: Int, maxProgress: Int) = showProgress(progress, maxProgress)

    override fun sqlCompleted(progress: Int, maxProgress: Int) = showProgress(progress, maxProgress)

    override fun thumbCompleted(progress: Int, maxProgress: Int, page: Page) {
        showProgress(progress, maxProgress)
        val f = fragment
        // The page's position in the Timone, or -1 if the page or the pages are missing.
        // refreshPreview gets that index only while the fragment is added.
        val index = timone?.pages?.indexOf(page) ?: -1
        if (f != null && f.isAdded && index >= 0) f.refreshPreview(index)
    }

    override fun pdfCompleted(progress: Int, maxProgress: Int, page: Page) = showProgress(progress, maxProgress)

    override fun pageCompleted(progress: Int, maxProgress: Int, page: Page) {
        showProgress(progress, maxProgress)
        // Le FlipperSurface della pagina ricaricano l'immagine
        val ctx = context ?: return
        // The action ends with the page number, so page 5 sends ACTION_RENDER_COMPLETED_5, and a
        // receiver registered for one page hears only its own.
        val intent = Intent(ACTION_RENDER_COMPLETED + "_" + page.pgnum)
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(ctx.packageName)
        intent.putExtra("page", page.pgnum)
        ctx.sendBroadcast(intent)
    }

    /**
     * The finished Timone is not used here; only the mask is hidden.
     */
    override fun completed(timone: Timone) = nascondiMaschera()

    companion object {
        // Prefix of the per-page action. Receivers must match it with an underscore and the page
        // number appended.
        const val ACTION_RENDER_COMPLETED = "taldalor.download.ACTION_RENDER_COMPLETED"

        @JvmStatic
        fun start(fragment: SfogliatoreFragment, downloader: Downloader): ProgressDownload {
            // Attached at once through resume, which also starts the Downloader if it hasn't
            // started yet.
            val progressDownload = ProgressDownload()
            progressDownload.resume(fragment, downloader)
            return progressDownload
        }
    }
}
