/*
 * Builds the newsstand landing screen: a carousel of the main product's inserts, a "continue
 * reading" reminder, sticky and inline ads, and several sections (inserts, bestsellers, top
 * stories, a tax-news list, podcasts, a banner event and a notification switch). onCreateView
 * inflates the binding, caches views and reads the product from the arguments, and onViewCreated
 * must run after it because it uses those fields. Section data arrives through the view model's
 * LiveData, and each observer makes its section visible only once data arrives. Taps flow from the
 * adapters' callbacks into the select methods, which open a browser page or push an archive
 * fragment. A local broadcast receiver and a network checker are paired with the view and resume
 * lifecycles, and going online triggers a refetch.
 */
package it.taldelix.android.fragments.edicola

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.yarolegovich.discretescrollview.DiscreteScrollView
import taldalor.flipper.preview.Preview
import taldalor.utility.StickyScrollView
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.ReactActivity
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.databinding.EdicolaQuotidianoFragmentNewBinding
import it.taldelix.android.activities.databinding.NewsstandReminderLastReadedIssueBinding
import it.taldelix.android.adapters.BestsellerAdapter
import it.taldelix.android.adapters.CarouselAdapterNew
import it.taldelix.android.adapters.InsertAdapter
import it.taldelix.android.adapters.NTFiscoAdapter
import it.taldelix.android.adapters.PodcastsMustSeeAdapter
import it.taldelix.android.adapters.TopStoriesAdapter
import it.taldelix.android.common.S24Log
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.fragments.edicola.archive.NewArchiveFragment
import it.taldelix.android.graphql.LastNTPQuery
import it.taldelix.android.graphql.MostReadQuery
import it.taldelix.android.graphql.MustSeePodcastQuery
import it.taldelix.android.graphql.SeriePodcastQuery
import it.taldelix.android.interfaces.ICarousel
import it.taldelix.android.main.NetworkChangeReceiver
import it.taldelix.android.main.NetworkChangeReceiverInterface
import it.taldelix.android.model.Article
import it.taldelix.android.model.BestsellerItem
import it.taldelix.android.model.InsertItem
import it.taldelix.android.model.Product
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.utils.ItalianTime
import it.taldelix.android.utils.loadImageWithRoundedCorners
import it.taldelix.android.utils.setGreeting
import it.taldelix.android.viewModels.NewQuotidianoViewModel
import it.taldelix.android.views.AdView
import it.taldelix.android.views.Dialogs
import java.util.Calendar

/**
 * Implements the carousel item-change callback with an empty body, and the network callbacks so
 * that regaining connectivity can reload the view model's data.
 */
