/*
 * Shows a loading screen for one issue, then hands off to SfogliatoreFragment. onViewCreated reads
 * the arguments, builds the cache paths and calls loadTimone. That fetches the timone from the
 * server, or falls back to the cached JSON or to parseXml, and passes it to timoneCompleted.
 * startDownloader runs the shared Downloader only after a disclaimer check stored within the last
 * 48 hours; otherwise it goes through the check, and possibly the disclaimer dialog and
 * registration, before re-entering itself. The onDownload callbacks move the progress bar and
 * count finished pages. When the count reaches the shared EConfig.NPAGINEPRELOAD,
 * checkDownloadCompleted records the insert and opens the reader.
 */
package taldalor.flipper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import taldalor.download.Downloader
import taldalor.download.OnDownload
import taldalor.flipper.models.Page
import taldalor.flipper.models.Timone
import taldalor.flipper.models.geometry.Geometry
import taldalor.utility.EConfig
import taldalor.utility.FileUtility
import taldalor.utility.SQLiteTimoneHelper
import taldalor.utility.Utility

import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.DisclaimerDialogBinding
import it.taldelix.android.activities.databinding.StarterFragmentBinding
import it.taldelix.android.common.S24Log
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.model.Disclaimer
import it.taldelix.android.model.DisclaimerRegister
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.services.Disclaimer.DisclaimerCheckRequest
import it.taldelix.android.services.Disclaimer.DisclaimerRegisterRequest
import it.taldelix.android.services.Flipper.TimoneRequest
import it.taldelix.android.views.Dialogs

import java.io.File
import java.util.LinkedList

class StarterFragment : Fragment() {
    companion object {
        /**
         * Log tag taken from the fully qualified class name; the !! holds because a named class
         * always has one.
         */
        val TAG: String = StarterFragment::class.qualifiedName!!

        const val ARTICLE_ID = "ARTICLE_ID"
        const val NEWSPAPER = "newspaper"
        const val EDITION = "edition"
        const val ISSUE = "issue"
        const val PRODUCT_ID = "PRODUCT_ID"
        const val KEY_INSERT_TITLE = "KEY_INSERT_TITLE"
        const val KEY_INSERT_DESCR = "KEY_INSERT_DESCR"

        /**
         * Captures the shared preload count when the companion is initialized, so timoneCompleted
         * can restore it before lowering it for a short issue.
         */
        private val DEFAULT_NPAGINEPRELOAD = EConfig.NPAGINEPRELOAD
    }

    /**
     * -1 means no article; openSfogliatore forwards DEEPLINK_ARTICLE_ID only for other values.
     */
    private var articleId: Int = -1
    private var newspaper: String? = null
    private var edition: String? = null
    private var issue: String? = null
    private var productId: String? = null
    private var editionDescription: String? = null
    private var insertTitle: String? = null
    private var insertPage: Int = 0
    private var rememberLastPageReaded: Boolean = false
    private lateinit var loadingLayout: View
    private lateinit var loaderImageView: ImageView

    /**
     * Three units per preloaded page plus three, e.g. a preload of 5 gives 18; timoneCompleted
     * recomputes it once the preload count is adjusted.
     */
    private var max_progress = EConfig.NPAGINEPRELOAD * 3 + 3
    /**
     * Incremented only by pageCompleted; checkDownloadCompleted and onDestroyView both compare it
     * with EConfig.NPAGINEPRELOAD.
     */
    private var nPageCompleted = 0

    private var timone: Timone? = null
    /**
     * These three paths stay null unless arguments were supplied.
     */
    private var pathFolderTimone: String? = null
    private var pathTimoneJson: String? = null
    private var appSrcRoot: String? = null

    private lateinit var viewDialog: DisclaimerDialogBinding
    private lateinit var disclaimerDialog: AlertDialog

    private lateinit var binding: StarterFragmentBinding
    private lateinit var downloader: Downloader
    private lateinit var sharedPrefManager: SharedPrefManager

