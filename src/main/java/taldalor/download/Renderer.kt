package taldalor.download

import taldalor.flipper.models.Page
import taldalor.utility.PDFUtility
import it.taldelix.android.common.S24Log
import java.io.File
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

/**
 * Thread che converte, nell'ordine di arrivo, i PDF delle pagine nelle immagini JPEG usate dal
 * flipper e avvisa per ogni pagina pronta. Parte da sé alla creazione; interrupt() lo ferma.
 */
class Renderer : Thread() {

    private class Render(
        val pathTemp: String,
        val page: Page,
        val pathPDF: String,
        val pathImage: String,
        val onRendered: (Page) -> Unit
    )

    private val queue = LinkedBlockingQueue<Render>()

    init {
        start()
    }

    fun addPDFRender(pathTemp: String, page: Page, pathPDF: String, pathImage: String, onRendered: (Page) -> Unit) {
        queue.put(Render(pathTemp, page, pathPDF, pathImage, onRendered))
    }

    override fun run() {
        try {
            while (!isInterrupted) {
                val render = queue.take()
                try {
                    PDFUtility.saveImage(render.pathTemp, render.page, render.pathPDF, render.pathImage)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (isInterrupted) break
                // La pagina è pronta solo se l'immagine è stata scritta
                if (File(render.pathImage).exists()) {
                    render.onRendered(render.page)
                } else {
                    S24Log.e(TAG, "RENDER FAILED PAGE: " + render.page.pgnum)
                }
            }
        } catch (e: InterruptedException) {
            // fermato da interrupt()
        }
    }

    companion object {
        private const val TAG = "Renderer"
    }
}