class NewQuotidianoFragment : Fragment(), DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>,
    NetworkChangeReceiverInterface {
    private lateinit var binding: EdicolaQuotidianoFragmentNewBinding
    private var mainProduct: Product? = null
    private lateinit var actionBarView: View
    private lateinit var mainScrollView: StickyScrollView
    private lateinit var recyclerInserts: RecyclerView
    private lateinit var advContainerTop: RelativeLayout
    /**
     * Last sticky tag pushed to the scroll view, either "sticky" or null. The scroll listener
     * compares the container's current tag with it, so notifyStickyAttributeChanged runs only when
     * the value actually flips.
     */
    private var currentAdvTag: String? = null
    /**
     * True only while the switch is being set from view model data, so the change listener can
     * skip its side effects.
     */
    private var restoringNotificationSwitch = false
    private lateinit var reminderLastReadView: NewsstandReminderLastReadedIssueBinding
    private lateinit var reminderLastReadSubtitle: TextView
    private lateinit var reminderLastReadImage: ImageView
    private lateinit var reminderLastReadCloseBtn: ImageView
    private val simpleTag: String = javaClass.simpleName
    /**
     * Matches the local broadcast sent with action FLIPPER_CLOSED; receiverFlipperClosed listens
     * on it to refresh the reading reminder.
     */
    val INTENT_FILTER_FLIPPER_CLOSED = IntentFilter(FLIPPER_CLOSED)
    /**
     * Scoped to this fragment, so the same view model and its LiveData are reused when only the
     * view is recreated.
     */
    private val mainViewModel by viewModels<NewQuotidianoViewModel>()

    /**
     * The adapters start with empty lists and are filled later by update calls from the LiveData
     * observers. As fragment fields they outlive a destroyed view and are attached again in
     * recyclerViewSetup.
     */
    private val insertAdapter = InsertAdapter(ArrayList()) { btnIndex, insertItem ->
        selectInsert(btnIndex, insertItem)
    }

    /**
     * Passes the tapped bestseller item, which may be null, on to selectBestseller.
     */
    private val bestsellerAdapter = BestsellerAdapter(ArrayList()) { bestsellerItem ->
        selectBestseller(bestsellerItem)
    }

    /**
     * Forwards the story and its list position, and the position is used only for logging.
     */
    private val topStoriesAdapter = TopStoriesAdapter(ArrayList()) { item, position ->
        selectTopStory(item, position)
    }

    /**
     * Forwards the tapped news item and its position to selectNTFiscoItem.
     */
    private val ntpFiscoAdapter = NTFiscoAdapter(ArrayList()) { ntpItem, position ->
        selectNTFiscoItem(ntpItem, position)
    }

    /**
     * Forwards the tapped podcast and its position to selectPodcastMustSee.
     */
    private val podcastsMustSeeAdapter = PodcastsMustSeeAdapter(ArrayList()) { podcast, position ->
        selectPodcastMustSee(podcast, position)
    }

    /**
     * Reads the product from the arguments, which requireArguments needs to be present. It also
     * looks up the action bar in the container's root view, because that bar lies outside this
     * fragment's own layout, so container must be non-null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EdicolaQuotidianoFragmentNewBinding.inflate(layoutInflater, container, false)
        // Stays null when the argument is missing; onViewCreated then skips the carousel and
        // leaves the progress overlay visible.
        mainProduct = requireArguments().getParcelable(MAIN_PRODUCT)
        actionBarView = container!!.rootView.findViewById<View>(R.id.include2_new)
        mainScrollView = binding.newLandingScrollView
        recyclerInserts = binding.newLandingRecyclerInsert
        advContainerTop = binding.newLandingAdvTopContainer
        reminderLastReadView = binding.newLandingReminderLastReadView
        reminderLastReadSubtitle = reminderLastReadView.reminderLastIssueSubtitle
        reminderLastReadImage = reminderLastReadView.reminderLastIssueImg
        reminderLastReadCloseBtn = reminderLastReadView.reminderLastIssueCloseBtn
        return binding.root
    }

    /**
     * The order matters. The carousel and receiver come first, then the reminder and ads, then the
     * listeners, and finally recyclerViewSetup before viewModelSetup, so every RecyclerView has
     * its adapter before an observer can deliver data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared progress overlay is hidden only when a product exists and the carousel has
        // been filled.
        mainProduct?.let {
            setCarouselAdapter(it)
            view.rootView.findViewById<ConstraintLayout>(R.id.progressBar_new).visibility = View.GONE
        }
        binding.carousel.addOnItemChangedListener(this)
        // Registered once per created view and unregistered in onDestroyView, so the two calls
        // stay paired.
        receiverFlipperClosed?.let {
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                it,
                INTENT_FILTER_FLIPPER_CLOSED
            )
        }
        updateReminderReadLastIssue()
        loadAdv()

        // The archive opens only when the product has an id. The bundle keys are the ones the
        // archive fragment reads, tab 0 is selected, and the shared action bar is repainted black.
        binding.archiveLinkNewMask.setOnClickListener {
            if (mainProduct?.productId != null) {
                val result = Bundle()
                result.putString("PRODUCT_ID_KEY", mainProduct?.productId)
                result.putString("PRODUCT_TESTATA_KEY", mainProduct?.testata)
                result.putString("PRODUCT_DESCRIPTION", "Example Daily")
                result.putInt("INDEX_SELECTED_TAB", 0)
                val fragment = NewArchiveFragment()
                fragment.arguments = result
                NewMainRootFragment.addFragmentEdicola(fragment)
                changeActionBarViewColor()
            }
        }

        // The "all" tag on the user is added or removed to match the switch, and a tracking event
        // is sent for each direction. Both are skipped while viewModelSetup restores the switch.
        binding.newLandingNotification.landingNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (restoringNotificationSwitch) return@setOnCheckedChangeListener
            if (isChecked) {
                User.getInstance().addTag(requireActivity(), "all")
                WebtrekkManager.getInstance().trackSezione(".top-stories-on", "")
            } else {
                User.getInstance().removeTag(requireActivity(), "all")
                WebtrekkManager.getInstance().trackSezione(".top-stories-off", "")
            }
        }

        binding.titleHomepage.setOnClickListener {
            S24Activity.openBrowser(
                requireContext(), getString(R.string.newsstand_ntplusfisco_url)
            )
        }

        // An article handed over by a notification in the activity's intent is opened in
        // ReactActivity. Articles of type "documento" also get FLAG_ACTIVITY_NEW_TASK.
        val article = requireActivity().intent.getSerializableExtra("NOTIFICATION_ARTICLE") as Article?

        if (article != null) {
            val intent = Intent(requireContext(), ReactActivity::class.java)
            if (article.getType() == "documento") {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("NOTIFICATION_ARTICLE", article)
            startActivity(intent)
        }

        showAlert34()
        recyclerViewSetup()
        viewModelSetup()

        // Sets the greeting text and today's date on the header.
        binding.newLandingGreeting.setGreeting()
        binding.newLandingGreetingDate.text = ItalianTime.show()
    }

    /**
     * Starts network checking under the key "NewQuotidianoFragment", and onPause stops it with the
     * same key, so the two strings must stay identical.
     */
    override fun onResume() {
        super.onResume()
        NetworkChangeReceiver.getInstance().startChecking(this, "NewQuotidianoFragment")
        Log.v("ADV", "onResume Quotidiano Fragment")
    }

    override fun onPause() {
        super.onPause()
        NetworkChangeReceiver.getInstance().stopChecking("NewQuotidianoFragment")
    }

    /**
     * Unregisters the receiver before super, while requireActivity still returns the host.
     */
    override fun onDestroyView() {
        receiverFlipperClosed?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        super.onDestroyView()
    }

    /**
     * Shows the reminder only for an insert last read on the same day of the year as today,
     * comparing the insert's timestamp in milliseconds with the current calendar. For example, a
     * read on day 45 shows the reminder when today is day 45 and hides it when today is day 46.
     * With no stored insert, the reminder is hidden.
     */
    private fun updateReminderReadLastIssue() {
        val insert = RealmHelper.getLastReadedInsert() ?: run {
            reminderLastReadView.root.visibility = View.GONE
            return
        }

        // When the fragment is detached, the reminder's visibility is left as it was.
        if (activity != null && isAdded) {
            val todayCal = Calendar.getInstance()
            val today = todayCal[Calendar.DAY_OF_YEAR]
            todayCal.timeInMillis = insert.timestamp.toLong()
            if (today == todayCal[Calendar.DAY_OF_YEAR]) {
                Glide.with(requireActivity()).load(insert.cover).circleCrop()
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(reminderLastReadImage)
                // The subtitle is formatted from the insert's description and the page where
                // reading stopped.
                reminderLastReadSubtitle.text = getString(
                    R.string.newsstand_continue_reading_issue_page,
                    insert.description,
                    insert.page
                )
                reminderLastReadView.root.setOnClickListener {
                    // The reader key joins newspaper, edition and issue with underscores, so
                    // newspaper 3, edition A and issue 12 give "3_A_12", and the reader opens at
                    // the stored page.
                    val key = insert.newspaper.toString() + "_" + insert.edition + "_" + insert.issue
                    S24Activity.openSfogliatoreNew(key, insert.page, true)
                }
                // Closing only hides the view; the next refresh can show it again.
                reminderLastReadCloseBtn.setOnClickListener { reminderLastReadView.root.visibility = View.GONE }
                reminderLastReadView.root.visibility = View.VISIBLE
            } else {
                reminderLastReadView.root.visibility = View.GONE
            }
        }
    }

    /**
     * When the reader closes, the reminder is refreshed at once and again 400 ms later on the main
     * thread, so a last-read record that changes within that window is still reflected.
     */
    private var receiverFlipperClosed: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateReminderReadLastIssue()
            Handler(Looper.getMainLooper()).postDelayed({ updateReminderReadLastIssue() }, 400L)
        }
    }

    /**
     * Called whenever an archive fragment is pushed, so the shared action bar matches the archive
     * screen.
     */
    private fun changeActionBarViewColor() {
        actionBarView.setBackgroundColor(resources.getColor(R.color.s24_color_black))
    }

    /**
     * Shows the alert only after the first boot and only while its preference flag is set.
     * Clearing the flag right after showing it means the alert appears once.
     */
    private fun showAlert34() {
        SharedPrefManager.getInstance(requireContext()).apply {
            if (!isFirstBoot && showAlert_3_4()) {
                Dialogs.showGenericErrorDialog(requireActivity(), R.string.alert_3_4_title, R.string.alert_3_4_msg)
                setShowAlert_3_4(false)
            }
        }
    }

    /**
     * Does nothing without ad URLs. The top ad and the middle ad are each loaded only when their
     * own URL exists, and the top one also drives the sticky behaviour of its container.
     */
    private fun loadAdv() {
        if (User.getInstance().adsUrls != null) {
            // Looked up through the root view and the included layout. If either lookup fails, the
            // safe calls skip the listener and the load.
            val adTop =
                view?.rootView?.findViewById<View>(R.id.new_landing_adv_top)?.findViewById<AdView>(R.id.containerAd)
            if (User.getInstance().adsUrls?.tickerNewsstandTop != null) {
                adTop?.setAdvLoadedInterface(object : AdView.AdvLoadedInterface {
                    override fun onShowAdv() {
                        // The tag is set and the scroll view notified as soon as the ad shows, so
                        // the container is treated as sticky before any scroll event.
                        currentAdvTag = "sticky"
                        advContainerTop.tag = currentAdvTag
                        mainScrollView.notifyStickyAttributeChanged()
                    }

                    // Hiding the ad clears the sticky tag, tells the scroll view, and removes the
                    // container from the layout.
                    override fun onHideAdv() {
                        currentAdvTag = null
                        advContainerTop.tag = currentAdvTag
                        mainScrollView.notifyStickyAttributeChanged()
                        advContainerTop.visibility = View.GONE
                    }
                })
                // The top ad stays sticky until the inserts list has been scrolled past
                mainScrollView.viewTreeObserver.addOnScrollChangedListener {
                    val scrollY = mainScrollView.scrollY
                    val recyclerBottom = recyclerInserts.bottom

                    // The container stays sticky until the scroll offset passes the inserts list's
                    // bottom minus the ad height. With a list bottom of 1200 and an ad height of
                    // 200, it is sticky up to scrollY 1000 and stops being sticky at 1001.
                    if (scrollY <= recyclerBottom - advContainerTop.height) {
                        advContainerTop.tag = "sticky"
                    } else {
                        advContainerTop.tag = null
                    }

                    // Notifies only on a change of state, then records the new tag so the next
                    // scroll event compares against it.
                    if (currentAdvTag != advContainerTop.tag) {
                        mainScrollView.notifyStickyAttributeChanged()
                        currentAdvTag = advContainerTop.tag as String?
                    }
                }
                adTop?.loadADV(User.getInstance().adsUrls?.tickerNewsstandTop, false)
            }

            // The middle ad takes no action when shown; when hidden, its whole outer container is
            // removed.
            if (User.getInstance().adsUrls?.tickerNewsstandMiddle != null) {
                val middleAdv =
                    view?.rootView?.findViewById<View>(R.id.new_landing_adv_middle)?.findViewById<AdView>(R.id.containerAd)
                middleAdv?.setAdvLoadedInterface(object : AdView.AdvLoadedInterface {
                    override fun onShowAdv() {
                    }

                    override fun onHideAdv() {
                        view?.rootView?.findViewById<View>(R.id.new_landing_adv_middle_container)
                            ?.visibility = View.GONE
                    }
                })
                middleAdv?.loadADV(User.getInstance().adsUrls!!.tickerNewsstandMiddle, false)
            }
        }
    }

    /**
     * Records the daily edition when the product has inserts, moves the first "SOVRACOPERTA"
     * insert to the front, and installs the carousel adapter. When an insert was moved, the
     * carousel starts at position 1: inserts [A, B, S] become [S, A, B], and A, which was first
     * before, is shown first.
     */
    private fun setCarouselAdapter(product: Product) {
        product.inserts?.let { insert ->
            if (insert.size > 0) {
                S24Activity.setDailySoleEdition(product)
            }
        }

        // The cover wrapper, when present, is moved to the front of the carousel
        var replaced = false
        product.inserts.let { inserts ->
            for (insert in inserts) {
                if (insert.getEdition() == "SOVRACOPERTA") {
                    // Leaving the loop right after changing the list avoids iterating a modified
                    // list, which would throw on the next step.
                    inserts.remove(insert)
                    inserts.add(0, insert)
                    replaced = true
                    break
                }
            }
        }

        // A tap on carousel item N calls didSelectProduct with index N; closing the carousel has
        // no effect here.
        binding.carousel.adapter = CarouselAdapterNew(
            product.inserts,
            R.layout.carousel_landing_item,
            object : ICarousel {
                override fun onItemSelected(index: Int) {
                    didSelectProduct(product, index)
                }

                override fun onCarouselClose() {}
            },
            requireActivity()
        )

        if (replaced) {
            binding.carousel.scrollToPosition(1)
        }
    }

    /**
     * Branches on the product type. "inapp" opens the insert at the tapped index, "localwebview"
     * starts ReactActivity with CLEAR_TOP, and "webpage" opens the product URL or else the first
     * link in a browser. A null or unknown type does nothing, and offline web requests show a
     * not-connected dialog.
     */
    private fun didSelectProduct(product: Product, carouselIndexSelected: Int) {
        if (product.type != null) {
            if (product.type == "inapp") {
                S24Activity.openInsert(requireActivity(), product, carouselIndexSelected, true)
                return
            } else if (product.type == "localwebview") {
                val intent = Intent(activity, ReactActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                return
            } else if (product.type == "webpage") {
                if (product.url != null) {
                    if (User.getInstance().isAppOnline) {
                        val intent = Intent(activity, BrowserActivity::class.java)
                        intent.putExtra("BROWSER_URL", product.url)
                        intent.putExtra(
                            "BROWSER_NEEDS_LOGIN",
                            User.getInstance().isLogged
                        )
                        startActivity(intent)
                    } else {
                        Dialogs.showGenericErrorDialog(
                            activity,
                            R.string.error,
                            R.string.error_not_connected
                        )
                    }
                } else if (product.linksLists != null) {
                    // Only the first link is used, and it is opened as a shopping browser; a link
                    // without a URL does nothing.
                    val link = product.linksLists[0]
                    if (link.url != null) {
                        if (User.getInstance().isAppOnline) {
                            val intent = Intent(activity, BrowserActivity::class.java)
                            intent.putExtra("BROWSER_URL", link.url)
                            intent.putExtra(
                                "BROWSER_TYPE_KEY",
                                "BROWSER_TYPE_SHOPPING"
                            )
                            intent.putExtra(
                                "BROWSER_NEEDS_LOGIN",
                                User.getInstance().isLogged
                            )
                            startActivity(intent)
                        } else Dialogs.showGenericErrorDialog(
                            activity,
                            R.string.error,
                            R.string.error_not_connected
                        )
                    }
                }
            }
        }
    }

    /**
     * Inserts, bestsellers and podcasts scroll horizontally. Top stories and the news list are
     * vertical with nested scrolling disabled, so they move with the outer scroll view instead of
     * scrolling on their own.
     */
    private fun recyclerViewSetup() {
        recyclerInserts.layoutManager = LinearLayoutManager(
            recyclerInserts.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recyclerInserts.setHasFixedSize(true)
        recyclerInserts.adapter = insertAdapter

        binding.newLandingRecyclerBestseller.layoutManager = LinearLayoutManager(
            binding.newLandingRecyclerBestseller.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.newLandingRecyclerBestseller.setHasFixedSize(true)
        binding.newLandingRecyclerBestseller.adapter = bestsellerAdapter

        binding.newLandingRecyclerTopstories.layoutManager = LinearLayoutManager(
            binding.newLandingRecyclerTopstories.context,
            LinearLayoutManager.VERTICAL,
            false)
        binding.newLandingRecyclerTopstories.setHasFixedSize(true)
        binding.newLandingRecyclerTopstories.isNestedScrollingEnabled = false
        binding.newLandingRecyclerTopstories.adapter = topStoriesAdapter

        binding.newLandingRecyclerNtp.layoutManager = LinearLayoutManager(
            binding.newLandingRecyclerNtp.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.newLandingRecyclerNtp.setHasFixedSize(true)
        binding.newLandingRecyclerNtp.isNestedScrollingEnabled = false
        binding.newLandingRecyclerNtp.adapter = ntpFiscoAdapter

        binding.newLandingRecyclerPodcast.layoutManager = LinearLayoutManager(
            binding.newLandingRecyclerPodcast.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.newLandingRecyclerPodcast.setHasFixedSize(true)
        binding.newLandingRecyclerPodcast.adapter = podcastsMustSeeAdapter
    }

    /**
     * Observers are bound to the view lifecycle and are removed when the view is destroyed. Each
     * section stays hidden until its LiveData emits, and a list section becomes visible on any
     * emission, even an empty list.
     */
    private fun viewModelSetup() {
        // Series 1 and 2 fill two identical cards from the series title, the first episode's title
        // and the square image. Either one reveals the shared podcast title and container, and a
        // series without episodes changes nothing.
        mainViewModel.liveDataPodcastSerie1.observe(viewLifecycleOwner) { podcastsSerie ->
            podcastsSerie.podcastItems?.firstOrNull()?.let { podcast ->
                binding.newLandingPodcastOfTheDay1.landingTopPodcastTitle.text =  podcastsSerie.title?.leafTitle
                binding.newLandingPodcastOfTheDay1.landingTopPodcastDescription.text = podcast.title?.leafTitle
                podcastsSerie.squaredMasterFoto?.src?.let { src ->
                    binding.newLandingPodcastOfTheDay1.landingTopPodcastImage.loadImageWithRoundedCorners(src, 8)
                }
                binding.newLandingPodcastOfTheDay1.root.setOnClickListener {
                    selectPodcastOfTheDay(podcastsSerie)
                }
                binding.titlePodcast.visibility = View.VISIBLE
                binding.newLandingPodcastOfTheDay1.root.visibility = View.VISIBLE
                binding.newLandingContainerToppodcasts.visibility = View.VISIBLE
            }
        }

        mainViewModel.liveDataPodcastSerie2.observe(viewLifecycleOwner) { podcastsSerie ->
            podcastsSerie.podcastItems?.firstOrNull()?.let { podcast ->
                binding.newLandingPodcastOfTheDay2.landingTopPodcastTitle.text =  podcastsSerie.title?.leafTitle
                binding.newLandingPodcastOfTheDay2.landingTopPodcastDescription.text = podcast.title?.leafTitle
                podcastsSerie.squaredMasterFoto?.src?.let { src ->
                    binding.newLandingPodcastOfTheDay2.landingTopPodcastImage.loadImageWithRoundedCorners(src, 8)
                }
                binding.newLandingPodcastOfTheDay2.root.setOnClickListener {
                    selectPodcastOfTheDay(podcastsSerie)
                }
                binding.titlePodcast.visibility = View.VISIBLE
                binding.newLandingPodcastOfTheDay2.root.visibility = View.VISIBLE
                binding.newLandingContainerToppodcasts.visibility = View.VISIBLE
            }
        }

        mainViewModel.liveDataInsert.observe(viewLifecycleOwner) { listInsertItem ->
            binding.titleInsert.visibility = View.VISIBLE
            binding.newLandingRecyclerInsert.visibility = View.VISIBLE
            insertAdapter.update(listInsertItem)
        }
        // A banner that arrives shows the card, and the failure LiveData hides it, so whichever
        // emits last decides its visibility.
        mainViewModel.liveDataBannerArticle.observe(viewLifecycleOwner) { article ->
            article.squaredMasterFoto?.src?.let { src ->
                binding.newLandingEvent.landingEventImage.loadImageWithRoundedCorners(src, 8)
            }
            binding.newLandingEvent.landingEventTitle.text = article.subhead
            binding.newLandingEvent.landingEventDescription.text = article.title?.leafTitle

            binding.newLandingEvent.landingEventLink.text = article.labelLink
            binding.newLandingEvent.landingEventLink.setOnClickListener {
                article.url?.let { it1 -> S24Activity.openBrowser(requireContext(),it1) }
            }

            binding.newLandingEvent.root.visibility = View.VISIBLE
        }
        mainViewModel.liveDataIsBannerArticleFailed.observe(viewLifecycleOwner) { isFailed ->
            if (isFailed) binding.newLandingEvent.root.visibility = View.GONE
        }

        mainViewModel.liveDataBestseller.observe(viewLifecycleOwner) { listBestsellerItem ->
            binding.titleBestseller.visibility = View.VISIBLE
            binding.newLandingRecyclerBestseller.visibility = View.VISIBLE
            bestsellerAdapter.update(listBestsellerItem)
        }

        mainViewModel.liveDataStories.observe(viewLifecycleOwner) { listStories ->
            binding.titleTopstory.visibility = View.VISIBLE
            binding.newLandingRecyclerTopstories.visibility = View.VISIBLE
            topStoriesAdapter.update(listStories)
        }

        // The switch takes the enabled state of the section with id "all". The notification block
        // is shown even when that section is missing.
        mainViewModel.liveDataNotification.observe(viewLifecycleOwner) { listMostReadSection ->
            for (item in listMostReadSection) {
                if (item.getSectionId() == "all") {
                    // The flag makes the listener ignore this restore, so no tag is added or
                    // removed and no tracking event is sent.
                    restoringNotificationSwitch = true
                    binding.newLandingNotification.landingNotificationSwitch.isChecked = item.isEnabled
                    restoringNotificationSwitch = false
                }
            }
            binding.newLandingNotification.root.visibility = View.VISIBLE
        }

        mainViewModel.liveDataNTP.observe(viewLifecycleOwner) { listNTPFicso ->
            binding.titleNtp.visibility = View.VISIBLE
            binding.newLandingRecyclerNtp.visibility = View.VISIBLE
            ntpFiscoAdapter.update(listNTPFicso)
        }
        // Checked once, when the observers are set up; a later change in connectivity does not
        // show or hide the title.
        if (User.getInstance().isAppOnline) binding.titleHomepage.visibility = View.VISIBLE

        mainViewModel.liveDataPodcastItem.observe(viewLifecycleOwner) { listMustSeePodcast ->
            binding.titlePodcastNoMiss.visibility = View.VISIBLE
            binding.newLandingRecyclerPodcast.visibility = View.VISIBLE
            podcastsMustSeeAdapter.update(listMustSeePodcast)
        }
    }

    /**
     * btnIndex comes from the insert adapter. BTN_IMG runs the authorization check for this
     * insert's date and id, and BTN_TEXT opens the archive titled with the insert's description.
     * Other indices are ignored, and both branches need a product id.
     */
    private fun selectInsert(btnIndex: Int, insertItem: InsertItem) {
        val product = mainProduct

        when (btnIndex) {
            BTN_IMG -> {
                if (product?.productId != null) {
                    S24Activity.checkAuthorizationNew(
                        requireContext(),
                        product.testata ,
                        product.productId,
                        insertItem.date,
                        insertItem.insertId
                    )
                }
            }

            BTN_TEXT -> {
                if (product?.productId != null) {
                    val result = Bundle()
                    result.putString(
                        "PRODUCT_TESTATA_KEY",
                        product.testata
                    )
                    result.putString(
                        "PRODUCT_ID_KEY",
                        product.productId
                    )
                    result.putString(
                        "PRODUCT_DESCRIPTION",
                        insertItem.description
                    )
                    result.putInt("INDEX_SELECTED_TAB", 0)
                    val fragment: Fragment = NewArchiveFragment()
                    fragment.arguments = result
                    NewMainRootFragment.addFragmentEdicola(fragment)
                    changeActionBarViewColor()
                }
            }
        }
    }

    /**
     * An item opens the URL of its first link, and a null item opens a fixed catalogue page.
     */
    private fun selectBestseller(bestsellerItem: BestsellerItem?) {
        if (bestsellerItem != null) {
            S24Activity.openBrowser(
                requireContext(), bestsellerItem.linksList[0].url
            )
        } else {
            S24Activity.openBrowser(
                requireContext(), "https://ecommerce.example/catalogo/libri-guide-e-collane"
            )
        }
    }

    /**
     * Opens the URL of the series' first episode, reading it once for the log and again to open
     * it, and does nothing when that URL is null.
     */
    private fun selectPodcastOfTheDay(podcast: SeriePodcastQuery.SeriePodcast) {
        val url = podcast.podcastItems?.first()?.url
        S24Log.d(simpleTag, "Podcast of the day: $url, position: ${Preview.position}")
        podcast.podcastItems?.first()?.url?.let { url ->
            S24Activity.openBrowser(requireContext(), url)
        }
    }

    /**
     * Opens the first episode's URL; an empty episode list or a null URL leaves the tap without
     * effect.
     */
    private fun selectPodcastMustSee(podcast: MustSeePodcastQuery.Item, position: Int) {
        val url = podcast.podcastItems?.firstOrNull()?.url
        S24Log.d(simpleTag, "Podcast must see: $url, position: $position")
        podcast.podcastItems?.firstOrNull()?.url?.let { url ->
            S24Activity.openBrowser(requireContext(), url)
        }
    }

    /**
     * Logs the tap with its position and opens the story's URL only when one exists.
     */
    private fun selectTopStory(story: MostReadQuery.MostReadArticle, position: Int){
        S24Log.d(simpleTag, "open Top Story url: ${story.url}, position: $position")
        story.url?.let {
            S24Activity.openBrowser(requireContext(), it)
        }
    }

    /**
     * Opens the item's URL when present; the position is used only in the log line.
     */
    private fun selectNTFiscoItem(ntpItem: LastNTPQuery.GetLastNtp, position: Int) {
        S24Log.d(simpleTag, "open NT Fisco item url: ${ntpItem.url}, position: $position")
        ntpItem.url?.let {
            S24Activity.openBrowser(requireContext(), it)
        }
    }

    /**
     * Required by the carousel listener registered in onViewCreated; item changes trigger nothing.
     */
    override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int) {}

    override fun goOffline() {
        S24Log.d(simpleTag, "NewQuotidianoFragment Offline")
    }

    /**
     * Refetches only when the view model reports that its data still needs loading, so
     * reconnecting does not reload data it already has.
     */
    override fun goOnline() {
        S24Log.d(simpleTag, "NewQuotidianoFragment Online")
        if (mainViewModel.shouldFetchData) mainViewModel.fetchData(requireContext())
    }

    /**
     * MAIN_PRODUCT is the argument key read in onCreateView. BTN_IMG and BTN_TEXT are the button
     * indices that selectInsert receives, and FLIPPER_CLOSED is the broadcast action behind the
     * reminder refresh.
     */
    companion object {
        const val MAIN_PRODUCT: String = "MAIN_PRODUCT"
        const val BTN_IMG = 0
        const val BTN_TEXT = 1
        const val FLIPPER_CLOSED = "FLIPPER_CLOSED"

        val TAG: String = NewQuotidianoFragment::class.qualifiedName!!
    }
}
