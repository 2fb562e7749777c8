/*
 * Callback set of the Downloader, with one method per finished step. The page steps also pass the
 * Page, so a listener can locate it in the Timone. completed hands over the finished Timone
 * instead of counts.
 */
package taldalor.download

import taldalor.flipper.models.Page
import taldalor.flipper.models.Timone

/**
 * Avanzamento del Downloader: ogni passo riporta il progresso raggiunto e il massimo.
 */
interface OnDownload {
    fun started(progress: Int, maxProgress: Int)
    fun coverCompleted(progress: Int, maxProgress: Int)
    fun enrichmentsCompleted(progress: Int, maxProgress: Int)
    fun sqlCompleted(progress: Int, maxProgress: Int)
    fun thumbCompleted(progress: Int, maxProgress: Int, page: Page)
    fun pdfCompleted(progress: Int, maxProgress: Int, page: Page)
    fun pageCompleted(progress: Int, maxProgress: Int, page: Page)
    fun completed(timone: Timone)
}
