package taldalor.download

import android.content.Context
import taldalor.flipper.models.Timone
import taldalor.flipper.models.enrichments.Enrichment
import taldalor.network.NetworkUtility
import taldalor.timone.Timone_old
import taldalor.utility.EConfig
import taldalor.utility.Utility
import it.taldelix.android.activities.SplashActivity
import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.common.S24Log
import it.taldelix.android.utils.Utils
import java.io.File
import java.io.IOException
import java.io.Serializable

/**
 * Classe per la gestione dei download
 * Scaricato un file dovrà  attendere la risposta dal server per scaricare il prossimo file.
 */
class Downloader private constructor(private val pathFolderTemp: String, private val pathFolderOldApp: String, val timone: Timone) : Thread(), Serializable {

    private var onDownloadListener: OnDownload? = null

    // Proprietà per il file della copertina
    var pathCover: String? = null
        private set

    var starting_time: Long = 0
        private set

    private var renderer: Renderer? = null

    @Volatile
    private var interruptRequested = false

    var isStarted = false
        private set

    var isCoverCompleted = false
        private set

    var progress = 0
        private set

    var maxProgress = 0
        private set

    fun setOnDownloadListener(onDownloadListener: OnDownload?) {
        this.onDownloadListener = onDownloadListener
    }

    /**
     * Funzione run del thread.
     * Si occupa di scaricare tutti i file necessari
     * Per ogni file scaricato, si avverte il listener se presente
     * La prima cosa che fa è controllare se esiste già un giornale con la stessa versione
     * Nel caso esista, prova a recuperare tutti i file già scaricati di quella versione e cancella i file
     * che riguardano la versione vecchia
     */
    override fun run() {
        starting_time = System.currentTimeMillis()
        renderer = Renderer()

        //Creazione cartella arrivo dei file
        val oldAppFolder = File(pathFolderOldApp)
        if (!oldAppFolder.exists()) {
            oldAppFolder.mkdirs()
        }

        // Reimpostazione della percentuale
        progress = 0

        // Per ogni pagina: thumb, pdf e immagine; il 3 rappresenta la cover, il sql e gli enrichments
        maxProgress = timone.pages.size * 3 + 3

        // Rename reusable files from the previous version first, so the existence checks below
        // find them and skip their downloads.
        if (!timone.isXmlOldVersion) {
            // Controllo se esiste già la precedente versione e di cui devo recuperare dei file.
            checkAndRecoverOldFiles()
        }

        val coverURL = if (timone.getCover_high() != null) timone.getCover_high() else timone.getCover_low()

        // Scarico la cover
        pathCover = timone.pathCover
        if (!File(pathCover!!).exists()) {
            try {
                // Riprova finché il download non riesce o il downloader viene interrotto
                while (!NetworkUtility.downloadFile(getPathFileTemp("cover_high"), coverURL, pathCover!!)) {
                    if (interruptRequested) {
                        break
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        // Copertina completata avvisa chi sta ascoltando
        isCoverCompleted = true
        progress = progress + 1
        if (onDownloadListener != null) {
            onDownloadListener!!.coverCompleted(progress, maxProgress)
        }

        // Scarico gli enrichments
        if (!timone.isXmlOldVersion) {

            val enrichmentsPath = timone.pathEnrichments
            val enrichmentsIconsPath = timone.pathEnrichmentsIcons

            // Controllo che il file degli enrichments sia già presente e lo elimino in modo da rifare il download
            val fEnrichment = File(enrichmentsPath)
            // Enrichments are always downloaded again, never reused.
            if (fEnrichment.exists()) {
                fEnrichment.delete()
            }

            try {
                // Needs URL_ENRICHMENTS and mContext to be set; mContext is set by getInstance. A
                // null here throws an exception that this catch does not handle.
                var urlEnrichment = EConfig.URL_ENRICHMENTS!!
                urlEnrichment = urlEnrichment.replace("@NEWSPAPER", timone.newspaper, false)
                urlEnrichment = urlEnrichment.replace("@EDITION", timone.edition, false)
                urlEnrichment = urlEnrichment.replace("@ISSUE", timone.issue, false)
                urlEnrichment = urlEnrichment.replace("@VERSION", timone.version, false)
                urlEnrichment = urlEnrichment.replace("@PAGE", "-", false)
                urlEnrichment = urlEnrichment.replace("@APPNAME", DeviceInfo.getAppId(mContext!!), false)
                urlEnrichment = urlEnrichment.replace("@APPVERSION", DeviceInfo.getAppVersion(mContext!!), false)
                urlEnrichment = urlEnrichment.replace("@DEVICEID", DeviceInfo.getDeviceID(mContext!!), false)
                // Spaces are removed from the device name before it goes into the URL.
                urlEnrichment = urlEnrichment.replace("@DEVICEMODEL", DeviceInfo.getDeviceName().replace(" ", "", false), false)
                urlEnrichment = urlEnrichment.replace("@DEVICETYPE", DeviceInfo.getDeviceTypeTaldaLor(), false)
                urlEnrichment = urlEnrichment.replace("@ENVIRONMENT", SplashActivity.environment.toString(), false)
                S24Log.e(TAG, "DOWNLOAD ENRICHMENTS " + " URL: " + urlEnrichment + " PATH: " + enrichmentsPath);

                // One attempt only. The file is parsed only if the download succeeded; otherwise
                // timone.enrichments is left as it was.
                if (NetworkUtility.downloadFile(getPathFileTemp("enrich"), urlEnrichment, enrichmentsPath, true)) {
                    // Parsing degli enrichments
                    val fileEnrichments = File(enrichmentsPath)
                    timone.enrichments = Enrichment.parse(fileEnrichments, enrichmentsIconsPath)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        // Segnala avanzamento
        progress = progress + 1
        if (onDownloadListener != null) {
            onDownloadListener!!.enrichmentsCompleted(progress, maxProgress)
        }

        if (!timone.isXmlOldVersion) {
            val pathSQLite = timone.pathSQLite

            // Controllo se non esiste lo scarico
            if (!File(pathSQLite).exists()) {

                try {
                    S24Log.e("DOWNLOAD SQLITE", "URL: " + EConfig.URL_DEPLOY + timone.sqlLite);
                    while (!NetworkUtility.downloadFile(getPathFileTemp("sql"), EConfig.URL_DEPLOY + timone.sqlLite, pathSQLite)) {
                        if (interruptRequested) {
                            break
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        // Segnala avanzamento 3
        progress = progress + 1
        if (onDownloadListener != null) {
            onDownloadListener!!.sqlCompleted(progress, maxProgress)
        }

        for (p in timone.pages) {

            // Avvisa il downloader di essere partito
            setStarted()

            val thumbPage = p.getPathThumbnail(pathFolderOldApp)
            val pdfPage = p.getPathPDF(pathFolderOldApp)
            val pageLow = p.getPathLow(pathFolderOldApp)

            try {
                val fileThumb = File(thumbPage)
                val fileImage = File(pageLow)
                val filePDF = File(pdfPage)

                // Controllo se esiste thumb
                if (!fileThumb.exists()) {
                    S24Log.e("DOWNLOAD THUMB", "URL: " + EConfig.URL_DEPLOY + p.thumb);
                    // The loop polls this instance's flag because the download call does not watch the
                    // thread's interrupt. The check after it turns an interrupt into an exit from
                    // the page loop.
                    while (!NetworkUtility.downloadFile(getPathFileTemp(p.pgnum.toString() + "_thumb"), EConfig.URL_DEPLOY + p.thumb, thumbPage) && !interruptRequested) {
                    }
                    if (interruptRequested) {
                        throw InterruptedException()
                    }
                }
                progress = progress + 1
                if (onDownloadListener != null) {
                    onDownloadListener!!.thumbCompleted(progress, maxProgress, p)
                }

                // Controllo se esiste pdf
                if (!filePDF.exists()) {
                    S24Log.e("DOWNLOAD PDF", "URL: " + EConfig.URL_DEPLOY + p.pdf);
                    while (!NetworkUtility.downloadFile(getPathFileTemp(p.pgnum.toString() + "_pdf"), EConfig.URL_DEPLOY + p.pdf, pdfPage) && !interruptRequested) {
                    }
                    if (interruptRequested) {
                        throw InterruptedException()
                    }
                }

                progress = progress + 1
                if (onDownloadListener != null) {
                    onDownloadListener!!.pdfCompleted(progress, maxProgress, p)
                }

                // Converto il file appena scaricato
                if (!fileImage.exists()) {
                    // destroyDownloader sets renderer to null, so it is created again if needed.
                    if (renderer == null) {
                        renderer = Renderer()
                    }
                    // This page's third step is counted in the callback, not here. The callback
                    // also runs checkCompleted, because the last page may finish after the loop
                    // has ended.
                    renderer!!.addPDFRender(getPathFileTemp(p.pgnum.toString() + "_low"), p, pdfPage, p.getPathLow(pathFolderOldApp)) { page ->
                        page.setReady(true)
                        progress++
                        // Segnala avanzamento
                        if (onDownloadListener != null) {
                            onDownloadListener!!.pageCompleted(progress, maxProgress, page)
                        }

                        checkCompleted()
                    }

                    // This reads the thread's own interrupt flag, which super.interrupt() sets.
                    if (Thread.currentThread().isInterrupted) {
                        throw InterruptedException()
                    }

                } else {
                    progress++
                    if (onDownloadListener != null) {
                        onDownloadListener!!.pageCompleted(progress, maxProgress, p)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
                // Leaves the whole page loop. Progress stays below maxProgress, so completed is
                // not sent.
                break
            }

            checkCompleted()
        }
        // Controllo finale se ho già finito
        checkCompleted()

    }

    /**
     * Funzione che controlla se esiste una versione più vecchia di quella scaricando
     * e se esiste provvede al riutilizzo di vecchi file scaricati
     */
    private fun checkAndRecoverOldFiles() {
        // Old files are named "<page>_<version>.pdf/.jpg/.xml" with pages starting at 1, for
        // example "3_<version>.pdf". They are renamed to the MD5 of the new page URL plus its
        // extension. Old page i maps to new page i - 1, so the new timone must have at least
        // nPagine pages.
        val oldTimone = Timone_old()
        if (oldTimone.loadBaseInfoTimone(pathFolderOldApp)) {
            // Rinominazione del file della copertina
            val coverLow = File(pathFolderOldApp + "cover_low.jpg")
            if (coverLow.exists()) {
                val newPathCover = timone.pathCover
                // The result of renameTo is ignored. If the rename fails, the cover is downloaded
                // later.
                coverLow.renameTo(File(newPathCover))
                S24Log.i(TAG, "COVER RENAME TO: $newPathCover")
            }


            // Ciclo sulle pagine
            val versionOld = oldTimone.version
            val nPagine = oldTimone.nPagine
            for (i in 1..nPagine) {

                // Costruzione del del path dei file da controllare
                val old_pdfName = pathFolderOldApp + i + "_" + versionOld + ".pdf"
                val old_imageName = pathFolderOldApp + i + "_" + versionOld + ".jpg"
                val old_pdfNameReader = pathFolderOldApp + i + "_" + versionOld + ".xml"

                val page = timone.getPage(i - 1)

                // Controllo se esiste il pdf
                val pdfFile = File(old_pdfName)
                if (pdfFile.exists()) {
                    // Recupero il nuovo path del file
                    val newPdfPagePath = pathFolderOldApp + Utils.md5(page.pdf) + Utils.getExtension(page.pdf)
                    pdfFile.renameTo(File(newPdfPagePath))
                    S24Log.i(TAG, "PDF PAGE=$i RENAME TO: $newPdfPagePath")
                }

                // Controllo se esiste il thumb
                val imageFile = File(old_imageName)
                if (imageFile.exists()) {
                    // Recupero il nuovo path del file
                    val newImagePagePath = pathFolderOldApp + Utils.md5(page.thumb) + Utils.getExtension(page.thumb)
                    imageFile.renameTo(File(newImagePagePath))
                    S24Log.i(TAG, "THUMB PAGE=$i RENAME TO: $newImagePagePath")
                }

                // Controllo se esiste il file xml del pdf se si cancello
                val readerFile = File(old_pdfNameReader)
                if (readerFile.exists()) {
                    // The XML reader files are not reused, only deleted.
                    readerFile.delete()
                    S24Log.i(TAG, "XML PAGE=$i DELETE TO: $old_pdfNameReader")
                }
            }

            // Controllo a fine pagine di tutti i file presenti che a me non servono più

            // Cartella delle icone da cancellare
            val oldEnrichmentsIconFolder = pathFolderOldApp + "icons"
            // il file xml degli enrichments da cancellare
            val oldEnrichmentsXml = pathFolderOldApp + "arrichimenti.xml"
            // File db da cancellare
            val oldDB = pathFolderOldApp + "data_" + versionOld + ".db"

            val oldEnrichmentsXmlFile = File(oldEnrichmentsXml)
            if (oldEnrichmentsXmlFile.exists()) {
                oldEnrichmentsXmlFile.delete()
                S24Log.i(TAG, "ARRICHIMENTI DELETE FROM: $oldEnrichmentsXml")
            }

            // Cancello il db dalla vecchia app se esiste
            val oldDBFile = File(oldDB)
            if (oldDBFile.exists()) {
                oldDBFile.delete()
                S24Log.i(TAG, "DB DELETE FROM: $oldDB")
            }

            // Cancello la cartella delle icone degli enrichments se esiste
            val iconFolder = File(oldEnrichmentsIconFolder)
            if (iconFolder.exists()) {
                // Cancello la cartella e tutto il suo contenuto
                Utils.deleteDirectory(iconFolder)
            }
        }
    }

    /**
     * Controlla se il download è completato e in tal caso avvisa il listener.
     */
    private fun checkCompleted() {
        // Completion is reported once: isStarted is cleared right after. If the timone has no
        // pages, setStarted never runs and completed is never sent.
        if (isStarted && progress == maxProgress) {
            if (onDownloadListener != null) {
                onDownloadListener!!.completed(timone)
            }
            isStarted = false
        }
    }

    /**
     * Chiamata quando il download viene effettivamente invocato e utilizzata per l'avvio ufficiale del download
     * da non confondere con l'invocazione della start del thread che potrebbe essere ritardata per essere in coda.
     */
    private fun setStarted() {

        // Called for each page, but only the first call notifies the listener.
        if (!isStarted) {
            isStarted = true
            if (onDownloadListener != null) {
                onDownloadListener!!.started(progress, maxProgress)
            }
        }
    }

    override fun interrupt() {
        // Sets this instance's flag that the retry loops poll, then stops the renderer and the thread.
        interruptRequested = true
        if (renderer != null) {
            renderer!!.interrupt()
        }
        super.interrupt()
    }

    private fun getPathFileTemp(filename: String): String {
        // The millisecond prefix gives each call its own temp name. For example, 123456789 and
        // "sql" give "123456789sql_temp" inside the temp folder.
        return pathFolderTemp + System.currentTimeMillis() + filename + "_temp"
    }

    companion object {

        private const val TAG = "Downloader"

        private var downloader: Downloader? = null
        private var mContext: Context? = null

        /**
         * Singleton: once an instance exists, the timone argument is ignored. The result is null
         * if there is no instance and timone is null. mContext is replaced on every call.
         */
        fun getInstance(context: Context, timone: Timone?): Downloader? {
            mContext = context
            if (downloader == null && timone != null) {
                val pathFolderTemp = NetworkUtility.getPathFolderTemp(context)
                // The folder is <app folder>/<newspaper>/<issue>/<edition>/. The trailing slash is
                // needed because file names are appended directly.
                val pathToOldApp = Utility.getAppFolderPath(context) + "/" + timone.newspaper + "/" + timone.issue + "/" + timone.edition + "/"
                downloader = Downloader(pathFolderTemp!!, pathToOldApp, timone)
            }
            return downloader
        }

        fun destroyDownloader() {
            if (downloader != null) {
                downloader!!.interrupt()
                if (downloader!!.renderer != null) {
                    downloader!!.renderer!!.interrupt()
                    downloader!!.renderer = null
                }
                // Clearing the instance lets the next getInstance build a new downloader for a
                // different timone.
                downloader = null
            }
        }
    }
}