    // region Downloader
    private val onDownload: OnDownload = object : OnDownload {
        override fun coverCompleted(progress: Int, maxProgress: Int) {
            // The cover file is decoded only once the downloader reports it complete.
            if (downloader.isCoverCompleted) {
                Handler(Looper.getMainLooper()).post {
                    loaderImageView.setImageBitmap(BitmapFactory.decodeFile(downloader.pathCover))
                }
            }
            updateProgress(progress, max_progress)
        }

        override fun sqlCompleted(progress: Int, maxProgress: Int) {
            // Reads the geometries from the SQLite file named by the timone and attaches them
            // before the reader is opened.
            val geometries: LinkedList<Geometry> =
                SQLiteTimoneHelper.loadGeometry(timone!!.pathSQLite)
            timone!!.setGeometries(geometries)
            updateProgress(progress, max_progress)
        }

        override fun thumbCompleted(progress: Int, maxProgress: Int, page: Page) {
            updateProgress(progress, max_progress)
        }

        override fun pdfCompleted(progress: Int, maxProgress: Int, page: Page) {
            updateProgress(progress, max_progress)
        }


        override fun pageCompleted(progress: Int, maxProgress: Int, page: Page) {
            // The increment comes before the check, so with a preload of 5 the fifth call opens
            // the reader.
            nPageCompleted++
            updateProgress(progress, max_progress)
            checkDownloadCompleted()
        }

        // Intentionally empty; the handoff depends on the page count, not on the start or
        // completed events.
        override fun started(progress: Int, maxProgress: Int) {

        }

        override fun enrichmentsCompleted(progress: Int, maxProgress: Int) {
            updateProgress(progress, max_progress)
        }

        override fun completed(timone: Timone) {
        }
    }
    // endregion


    //region Override methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StarterFragmentBinding.inflate(layoutInflater, container, false)
        sharedPrefManager = SharedPrefManager.getInstance(requireActivity())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        // Inflated without a parent so its root can become the dialog's content view.
        viewDialog = DisclaimerDialogBinding.inflate(layoutInflater, null, false)

        loadingLayout = view.findViewById(R.id.loading_layout)
        loaderImageView = view.findViewById(R.id.loader_imageview)


        alertDialogBuilder.setView(viewDialog.root)

        disclaimerDialog = alertDialogBuilder.create()
        // A transparent window background leaves only the inflated layout visible.
        disclaimerDialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)

        );
        // Not cancelable, so it closes only through the close button or a successful registration.
        disclaimerDialog.setCancelable(false)
        // Closing the disclaimer stops the shared downloader and leaves the screen; the isAdded
        // check is needed because requireFragmentManager throws on a detached fragment.
        viewDialog.closeDisclaimer.setOnClickListener {
            disclaimerDialog.dismiss()
            Downloader.destroyDownloader()
            if (isAdded) {
                requireFragmentManager().popBackStack()
            }
        }

        binding.closeButton.setOnClickListener {
            Downloader.destroyDownloader();
            if (isAdded) {
                requireFragmentManager().popBackStack();
            }
        }

        if (arguments != null) {
            articleId = requireArguments().getInt(ARTICLE_ID, -1)
            newspaper = requireArguments().getString(NEWSPAPER)
            edition = requireArguments().getString(EDITION)
            issue = requireArguments().getString(ISSUE)
            productId = requireArguments().getString(PRODUCT_ID)
            insertTitle = requireArguments().getString(KEY_INSERT_TITLE)
            editionDescription = requireArguments().getString(KEY_INSERT_DESCR)
            // These two literal keys are forwarded unchanged to the reader in openSfogliatore.
            insertPage = requireArguments().getInt("KEY_INSERT_PAGE")
            rememberLastPageReaded = requireArguments().getBoolean("KEY_REMEMBER_LAST_PAGE_READED")

            appSrcRoot = Utility.getAppFolderPath(requireActivity())
            // The order is issue before edition, e.g. root/np/12/ed/, with the JSON cache at
            // root/np/12/ed/timone.json.
            pathFolderTimone =
                appSrcRoot + "/" + newspaper + "/" + issue + "/" + edition + "/"
            pathTimoneJson = "${pathFolderTimone}timone.json"

            binding.issueTitle.text = insertTitle
            binding.issueSubtitle.text = editionDescription
        }

        val progressColor = resources.getColor(R.color.s24_color_blue)
        binding.loaderProgressbar.progressTintList = ColorStateList.valueOf(progressColor)

        // Starts the chain that ends in startDownloader through timoneCompleted.
        loadTimone()
    }

    override fun onDestroyView() {
        // Leaving before the preloaded pages are ready stops the shared downloader; once they are
        // ready it is handed to the reader. A recreated view loads the timone and starts it again.
        if (nPageCompleted < EConfig.NPAGINEPRELOAD) {
            Downloader.destroyDownloader()
        }
        super.onDestroyView()
    }
