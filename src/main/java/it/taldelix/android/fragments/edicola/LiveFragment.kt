/*
 * Shows a list of live items from LiveUpdateViewModel, with a switch that subscribes the user to
 * notifications tagged "live". When the view is created it restores the switch from the saved
 * tags, records the time and observes the view model's list and view-state LiveData. Those two
 * streams drive the RecyclerView adapter and decide which of the progress, error, empty and list
 * views are shown. While the fragment is resumed, a Timer asks the view model to fetch again once
 * the recorded time is more than a minute old; onPause cancels it. Adapter callbacks share an item
 * or open its video in VideoWebViewActivity.
 */
package it.taldelix.android.fragments.edicola

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.activities.R
import it.taldelix.android.activities.VideoWebViewActivity
import it.taldelix.android.activities.databinding.FragmentLiveBinding
import it.taldelix.android.adapters.LiveArticleAdapter
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.graphql.LiveQuery
import it.taldelix.android.model.User
import it.taldelix.android.model.ViewState
import it.taldelix.android.viewModels.LiveUpdateViewModel
import java.util.Timer
import java.util.TimerTask

class LiveFragment : Fragment() {
    
    private val liveUpdateViewModel: LiveUpdateViewModel by viewModels()
    
    /**
     * Serves as both the timer period and the staleness threshold a tick must exceed before it
     * fetches.
     */
    private val REFRESH_NEWS_INTERVAL: Long = 60 * 1000 //milliseconds -> 1min
    
    /**
     * Start time for the staleness check, set when the view is created.
     */
    private var lastTimeRefreshData: Long = 0
    private var refreshTimer: Timer? = null
    /**
     * Kept so later emissions can replace its lives list and read currentLiveVideoUrl without
     * going through the RecyclerView.
     */
    private var liveArticlesAdapter: LiveArticleAdapter? = null
    
    private lateinit var binding: FragmentLiveBinding
    private lateinit var rvLiveArticles: RecyclerView
    private val LIVE_TAG = "live"
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        rvLiveArticles = view.findViewById(R.id.rv_live_articles)
        rvLiveArticles.layoutManager = LinearLayoutManager(context)
        
