/*
 * Shows a refreshable, page-snapping list of discover items fetched through a view model, and
 * switches between error, loading and content views as the view model reports its state.
 * Pull-to-refresh and the first display both go through loadDiscoverData, which reads two consent
 * statuses and the login state before asking for data. When items arrive, a fresh adapter is built
 * whose callbacks open articles, videos, shares and the browser. Ad rows request an ad sized for
 * the device and orientation, and drop their own slot from the list if loading fails.
 */
package it.taldelix.android.fragments.edicola

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

import it.taldelix.android.Params
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.VideoWebViewActivity
import it.taldelix.android.activities.databinding.FragmentDiscoverBinding
import it.taldelix.android.adapters.DiscoverArticleAdapter
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.graphql.DiscoverQuery
import it.taldelix.android.model.User
import it.taldelix.android.model.ViewState
import it.taldelix.android.viewModels.DiscoverViewModel
import it.taldelix.android.views.AdView

class DiscoverFragment : Fragment() {

    /**
     * Assigned in onCreateView; it must not be read before that call.
     */
    private lateinit var binding: FragmentDiscoverBinding

    /**
     * Scoped to this fragment, so the same instance and its LiveData are kept across view
     * recreation.
     */
    private val discoversViewModel by viewModels<DiscoverViewModel>()
    /**
     * These four views are looked up in onViewCreated from the same root the binding inflated;
     * they must not be touched before then.
     */
    private lateinit var errorLayout: LinearLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var discoverArticlesRecycler: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDiscoverBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        errorLayout = view.findViewById(R.id.errorLayout)
        progressBar = view.findViewById(R.id.progress)
        discoverArticlesRecycler = view.findViewById(R.id.rv_discover_articles)
        swipeRefreshLayout = view.findViewById(R.id.pullToRefresh)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // though the view model lives on.
        setupViewModel()
        loadDiscoverData()

        binding.pullToRefresh.setOnRefreshListener {
            loadDiscoverData()
        }