//endregion

    //region private methods
    private fun startDownloader() {
        // Network callbacks re-enter here, so a detached fragment does nothing.
        if (activity != null) {
            // 0 means no check was ever stored; otherwise the stored time must be at most
            // 172,800,000 ms old.
            if (sharedPrefManager.lastDisclaimerDateCheck.toLong() == 0L) {
                (getDisclaimerCheck(requireContext()))
            } else {
                // The disclaimer check stays valid for 48 hours
                if (sharedPrefManager.lastDisclaimerDateCheck.toLong() >= (System.currentTimeMillis() - 2880 * 60 * 1000)) {
                    loadingLayout.visibility = View.VISIBLE
                    // Any earlier shared downloader is destroyed before one is requested for this
                    // timone.
                    Downloader.destroyDownloader()
                    downloader = Downloader.getInstance(requireContext(), timone)!!
                    downloader.setOnDownloadListener(onDownload)
                    try {
                        downloader.start()
                    } catch (e: IllegalThreadStateException) {
                        // The retry repeats the whole path, including destroying the instance and
                        // requesting a new one.
                        startDownloader()
                    }
                } else {
                    (getDisclaimerCheck(requireContext()))
                }
            }
        }
    }

    private fun loadTimone() {
        TimoneRequest().getTimoneResponse(
            requireContext(),
            newspaper,
            edition ,
            issue,
            object : TimoneRequest.TimoneCallback {
                override fun onSuccess(timoneString: String) {
                    // The folder is created first so writing the JSON cache can succeed.
                    val fPath = File(pathFolderTimone)
                    if (!fPath.exists()) {
                        fPath.mkdirs()
                    }

                    FileUtility.writeStringAsFile(timoneString, pathTimoneJson)
                    S24Log.i(TAG, "TIMONE RESULT: $timoneString")

                    // A parse that yields null leads timoneCompleted to the error dialog.
                    timone = Timone.parse(timoneString, appSrcRoot)

                    timoneCompleted()
                }

                override fun onError() {
                    // The offline fallback runs only while resumed; otherwise timone stays unset
                    // and nothing starts.
                    if (isResumed) {
                        val file = File(pathTimoneJson)
                        timone = if (file.exists()) {
                            Timone.parse(
                                Utility.getStringFromFile(pathTimoneJson),
                                appSrcRoot
                            )
                        } else {
                            // Used when no JSON copy was cached.
                            Timone.parseXml(pathFolderTimone, appSrcRoot)
                        }

                        timoneCompleted()
                    }
                }
            })
    }

    private fun checkDownloadCompleted() {
        // Equality, not >=, so the save and the handoff run once as the count passes the preload
        // value.
        if (nPageCompleted == EConfig.NPAGINEPRELOAD) {
            RealmHelper.saveDownloadedInsert(newspaper + "_" + edition + "_" + issue)
            activity?.runOnUiThread {
                // The 400 ms delay lets the finished bar be seen; activity is checked again
                // because the fragment may detach during the delay.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (activity != null) {
                        openSfogliatore()
                    }
                }, 400)
            }
        }
    }

    private fun updateProgress(progress: Int, maxProgress: Int) {
        // Posting to the bar applies the update on the UI thread whichever thread reports
        // progress.
        binding.loaderProgressbar.post {
            binding.loaderProgressbar.progress = progress
            binding.loaderProgressbar.max = maxProgress
        }
    }
    //endregion

    //region Callbacks
    private fun timoneCompleted() {
        if (timone != null) {
            // A short issue lowers the shared preload count to its page total, or nPageCompleted
            // could never reach it. The initial value is restored first, on both the online and
            // the cached path, so a lowered count does not carry over to the next issue.
            EConfig.NPAGINEPRELOAD = DEFAULT_NPAGINEPRELOAD
            // For example, a preload of 5 and an issue of 3 pages sets the count to 3 and
            // max_progress to 12.
            if (timone!!.pages.size < EConfig.NPAGINEPRELOAD) {
                EConfig.NPAGINEPRELOAD = timone!!.pages.size
            }
            max_progress = EConfig.NPAGINEPRELOAD * 3 + 3
            startDownloader()
        } else {
            // With no timone, dismissing the error stops the downloader and leaves the screen.
            Dialogs.showGenericErrorDialog(
                requireActivity(),
                getResources().getString(R.string.app_name),
                getResources().getString(R.string.error_loading_issue),
            ) {
                Downloader.destroyDownloader();
                requireFragmentManager().popBackStack()
            }
        }
    }

    private fun getDisclaimerCheck(context: Context) {
        DisclaimerCheckRequest(object : DisclaimerCheckRequest.DisclaimerCheckCallback {
            override fun onDisclaimerCheckReceived(response: Disclaimer) {
                // Only the exact string "false" shows the dialog; any other value stores the time,
                // so the re-entry in startDownloader passes the 48-hour test.
                if (response.disclaimerAccepted == "false") {
                    showDisclaimerDialog(context, response.disclaimerUrl + "?version=app")
                } else {
                    sharedPrefManager.setLastDisclaimerDateCheck(System.currentTimeMillis().toString())
                    startDownloader()
                }
            }

            override fun onRequestError(exception: Exception?) {
                S24Log.e("DISCLAIMER_ERROR", exception?.localizedMessage)
                // On failure only a toast is shown; no download starts until the user opens the
                // screen again.
                Toast.makeText(context, "Si è verificato un errore, riprovare", Toast.LENGTH_SHORT).show()
            }
        }).getDisclaimerCheckUrl(context, productId)
    }

    private fun openSfogliatore() {
        val bundle = Bundle()

        if (articleId != -1) {
            bundle.putInt("DEEPLINK_ARTICLE_ID", articleId)
        }

        // putSerializable requires Timone to be Serializable; the reader receives the timone with
        // its attached geometries.
        bundle.putSerializable("KEY_TIMONE", timone)
        bundle.putInt("KEY_INSERT_PAGE", insertPage)
        bundle.putBoolean("KEY_REMEMBER_LAST_PAGE_READED", rememberLastPageReaded)
        bundle.putBoolean(
            "IS_READING_FROM_QR_CODE",
            requireArguments().getBoolean("IS_READING_FROM_QR_CODE")
        )
        bundle.putString("KEY_INSERT_TITLE_TWIPE", insertTitle)

        // The reader takes this fragment's place through the activity helper.
        val newFragment = SfogliatoreFragment()
        newFragment.arguments = bundle
        S24Activity.addFragmentAndPopBackstackNew(newFragment)
    }

    private fun saveDisclaimerResponse(context: Context) {
        DisclaimerRegisterRequest(object : DisclaimerRegisterRequest.DisclaimerRegisterCallback {
            override fun onDisclaimerRegisterReceived(response: DisclaimerRegister) {
                // Status 0 is treated as success; any other status leaves the dialog open so the
                // user can try again.
                if (response.statusCode == 0) {
                    disclaimerDialog.dismiss()
                    sharedPrefManager.setLastDisclaimerDateCheck(System.currentTimeMillis().toString())
                    startDownloader()
                } else {
                    Toast.makeText(context, "Si è verificato un errore, riprovare", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onRequestError(exception: Exception?) {
                S24Log.e("DISCLAIMER_ERROR", exception?.localizedMessage)
                Toast.makeText(context, "Si è verificato un errore, riprovare", Toast.LENGTH_SHORT).show()
            }

        }).getDisclaimerRegisterUrl(context, productId)
    }

    private fun showDisclaimerDialog(context: Context, disclaimerUrl: String) {
        val mWebView = viewDialog.webViewDisc
        // JavaScript is enabled and the cache cleared, so the current disclaimer page is fetched
        // on every showing.
        mWebView.settings.javaScriptEnabled = true
        mWebView.clearCache(true)
        mWebView.loadUrl(disclaimerUrl)

        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A URL containing both "s24" and "closeDisclaimer" counts as acceptance;
                // returning true keeps the WebView from loading it and starts registration
                // instead.
                if (url.contains("s24") && url.contains("closeDisclaimer")) {
                    saveDisclaimerResponse(context)
                    return true;
                }
                return false;
            }
        };

        // The check can run again while the dialog is up, so it is shown only if it is not already
        // showing.
        if (!disclaimerDialog.isShowing) {
            disclaimerDialog.show()
        }
    }
    //endregion


}
