/*
 * Hosts the page flipper for one newspaper issue. It reads the issue model and the start page from
 * its arguments, builds a FlipperAdapter for the current orientation, and keeps the page label,
 * thumbnail preview, dropdown menu, ads and downloads in step with the pager. Page changes go
 * through onPageSelected, which turns the pager position into a 1-based page number, stores it,
 * updates the label and starts tracking. Render, zoom and pan callbacks from the pager surfaces
 * put visible-page rectangles into a shared map. The tracking methods join these with each page's
 * geometries and articles on an IO coroutine before sending events through twipe. The companion
 * fields are public static state, set while the view is created and cleared in onDestroyView.
 */
package taldalor.flipper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import taldalor.download.Downloader
import taldalor.download.ProgressDownload
import taldalor.flipper.Index.IndexActivity
import taldalor.flipper.models.Page
import taldalor.flipper.models.Timone
import taldalor.flipper.models.geometry.GeometryElement
import taldalor.flipper.models.twipe.FavoriteArticle
import taldalor.flipper.models.twipe.GeometryData
import taldalor.flipper.models.twipe.GeometryEssential
import taldalor.flipper.models.twipe.toGeometryEssential
import taldalor.flipper.preview.Preview
import taldalor.flipper.ricerca.SfoglioSearchActivity
import taldalor.pager.FlipperAdapter
import taldalor.pager.FlipperPager
import taldalor.pager.IFlipperSurfaceOpenGeometryListener
import taldalor.pager.IFlipperSurfacePageRenderedListener
import taldalor.pager.IFlipperSurfacePanListener
import taldalor.pager.IFlipperSurfaceZoomListener
import taldalor.timone.Timone_old
import taldalor.utility.SQLiteHelper
import taldalor.utility.SQLiteTimoneHelper

import it.taldelix.android.Params
import it.taldelix.android.activities.R
import it.taldelix.android.activities.databinding.SfoglioLayoutBinding
import it.taldelix.android.common.S24Log
import it.taldelix.android.common.Twipe
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.main.NetworkChangeReceiver
import it.taldelix.android.main.NetworkChangeReceiverInterface
import it.taldelix.android.model.InsertLastReaded
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.views.AdView
import it.taldelix.android.views.Dialogs

import java.util.Collections
import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the pager's page-change listener, the network-state receiver and every surface listener
 * the adapter accepts, so one instance gets all navigation, zoom, pan, render and geometry-tap
 * events.
 */