        // Scrolling settles on a single item at a time, in the manner of pages.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvDiscoverArticles)
    }

    private fun loadDiscoverData() {
        // The data request is personalised only when both consent groups report a positive status.
        // For example, statuses 1 and 0 give false.
        val consentIABV25 = OTPublishersHeadlessSDK(requireActivity())
            .getConsentStatusForGroupId("IABV2_5")
        val consentIABV26 = OTPublishersHeadlessSDK(requireActivity())
            .getConsentStatusForGroupId("IABV2_6")

        // Called on the first display and again on every pull-to-refresh.
        discoversViewModel.fetchData(
            if (User.getInstance().isLogged) User.getInstance().username else "",
            consentIABV25 > 0 && consentIABV26 > 0
        )
    }

    private fun setupViewModel() {
        discoversViewModel.discoversLiveData.observe(viewLifecycleOwner) {
            initDiscoversRecicleView(it)
        }

        discoversViewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            updateViewState(viewState)
        }
    }

    /**
     * Failure is checked before loading, so a state that is both loading and failed shows the
     * error layout with the spinner off. Only a successful state that is not loading shows the
     * list.
     */
    private fun updateViewState(state: ViewState) {
        when {
            !state.isFinishedCallbackSuccess -> {
                errorLayout.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                discoverArticlesRecycler.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
            }
            state.isLoading -> {
                errorLayout.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                discoverArticlesRecycler.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = true
            }
            else -> {
                errorLayout.visibility = View.GONE
                progressBar.visibility = View.GONE
                discoverArticlesRecycler.visibility = View.VISIBLE
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun initDiscoversRecicleView(discovers: List<DiscoverQuery.Discover>) {

        // Copied into a mutable list so that failed ad slots can be removed from it later.
        val discoverList = discovers.toMutableList()

        // A new layout manager and adapter are set on every emission, so each refresh rebuilds the
        // list from the start.
        discoverArticlesRecycler.layoutManager = LinearLayoutManager(context)
        discoverArticlesRecycler.adapter = DiscoverArticleAdapter(
            discoverList,
            {
                // Each click callback logs the section ".discover" with its own action label
                // before acting.
                WebtrekkManager.getInstance().trackSezione(".discover", "Leggi articolo")
                // The article opens as a dialog using the bottom-sheet theme, shown on the
                // activity's fragment manager.
                ArticleDetailFragment(it).apply {
                    setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
                }.show(requireActivity().supportFragmentManager, "")
            },
            {
                WebtrekkManager.getInstance().trackSezione(".discover", "Espandi")
                val intent = Intent(requireContext(), VideoWebViewActivity::class.java)
                // The embed URL is the prefix followed by the video uuid and "?autoplay=1"; a uuid
                // of "abc" gives prefix + "abc?autoplay=1".
                intent.putExtra(
                    VideoWebViewActivity.BundleParameters.VIDEO_URL,
                    Params.DOTCOM__EMBED_URL + "${it.onVideo!!.uuid}?autoplay=1"
                )
                startActivity(intent)
            },
            {
                WebtrekkManager.getInstance().trackSezione(".discover", "Condividi")
                share(it)
            },
            {
                // The login flag is passed along so the browser activity knows the user's state.
                val intent = Intent(activity, BrowserActivity::class.java)
                intent.putExtra("BROWSER_URL", it.onVideo!!.url)
                intent.putExtra("BROWSER_NEEDS_LOGIN", User.getInstance().isLogged)
                startActivity(intent)
            },
            { ad, position ->
                // Drop the ad slot from the list when the ad fails to load
                val adItem = discoverList.getOrNull(position)
                loadAdv(ad) {
                    // The position was captured when the ad row was bound, and earlier ad removals
                    // shrink the list. The slot is therefore looked up again before removal.
                    val index = discoverList.indexOfFirst { it === adItem }
                    if (index >= 0) {
                        discoverList.removeAt(index)
                        // The whole list is rebound, because positions after the removed slot all
                        // shift by one.
                        discoverArticlesRecycler.adapter?.notifyDataSetChanged()
                    }
                }
            }
        )

        // No detached rows are kept in the view cache, so every row that comes back on screen is
        // bound again by the adapter.
        discoverArticlesRecycler.setItemViewCacheSize(0)

    }

    private fun share(discover: DiscoverQuery.Discover) {
        Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // A recommendation item is preferred over a video for both the URL and the title; if
            // neither is present, both extras are null.
            val sh_url = discover.onRecommendationItem?.url ?: discover.onVideo?.url
            val sh_title: String? =
                discover.onRecommendationItem?.recommendation_title
                    ?: discover.onVideo?.title?.leafTitle
            putExtra(Intent.EXTRA_SUBJECT, sh_title)
            putExtra(Intent.EXTRA_TEXT, sh_url)
        }.also {
            // The chooser lets the user pick the target app, under the title "Condividi via".
            val shareIntent = Intent.createChooser(it, "Condividi via")
            startActivity(shareIntent)
        }
    }

    private fun setAdvLayout(containerAd: View) {
        if (User.getInstance().isTablet) {

            val w: Int
            val h: Int

            if (isPortrait()) {
                w = resources.getDimensionPixelSize(R.dimen.ad_view_discover_tablet_w)
                h = resources.getDimensionPixelSize(R.dimen.ad_view_discover_tablet_h)
            } else {
                w = resources.getDimensionPixelSize(R.dimen.ad_view_discover_tablet_h)
                h = resources.getDimensionPixelSize(R.dimen.ad_view_discover_tablet_w)
            }

            val params: ViewGroup.LayoutParams = containerAd.layoutParams
            params.width = w
            params.height = h
            containerAd.layoutParams = params
        } else {
            val w = resources.getDimensionPixelSize(R.dimen.ad_view_discover_mobile_w)
            val h = resources.getDimensionPixelSize(R.dimen.ad_view_discover_mobile_h)

            val params: ViewGroup.LayoutParams = containerAd.layoutParams
            params.width = w
            params.height = h
            containerAd.layoutParams = params
        }
    }

    /**
     * Reads the current configuration each time, so the answer follows rotation.
     */
    private fun isPortrait(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * No request is made, and onLoadAdvError is not called, when the ad URLs or the URL for this
     * device type are missing, so the slot stays in the list.
     */
    private fun loadAdv(adView: AdView, onLoadAdvError: () -> Unit) {
        if (User.getInstance().adsUrls != null) {
            val url = if (User.getInstance().isTablet) User.getInstance().adsUrls.discoverTablet
            else User.getInstance().adsUrls.discoverMobile
            url?.let { discoverUrl ->
                val width: Int
                val height: Int

                if (User.getInstance().isTablet) {
                    // In landscape, tablets swap the two dimensions. With tablet_w at 300 px and
                    // tablet_h at 250 px, portrait asks for 300×250 and landscape asks for
                    // 250×300.
                    if (isPortrait()) {
                        width = resources.getDimensionPixelSize(R.dimen.ad_view_discover_tablet_w)
                        height = resources.getDimensionPixelSize(R.dimen.ad_view_discover_tablet_h)
                    } else {
                        width = resources.getDimensionPixelSize(R.dimen.ad_view_discover_tablet_h)
                        height = resources.getDimensionPixelSize(R.dimen.ad_view_discover_tablet_w)
                    }
                } else {
                    width = resources.getDimensionPixelSize(R.dimen.ad_view_discover_mobile_w)
                    height = resources.getDimensionPixelSize(R.dimen.ad_view_discover_mobile_h)
                }
                // The failure callback is registered before loading starts, so an immediate
                // failure still reaches onLoadAdvError.
                adView.initCallBack(object : AdLoadCallback{
                    override fun adLoadFailed() {
                        onLoadAdvError()
                    }
                })
                adView.loadADVWithCustomSizes(discoverUrl, false, width, height)
            }
        }
    }
}