        val switchNotification = binding.switchNotification.root
        // The tags saved in shared preferences decide the starting state of the switch.
        val tags = SharedPrefManager.getInstance(requireContext()).notificationTags
        // The switch is set before the listener is attached, so restoring the saved state does not fire it.
        switchNotification.isChecked = tags.contains(LIVE_TAG)
        // Adding or removing the tag goes through User, and each change is also sent to Webtrekk
        // as a section event.
        switchNotification.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                User.getInstance().addTag(requireActivity(), LIVE_TAG)
                WebtrekkManager.getInstance().trackSezione(".live", "flag-notifiche-on")
            } else {
                User.getInstance().removeTag(requireActivity(), LIVE_TAG)
                WebtrekkManager.getInstance().trackSezione(".live", "flag-notifiche-off")
            }
        }
        
        // This must be set before the timer starts in onResume. Otherwise the first tick, which
        // runs at once, would see a stale zero and fetch right away.
        lastTimeRefreshData = System.currentTimeMillis()
        setupViewModel()
    }
    
    override fun onResume() {
        super.onResume()
        // A new Timer is made on every resume because a cancelled Timer cannot schedule again.
        startRefreshLiveNews()
    }
    
    override fun onPause() {
        super.onPause()
        stopRefreshLiveNews()
    }
    
    private fun setupViewModel() {
        // Observing with viewLifecycleOwner ties both observers to the view, so they stop when the
        // view is destroyed and its binding goes away.
        liveUpdateViewModel.livesLiveData.observe(viewLifecycleOwner) {
            initLivesRecicleView(it)
        }
        liveUpdateViewModel.viewState.observe(viewLifecycleOwner) {
            updateViewState(it)
        }
        
    }
    
    private fun startRefreshLiveNews() {
        refreshTimer = Timer()
        // The ticks run on the Timer's own thread, so each one hops to the UI thread before it
        // touches the view model. If the fragment is detached, activity is null and the tick does
        // nothing.
        refreshTimer!!.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    when {
                        // The elapsed time must be strictly greater than the interval. For
                        // example, 60001 ms fetches, while exactly 60000 ms does not.
                        System.currentTimeMillis() - lastTimeRefreshData > REFRESH_NEWS_INTERVAL -> {
                            liveUpdateViewModel.fetchData()
                        }
                    }
                }
            }
        }, 0, REFRESH_NEWS_INTERVAL)
    }
    
    private fun stopRefreshLiveNews() {
        refreshTimer?.cancel()
    }
    
    private fun initLivesRecicleView(list: List<LiveQuery.LiveHP>) {
        // The adapter is built once with the first list; later emissions hand it the new list and
        // rebind its rows.
        if (rvLiveArticles.adapter == null) {
            liveArticlesAdapter = LiveArticleAdapter(list,
                {
                    WebtrekkManager.getInstance().trackSezione(".live", "Condividi")
                    share(it)
                },
                {
                    WebtrekkManager.getInstance().trackSezione(".live", "Espandi")
                    val i = Intent(requireContext(), VideoWebViewActivity::class.java)
                    i.putExtra(
                        VideoWebViewActivity.BundleParameters.VIDEO_URL,
                        it.onVideo!!.embedUrl + "?autoplay=1"
                    )
                    startActivity(i)
                })
            rvLiveArticles.adapter = liveArticlesAdapter
        } else {
            val oldSize = liveArticlesAdapter!!.itemCount
            liveArticlesAdapter?.lives = list
            // skip the item showing the current live video if it is still in the list
            var startPos = 0
            val playingVideoUrl = liveArticlesAdapter?.currentLiveVideoUrl
            if (list.any { playingVideoUrl == it.onVideo?.embedUrl }) startPos = 1
            
            // Example: with the live video at position 0 and 5 items, positions 1 to 4 are rebound
            // and the playing row is left alone. Rows past the shorter list are removed or added.
            rvLiveArticles.adapter?.notifyItemRangeChanged(startPos, minOf(oldSize, list.size) - startPos)
            // Example: with 5 old rows and 3 new ones, 2 rows starting at position 3 are removed.
            // When the sizes are equal, the insert branch runs with a count of zero.
            if (list.size < oldSize) rvLiveArticles.adapter?.notifyItemRangeRemoved(list.size, oldSize - list.size)
            else rvLiveArticles.adapter?.notifyItemRangeInserted(oldSize, list.size - oldSize)
        }
        
    }
    
    private fun updateViewState(viewState: ViewState) {
        when {
            // The success flag is checked first, so a state that is not a success shows the error
            // layout even when isLoading is set.
            !viewState.isFinishedCallbackSuccess -> {
                binding.errorLayout.visibility = View.VISIBLE
                binding.noLiveContainer.root.visibility = View.GONE
                binding.progress.visibility = View.GONE
                rvLiveArticles.visibility = View.GONE
                binding.switchNotificationContainer.visibility = View.GONE
            }
            // This branch shows the empty-live container with the notification switch still
            // visible, rather than the error layout.
            viewState.isFinishedCallbackFailure -> {
                binding.noLiveContainer.root.visibility = View.VISIBLE
                binding.switchNotificationContainer.visibility = View.VISIBLE
                binding.errorLayout.visibility = View.GONE
                binding.progress.visibility = View.GONE
                rvLiveArticles.visibility = View.GONE
            }
            viewState.isLoading -> {
                binding.progress.visibility = View.VISIBLE
                binding.noLiveContainer.root.visibility = View.GONE
                binding.errorLayout.visibility = View.GONE
                rvLiveArticles.visibility = View.GONE
                binding.switchNotificationContainer.visibility = View.GONE
            }
            else -> {
                rvLiveArticles.visibility = View.VISIBLE
                binding.switchNotificationContainer.visibility = View.VISIBLE
                binding.noLiveContainer.root.visibility = View.GONE
                binding.errorLayout.visibility = View.GONE
                binding.progress.visibility = View.GONE
            }
        }
    }
    
    private fun share(it: LiveQuery.LiveHP) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // Video fields win over article fields, so a mixed item shares its video URL and title. If
        // both are null, the extras are null.
        val url = it.onVideo?.url ?: it.onArticle?.url
        val title = it.onVideo?.title?.leafTitle ?: it.onArticle?.title?.leafTitle
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(shareIntent, "Condividi via"))
    }
}