class SfogliatoreFragment :
    Fragment(),
    ViewPager.OnPageChangeListener,
    NetworkChangeReceiverInterface,
    IFlipperSurfaceZoomListener,
    IFlipperSurfacePanListener,
    IFlipperSurfacePageRenderedListener,
    IFlipperSurfaceOpenGeometryListener {
    private lateinit var thumbButton: LinearLayout
    private lateinit var enrichToogleButton: LinearLayout
    private var kebabBotton: ImageView? = null
    private lateinit var thumbIcon: ImageView
    private lateinit var dropdownMenu: ConstraintLayout
    private var currentPageLabel: TextView? = null
    /**
     * Assigned in onCreateView; every tracking path and the background receiver use it, so none of
     * them may run before the view is created.
     */
    internal lateinit var twipe: Twipe
    private lateinit var binding: SfoglioLayoutBinding

    /**
     * Set to true from Twipe's load-finished callback and read by trackPageCompleted to decide
     * between tracking now and tracking after a delay.
     */
    @JvmField
    internal var twipeInizialized: Boolean = false

    private var downloader: Downloader? = null

    /**
     * Created in onViewCreated from the downloader; the network callbacks hide its mask or resume
     * it, so they do nothing until it exists.
     */
    private var progressDownload: ProgressDownload? = null

    /**
     * The issue model from the arguments; page count, database path, enrichments and page
     * geometries all come from it.
     */
    internal lateinit var timone_new: Timone

    private var adapterFlipper: FlipperAdapter? = null
    private var adView: AdView? = null
    /**
     * Only created when the first page shown is below 3, so pages saved later update this same
     * object.
     */
    private var insertLastReaded: InsertLastReaded? = null
    private var titleTwipe: String? = null
    /**
     * While true, every page selection saves the page reached; the save callback in onPageSelected
     * turns it off once a page past 2 is reached.
     */
    private var rememberLastPageReaded = false
    /**
     * 1-based page number; in landscape a spread is named by its left page, e.g. pager position 3
     * gives page 6.
     */
    private var currentPage = 1
    /**
     * Adapter-real position of the page now shown; zoom, pan and completed-render events are
     * tracked against it.
     */
    private var mPageToTrack = 0
    /**
     * Rectangles reported per page position when a page finishes rendering. The map is
     * synchronized because pager callbacks write it while IO coroutines read it. An entry's
     * presence tells that the page can be tracked at once.
     */
    private var mPageRectsMap: MutableMap<Int, Array<Rect>> = Collections.synchronizedMap(LinkedHashMap())
    /**
     * Ensures the subscription invite opens at most once per fragment instance.
     */
    private var oneTimeMessageSubscriber = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the argument handling below, because everything later in
        // this method and in onViewCreated reads views from it.
        binding = SfoglioLayoutBinding.inflate(layoutInflater, container, false)

        if (arguments != null) {
            // Without this argument timone_new stays unset and the adapter construction below
            // fails, so callers must always pass a Timone.
            timone_new = requireArguments().getSerializable(KEY_TIMONE) as Timone
            currentPage = requireArguments().getInt(KEY_INSERT_PAGE, currentPage)
            rememberLastPageReaded = requireArguments().getBoolean(KEY_REMEMBER_LAST_PAGE_READED)
            if (rememberLastPageReaded) {
                if (currentPage < 3) { //if the last readed page is greater than two i stop to save exat page readed
                    // Records the issue and the start page right away, so reopening the issue can
                    // start from here even before any page change.
                    insertLastReaded = InsertLastReaded(timone_new.newspaper, timone_new.edition)
                    insertLastReaded?.issue = timone_new.issue
                    insertLastReaded?.description = timone_new.edition_description
                    insertLastReaded?.cover = timone_new.cover_low
                    insertLastReaded?.page = currentPage
                    insertLastReaded?.timestamp = System.currentTimeMillis()
                    RealmHelper.saveInsertLastPageViewed(insertLastReaded) { error: Throwable? ->
                        error?.let {
                            Log.e(
                                TAG,
                                "Failed to save last page viewed : " + it.message
                            )
                        }
                    }
                }
            }
            titleTwipe = requireArguments().getString(KEY_INSERT_TITLE_TWIPE)
        }

        // Twipe loads asynchronously; until its callback fires, page-completed tracking is
        // deferred instead of sent at once.
        twipe = Twipe(requireContext()).init(object : Twipe.TwipeCallback {
            override fun onLoadFinished() {
                CoroutineScope(Dispatchers.IO).launch {
                    twipeInizialized = true
                }
            }
        })

        // The three receivers are registered here and unregistered in onDestroyView with the same
        // LocalBroadcastManager, so registrations pair with the view's life.
        receiverArticleClosed?.let {
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(it, INTENT_FILTER_ARTICLE_CLOSED)
        }

        receiverMoveToBackground?.let {
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(it, INTENT_FILTER_MOVE_TO_BACKGROUND)
        }

        receiverMoveToForeground?.let {
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(it, INTENT_FILTER_MOVE_TO_FOREGROUND)
        }

        adView = binding.include.containerAd
        // Stored in the static field so that other holders of the companion reach the live pager;
        // onDestroyView clears it only if it still points to this binding.
        viewPagerFlipper = binding.pagerFlipper
        val orientation = resources.configuration.orientation
        // The adapter is built for one orientation, which is why onConfigurationChanged builds a
        // new one.
        adapterFlipper = FlipperAdapter(timone_new, orientation)
        adapterFlipper!!.setSurfaceZoomListener(this)
        adapterFlipper!!.setSurfacePanListener(this)
        adapterFlipper!!.setSurfacePageRenderedListener(this)
        adapterFlipper!!.setSurfaceOpenGeometryListener(this)
        viewPagerFlipper!!.setAdapter(adapterFlipper)
        // Converts the 1-based page to a pager index for the current layout, e.g. page 5 gives
        // index 4 in portrait and index 2 in landscape.
        viewPagerFlipper!!.setStartingPosition(convertPageToPosition(currentPage))

        return binding.root
    }

    /**
     * Wires the toolbar and dropdown buttons, then starts downloads, registers the page listener,
     * publishes this fragment statically, requests the interstitial and lets startFlipper set the
     * initial state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAdv()
        thumbButton = binding.thumbButton
        thumbIcon = binding.thumbIcon
        kebabBotton = binding.kebabButton
        currentPageLabel = binding.currentPageLabel
        enrichToogleButton = binding.dropdownMenu.enrichButton
        dropdownMenu = binding.dropdownMenu.root
        // Closes the dropdown first so the thumbnails and the menu never show together, moves the
        // preview to the current page (0-based), then flips the thumbnail button state and the
        // preview's visibility together.
        thumbButton.setOnClickListener {
            if (dropdownMenu.visibility == View.VISIBLE) {
                dropdownMenu.visibility = View.GONE
            }
            val preview = Preview.getInstance(this@SfogliatoreFragment, timone_new)
            preview!!.impostaPagina(currentPage - 1)
            toggleThumbSelector()
            Preview.showOrHide()
        }


        // Hides the thumbnail preview before toggling the menu, for the same reason as above.
        binding.kebabButton.setOnClickListener {
            Preview.hideIfOpened()
            if (dropdownMenu.visibility == View.GONE) {
                dropdownMenu.visibility = View.VISIBLE
            } else {
                dropdownMenu.visibility = View.GONE
            }
        }

        // Stops downloads before leaving, then broadcasts a local event so that listeners can
        // react to the flipper closing.
        binding.backButton.setOnClickListener {
            Downloader.destroyDownloader()
            requireFragmentManager().popBackStack()
            val intent = Intent("FLIPPER_CLOSED")
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }

        binding.voiceAssistantSfogliatore.setOnClickListener {
            if (activity != null) {
                // Requests microphone permission with request code 0; nothing else happens here,
                // the result goes to the activity.
                val permissions = arrayOf("android.permission.RECORD_AUDIO")
                requireActivity().requestPermissions(permissions, 0)
            }
        }

        // The search and index screens get the issue model and the QR-code reading flag, so they
        // follow the same access rules as this screen.
        binding.dropdownMenu.searchButton.setOnClickListener {
            val intent = Intent(requireContext(), SfoglioSearchActivity::class.java)
            intent.putExtra("TIMONE_KEY", timone_new)
            intent.putExtra(
                IS_READING_FROM_QR_CODE,
                requireArguments().getBoolean(IS_READING_FROM_QR_CODE, false)
            )
            startActivity(intent)
            dropdownMenu.visibility = View.GONE
        }

        binding.dropdownMenu.indexButton.setOnClickListener {
            val intent = Intent(requireContext(), IndexActivity::class.java)
            intent.putExtra("TIMONE_KEY", timone_new)
            intent.putExtra(
                IS_READING_FROM_QR_CODE,
                requireArguments().getBoolean(IS_READING_FROM_QR_CODE, false)
            )
            startActivity(intent)
            dropdownMenu.visibility = View.GONE
            WebtrekkManager.getInstance().trackSezione(".strumenti sfoglio", "ricerca")
        }

        binding.dropdownMenu.enrichButton.setOnClickListener {
            // showEnrichments is a companion field, so the choice outlives this fragment; the
            // label then offers the opposite action to the new state.
            showEnrichments = !showEnrichments
            binding.dropdownMenu.enrichTitle.text =
                if (showEnrichments) "Nascondi link" else "Mostra link"
            binding.dropdownMenu.root.visibility = View.GONE
            WebtrekkManager.getInstance().trackSezione(".strumenti sfoglio", "nascondi link")
        }

        // Published statically for code that needs the issue database while the flipper is open.
        pathSQLite = timone_new.pathSQLite
        downloader = Downloader.getInstance(requireContext(), timone_new)
        // Passes the downloader non-null on purpose: goOnline later resumes progress with this
        // same instance.
        progressDownload = ProgressDownload.start(this@SfogliatoreFragment, downloader!!)
        // Added here, after the pager was given its starting position in onCreateView, which is
        // why startFlipper sets the first label itself.
        viewPagerFlipper!!.addOnPageChangeListener(this)
        sfogliatore = this
        showInterstitial()
        startFlipper()
    }

    /**
     * Loads the ticker banner for the device type; nothing loads when no ad URLs are set or the
     * chosen URL is null.
     */
    private fun loadAdv() {
        if (User.getInstance().getAdsUrls() != null) {
            val url: String?
            url = if (User.getInstance().isTablet()) {
                User.getInstance().getAdsUrls().tickerTablet
            } else {
                User.getInstance().getAdsUrls().tickerSmartphone
            }
            if (url != null) {
                adView?.loadADV(url, true)
            }
        }
    }

    /**
     * Rebuilds the adapter because it is built for a fixed orientation. The listener is removed
     * before it is added again, so it is not registered twice. The pager then goes to the same
     * page in the new layout, e.g. portrait page 7 becomes landscape position 3.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = resources.configuration.orientation
        adapterFlipper = FlipperAdapter(timone_new, orientation)
        adapterFlipper!!.setSurfaceZoomListener(this)
        adapterFlipper!!.setSurfacePanListener(this)
        adapterFlipper!!.setSurfacePageRenderedListener(this)
        adapterFlipper!!.setSurfaceOpenGeometryListener(this)
        viewPagerFlipper!!.setAdapter(adapterFlipper)
        viewPagerFlipper!!.removeOnPageChangeListener(this)
        viewPagerFlipper!!.addOnPageChangeListener(this)
        viewPagerFlipper!!.setCurrentItem(convertPageToPosition(currentPage))
    }

    override fun onResume() {
        super.onResume()
        // Connection checks run only while the fragment is resumed; onPause stops them under the
        // same TAG key.
        startCheckingConnection()
    }

    override fun onPause() {
        super.onPause()
        stopCheckingConnection()
    }

    /**
     * Registers this fragment as the listener under TAG, so stopCheckingConnection can remove
     * exactly this registration.
     */
    fun startCheckingConnection() {
        NetworkChangeReceiver.getInstance().startChecking(this, TAG)
    }

    fun stopCheckingConnection() {
        NetworkChangeReceiver.getInstance().stopChecking(TAG)
    }

    /**
     * Called by the network checker; hides the download progress mask if downloads have started.
     */
    override fun goOffline() {
        S24Log.v("Caricamento", "Flipper going offline")
        if (progressDownload != null) progressDownload!!.nascondiMaschera()
    }

    /**
     * Resumes the download progress for this fragment with the downloader created in
     * onViewCreated.
     */
    override fun goOnline() {
        S24Log.v("Caricamento", "Flipper going online")
        if (progressDownload != null) progressDownload!!.resume(
            this@SfogliatoreFragment,
            downloader!!
        )
    }

    /**
     * Sets up the preview and the first page label, then shows the index button only if the issue
     * database has index sections, and the link toggle only if the issue has enrichments. The
     * search button is always shown.
     */
    private fun startFlipper() {
        Preview.init(this, timone_new)
        // The pager selects its starting page on attach, before onViewCreated adds the page listener.
        setPageNumberIndicator(currentPage)
        //indice
        val indice = SQLiteTimoneHelper.loadIndexSections(timone_new.pathSQLite)
        binding.dropdownMenu.searchButton.visibility = View.VISIBLE
        if (indice != null) {
            if (indice.size > 0) {
                binding.dropdownMenu.indexButton.visibility = View.VISIBLE
            }
        }
        if (timone_new.enrichments != null) {
            if (timone_new.enrichments.size > 0) {
                enrichToogleButton.visibility = View.VISIBLE
            }
        }

        arguments?.let {
            // -1 marks a missing deep link; any other id opens that article at once, as if its
            // geometry had been tapped.
            val deepLinkID = it.getInt(DEEPLINK_ARTICLE_ID, -1)
            if (deepLinkID != -1) {
                onGeometryOpenArticle(deepLinkID)
            }
        }
    }

    /**
     * Moves the preview and writes the page label, tracking each page shown. In landscape, inner
     * pages form spreads: with 24 pages, page 6 shows "6 / 7 di 24" and tracks both pages, and
     * page 7 shows the same pair. Page 1 and pages from 23 onward show alone.
     */
    private fun setPageNumberIndicator(mPage: Int) {
        Preview.getInstance(this, timone_new)!!.impostaPagina(mPage - 1)
        val npagine = timone_new.npagine
        trackPage(mPage)
        if (isLandscape() && mPage > 1 && mPage < npagine - 1) {
            if (mPage % 2 == 0) {
                val pageAndHalf = mPage + 1
                currentPageLabel!!.text =
                    mPage.toString() + " / " + pageAndHalf + " di " + npagine
                trackPage(pageAndHalf)
            } else {
                currentPageLabel!!.text =
                    (mPage - 1).toString() + " / " + mPage + " di " + npagine
            }
        } else {
            currentPageLabel!!.text = mPage.toString() + " di " + npagine
        }
    }

    /**
     * Reads orientation from the given context, or from the fragment's own resources. Those throw
     * when the fragment is not attached to a context, and then the catch returns false, so a
     * detached fragment counts as portrait.
     */
    fun isLandscape(context: Context? = null): Boolean {
        return try {
            (context?.resources ?: resources).configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Portrait subtracts one from any page above 0. Landscape halves and rounds down for pages
     * inside the issue, so with 24 pages, pages 2 and 3 both give 1. The last page gives half plus
     * one (24 gives 13). Page 0 or pages beyond the count are returned unchanged.
     */
    private fun convertPageToPosition(page: Int): Int {
        var newPage = page
        if (isLandscape()) {
            newPage = if (page > 0 && page < timone_new.npagine) {
                Math.floor((page / 2f).toDouble()).toInt()
            } else if (page == timone_new.npagine) {
                Math.floor((page / 2f).toDouble()).toInt() + 1
            } else {
                page
            }
        } else {
            if (page > 0) newPage -= 1
        }
        return newPage
    }

    /**
     * Decides from currentPage whether one page or a two-page spread is visible. Landscape is
     * single only at page 1 or from the second-to-last page, e.g. with 24 pages, 22 is a spread
     * and 23 is single.
     */
    private fun isSinglePage(context: Context? = null): Boolean {
        val npagine = timone_new.npagine
        return if (isLandscape(context)) {
            if (currentPage <= 1 || currentPage >= npagine - 1) {
                true
            } else {
                false
            }
        } else {
            true
        }
    }

    override fun onDestroyView() {
        S24Log.i("SFOGLIO", "onDestroy")
        // The close event is sent on an IO coroutine, so it may finish after the view is gone.
        CoroutineScope(Dispatchers.IO).launch {
            twipe.track(
                Twipe.Events.CLOSE_NEWSPAPER,
                timone_new
            )
        }
        // Clearing listeners first stops page events from reaching this fragment while its state
        // is torn down.
        if (viewPagerFlipper != null) viewPagerFlipper!!.clearOnPageChangeListeners()

        if (receiverArticleClosed != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(receiverArticleClosed!!)
        }
        if (receiverMoveToBackground != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(receiverMoveToBackground!!)
        }
        if (receiverMoveToForeground != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(receiverMoveToForeground!!)
        }
        // Stops downloads and drops the static preview state, so the next fragment instance starts
        // with a fresh preview.
        Downloader.destroyDownloader()
        Preview.preview?.destroy()
        Preview.preview = null
        Preview.previewAdapter = null
        timone = null
        // A newer fragment may already have stored its own pager here; the identity check keeps
        // that pager.
        if (viewPagerFlipper === binding.pagerFlipper) viewPagerFlipper = null
        sfogliatore = null
        super.onDestroyView()
    }

    fun toggleThumbSelector() {
        // The button's selected state records whether thumbnails are shown; only opening them is
        // tracked.
        thumbButton.isSelected = !thumbButton.isSelected
        if (thumbButton.isSelected) {
            thumbIcon.setImageResource(R.drawable.ic_thumbs_on)
            WebtrekkManager.getInstance().trackSezione(".strumenti sfoglio", "thumbs")
        } else {
            thumbIcon.setImageResource(R.drawable.ic_thumbs_off)
        }
    }

    /**
     * Requests a full-screen interstitial when an ad unit ID exists for the device type; otherwise
     * nothing is loaded.
     */
    private fun showInterstitial() {
        if (User.getInstance().getAdsUrls() != null) {
            var urlAdv: String? = null
            urlAdv =
                if (User.getInstance().isTablet()) {
                    val tabletBanner = User.getInstance().getAdsUrls().interstitialTablet
                    tabletBanner?.getAdUnitID()
                } else {
                    val s24Banner = User.getInstance().getAdsUrls().interstitialSmartphone
                    s24Banner?.getAdUnitID()
                }
            if (urlAdv != null) {
                AdView.loadInterstitial(requireActivity(), urlAdv)
            }
        }
    }

    //QR CODE PREMIUM ACCESS
    private fun showQRCodePremiumDialog() {
        // Fills and animates the invite layout: the background fades in while the panel slides up
        // from the bottom. Both buttons get their listeners each time it is shown.
        binding.invitePremiumUsersDialogOneTime.qrCodePremiumDialogImg.visibility = View.GONE
        binding.invitePremiumUsersDialogOneTime.qrCodePremiumDialogTitle.text =
            "Scopri i vantaggi\ndell'abbonamento"
        binding.invitePremiumUsersDialogOneTime.qrCodePremiumDialogText.text =
            "Gentile utente, grazie per aver dimostrato interesse verso i contenuti del Giornale Aurora. Ti ricordiamo che per approfittare di tutti i vantaggi e accedere senza limiti ai contenuti e alle funzionalità dell'app puoi in qualsiasi momento sottoscrivere un abbonamento."
        val animationIn = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom)
        val fadeIn = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
        binding.invitePremiumUsersDialogOneTime.qrCodePremiumDialogBackground.startAnimation(fadeIn)
        binding.invitePremiumUsersDialogOneTime.root.startAnimation(animationIn)
        binding.invitePremiumUsersDialogOneTime.root.visibility = View.VISIBLE

        binding.invitePremiumUsersDialogOneTime.qrCodePremiumDialogCloseBtn.setOnClickListener(
            View.OnClickListener {
                hideQRCodePremiumDialog()
            }
        )

        binding.invitePremiumUsersDialogOneTime.qrCodePremiumSubscriptionsButton.setOnClickListener(
            View.OnClickListener {
                // The paywall is tracked and opened, and the dialog closed, only when online. Offline,
                // an error dialog is shown and the invite stays open.
                if (User.getInstance().isAppOnline()) {
                    WebtrekkManager.getInstance().trackPaywallPage(null)
                    // Runs on the lifecycle scope, so the purchase flow is cancelled with the
                    // fragment; the dialog hides only after openQRCodePremiumPurchase returns.
                    lifecycleScope.launch {
                        openQRCodePremiumPurchase()
                        hideQRCodePremiumDialog()
                    }
                } else {
                    Dialogs.showGenericErrorDialog(
                        requireActivity(),
                        R.string.error,
                        R.string.error_not_connected
                    )
                }
            }
        )
    }

    /**
     * The layout is set to GONE only in the slide-out end callback, so it stays visible while both
     * animations run.
     */
    private fun hideQRCodePremiumDialog() {
        val animationOut = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_bottom)
        val fadeOut = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)

        animationOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                binding.invitePremiumUsersDialogOneTime.root.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        binding.invitePremiumUsersDialogOneTime.qrCodePremiumDialogBackground.startAnimation(fadeOut)
        binding.invitePremiumUsersDialogOneTime.qrCodePremiumDialogBox.startAnimation(animationOut)

    }

    /**
     * Posts to the UI thread, so this method may be called from a background thread.
     */
    fun refreshPreview(nPagina: Int) {
        requireActivity().runOnUiThread {
            val preview = Preview.getInstance(this@SfogliatoreFragment, timone_new)
            preview!!.refresh(nPagina)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        S24Log.i("SFOGLIO", "onLowMemory")
    }

    /**
     * Sends one page-view event keyed by newspaper, edition, issue and page number.
     */
    private fun trackPage(page: Int) {
        WebtrekkManager.getInstance().trackIssuePage(
            timone_new.newspaper,
            timone_new.edition,
            timone_new.issue,
            page
        )
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Landscape positions above 0 map to the left page of a spread (position 3 gives 6);
        // position 0 and all portrait positions give position + 1.
        currentPage = if (isLandscape() && position > 0) position * 2 else position + 1
        if (rememberLastPageReaded) {
            insertLastReaded?.page = currentPage
            RealmHelper.saveInsertLastPageViewed(insertLastReaded) { error: Throwable? ->
                error?.let {
                    Log.e(
                        TAG,
                        "Failed to save last page viewed : " + it.message
                    )
                }
                if (currentPage > 2) { //if the last readed page is greater than two i stop to save exat page readed
                    rememberLastPageReaded = false
                }
            }
        }
        setPageNumberIndicator(currentPage)
        // Resets the zoom and pan of the surface shown before, so pages do not keep an old zoom.
        adapterFlipper!!.current_surface?.resetSurface()
        // Tracking uses the adapter's real position of the new item, which may differ from
        // currentPage.
        mPageToTrack = adapterFlipper!!.getRealPosition(viewPagerFlipper!!.currentItem)

        // When the page rendered before it was selected, its rects are already stored and it is
        // tracked now; otherwise onPageCompleted tracks it when rendering ends.
        if (mPageRectsMap[mPageToTrack] != null) {
            trackPageCompleted(mPageToTrack)
        }

        // The invite applies only when reading through a QR code: it opens once, for a
        // non-subscriber reaching page 10.
        if (requireArguments().getBoolean(IS_READING_FROM_QR_CODE, false)) {
            val mIsSubscriber = RealmHelper.isS24Subscriber()
            if (!mIsSubscriber && !oneTimeMessageSubscriber && currentPage == 10) {
                oneTimeMessageSubscriber = true
                showQRCodePremiumDialog()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onOpenZoom() {}

    /**
     * Zoom and pan both report the rectangles now visible and are tracked against the page last
     * selected.
     */
    override fun onZoomEnd(rects: Array<Rect>?, zoomIn: Boolean) {
        trackAction(Twipe.Events.ZOOM_ON_PAGE, mPageToTrack, rects)
    }

    override fun onPan(rects: Array<Rect>?) {
        trackAction(Twipe.Events.PAN_ON_PAGE, mPageToTrack, rects)
    }

    /**
     * Null rects are ignored. Rects for any page are kept for later selection, but only the
     * selected page is tracked at once.
     */
    override fun onPageCompleted(rectsFromPager: Array<Rect>?, pagePosition: Int) {
        if (rectsFromPager != null) {
            mPageRectsMap[pagePosition] = rectsFromPager
            if (mPageToTrack == pagePosition) {
                trackPageCompleted(mPageToTrack)
            }
        }
    }

    /**
     * Opens the tapped article, passing the issue and the QR flag. Request code 2 goes to the
     * hosting activity, since the call uses the activity and not the fragment.
     */
    override fun onGeometryOpenArticle(articleId: Int) {
        context?.let {
            val intent = Intent(it, ArticleActivity::class.java)
            intent.putExtra("ARTICLE_ID_KEY", articleId)
            intent.putExtra(
                IS_READING_FROM_QR_CODE,
                requireArguments().getBoolean(IS_READING_FROM_QR_CODE, false)
            )
            intent.putExtra("TIMONE_KEY", timone_new)
            activity?.startActivityForResult(intent, 2)
        }
    }

    override fun onGeometryEnrichment(url: String?) {}

    /**
     * Builds a GO_TO_PAGE event on an IO coroutine, because loading articles for geometries reads
     * the issue database. The first rect and the page's geometries always go in; a spread adds the
     * second rect and the next page's geometries. Spread detection uses currentPage, not pageId.
     */
    private fun trackPageCompleted(pageId: Int, context: Context? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val page = timone_new.getPage(pageId)
            val pageRects: MutableList<Rect> = mutableListOf()
            val pageGeometries: MutableList<List<GeometryData>> = mutableListOf()

            mPageRectsMap[pageId]?.let {
                pageRects.add(it[0])
            }

            pageGeometries.add(getGeometriesDataFromPage(page))

            if (!isSinglePage(context)) {
                mPageRectsMap[pageId]?.let {
                    pageRects.add(it[1])
                }
                val nextPage = timone_new.getPage(pageId + 1)
                pageGeometries.add(getGeometriesDataFromPage(nextPage))
            }

            // If twipe is not loaded, the same event is posted once to the main thread after one
            // second.
            if (twipeInizialized) {
                twipe.trackAction(
                    Twipe.Events.GO_TO_PAGE,
                    timone_new,
                    pageId,
                    pageRects,
                    pageGeometries
                )
            } else {
                // Twipe not ready yet: retry after a short delay
                Handler(Looper.getMainLooper()).postDelayed({
                    twipe.trackAction(
                        Twipe.Events.GO_TO_PAGE,
                        timone_new,
                        pageId,
                        pageRects,
                        pageGeometries
                    )
                }, 1000L)
            }
        }

    }

    /**
     * Like trackPageCompleted, but it uses the rects passed by the surface and adds the second
     * page only when the layout is a spread and both the array and its second rect are non-null.
     */
    private fun trackAction(action: Twipe.Events, pageId: Int, pageRects: Array<Rect>?) {
        CoroutineScope(Dispatchers.IO).launch {
            val page = timone_new.getPage(pageId)
            val geometries = page?.let { getGeometries(it) }
            val rects: MutableList<Rect> = mutableListOf()
            val geometriesData: MutableList<List<GeometryData>> = mutableListOf()

            pageRects?.get(0)?.let { rects.add(it) }

            val geometriesEssentials = geometries?.map { toGeometryEssential(it) }

            // A null page leaves geometriesData empty, so the event is still sent with whatever
            // rects were found.
            page?.let { getGeometryDataList(geometriesEssentials, it) }
                ?.let { geometriesData.add(it) }

            if (!isSinglePage()) {
                if (pageRects != null && pageRects[1] != null) {
                    rects.add(pageRects[1])

                    val nextPage = timone_new.getPage(pageId + 1)
                    val nextGeometries = nextPage?.let { getGeometries(it) }
                    val nextEssentials = nextGeometries?.map { toGeometryEssential(it) }
                    nextPage?.let { getGeometryDataList(nextEssentials, it) }
                        ?.let { geometriesData.add(it) }
                }
            }
            twipe.trackAction(action, timone_new, pageId, rects, geometriesData)
        }
    }

    /**
     * A null page, or a null mapping result, gives an empty list, so callers can add it without
     * checks.
     */
    private fun getGeometriesDataFromPage(page: Page?): List<GeometryData> {
        return page?.let {
            getGeometries(it)
                .map { toGeometryEssential(it) }
                .let { geometriesEssentials ->
                    page?.let {
                        getGeometryDataList(geometriesEssentials, it)
                    }
                }
        } ?: emptyList()
    }

    /**
     * Looks geometries up by the page's own number, not by pager position, and drops any that are
     * not GeometryElement.
     */
    private fun getGeometries(page: Page): List<GeometryElement> {
        return timone_new.getGeometries(page.pgnum.toInt())
            .filterIsInstance<GeometryElement>()
    }

    /**
     * Loads one article per geometry, so the work grows with the number of geometries on the page.
     * A null input list gives null.
     */
    private fun getGeometryDataList(
        listGeometries: List<GeometryEssential>?,
        page: Page
    ): List<GeometryData>? {
        return listGeometries?.map { geometry ->
            val article = getArticleWithRef(geometry.article_id, page)
            GeometryData(geometry, article)
        }
    }

    /**
     * Loads the article from the issue database with a base URL built from the endpoint,
     * newspaper, issue and edition, then adds its reference and word count. A null article throws
     * here, inside the calling coroutine.
     */
    private fun getArticleWithRef(articleId: Int, page: Page): FavoriteArticle {
        val pathSQLite = timone_new.pathSQLite
        val s = Params.MOBAPP24_ENDPOINT_URL + "_deploy/"

        val article = SQLiteTimoneHelper.loadArticle(
            articleId, pathSQLite,
            (s + timone_new.newspaper
                    + "/" + timone_new.issue
                    + "/" + timone_new.edition + "/")
        )

        val articleRef = SQLiteHelper.getArticleReference(pathSQLite, articleId.toString())
        val wordCount = SQLiteHelper.getWordCount(pathSQLite, articleId.toString())

        val favoriteArticle: FavoriteArticle = FavoriteArticle.parseFavorite(
            timone_new,
            page,
            article!!
        )
        favoriteArticle.articleRef = articleRef
        favoriteArticle.wordCount = wordCount
        return favoriteArticle
    }

    companion object {
        const val DEEPLINK_ARTICLE_ID = "DEEPLINK_ARTICLE_ID"
        /**
         * The network checker registrations and the error logs use this tag as their key.
         */
        val TAG: String = javaClass.name
        const val KEY_TIMONE = "KEY_TIMONE"
        const val KEY_INSERT_PAGE = "KEY_INSERT_PAGE"
        const val KEY_INSERT_TITLE_TWIPE = "KEY_INSERT_TITLE_TWIPE"
        const val KEY_REMEMBER_LAST_PAGE_READED = "KEY_REMEMBER_LAST_PAGE_READED"
        const val IS_READING_FROM_QR_CODE = "IS_READING_FROM_QR_CODE"

        /**
         * Points to the live fragment from onViewCreated until onDestroyView.
         */
        @JvmField
        var sfogliatore: SfogliatoreFragment? = null

        @JvmField
        var timone: Timone_old? = null

        @JvmField
        var pathSQLite: String? = null

        @JvmField
        var viewPagerFlipper: FlipperPager? = null

        /**
         * Shared across instances, so the link visibility chosen in one session applies to later
         * flippers.
         */
        @JvmField
        var showEnrichments = true
    }

    /**
     * These filters are instance fields used only to register and unregister the three receivers
     * below.
     */
    val INTENT_FILTER_ARTICLE_CLOSED = IntentFilter("ARTICLE_CLOSED")
    val INTENT_FILTER_MOVE_TO_BACKGROUND = IntentFilter("APP_MOVE_TO_BACKGROUND")
    val INTENT_FILTER_MOVE_TO_FOREGROUND = IntentFilter("APP_MOVE_TO_FOREGROUND")

    /**
     * When an article closes, the current page is tracked again if its rects are known.
     * mPageToTrack is updated first, so later zoom and pan events use the same page.
     */
    private var receiverArticleClosed: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val newPagePosition = adapterFlipper?.getRealPosition(viewPagerFlipper!!.currentItem) ?: 0
            mPageToTrack = newPagePosition
            if (mPageRectsMap[newPagePosition] != null) {
                trackPageCompleted(newPagePosition)
            }
        }
    }
    /**
     * Going to the background is tracked as closing the issue, the same event onDestroyView sends.
     */
    private var receiverMoveToBackground: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            CoroutineScope(Dispatchers.IO).launch {
                twipe.track(Twipe.Events.CLOSE_NEWSPAPER, timone_new)
            }
        }
    }

    /**
     * Coming back to the foreground tracks the last tracked page again, without checking whether
     * its rects are stored.
     */
    private var receiverMoveToForeground: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            CoroutineScope(Dispatchers.IO).launch {
                trackPageCompleted(mPageToTrack)
            }
        }
    }
}
