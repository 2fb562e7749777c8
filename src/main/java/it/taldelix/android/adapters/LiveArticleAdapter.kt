/*
 * Renders live items as one of two row types: a video row that plays an embed inside a WebView, or
 * an article row with a header image and a nested list of live updates. getItemViewType picks the
 * layout from each item's __typename, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder fills that holder and wires the share and fullscreen taps to the constructor
 * callbacks. The attach and detach hooks resume and pause each video WebView as its row enters or
 * leaves the window. currentLiveVideoUrl keeps the embed URL of the last video row that was bound.
 */
package it.taldelix.android.adapters

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import it.taldelix.android.activities.R
import it.taldelix.android.common.WebtrekkManager
import it.taldelix.android.graphql.LiveQuery

class LiveArticleAdapter(var lives: List<LiveQuery.LiveHP?>,
                         val onShare: (LiveQuery.LiveHP) -> Unit,
                         val onVideoFullScreen: (LiveQuery.LiveHP) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set during each video bind to the bare embed URL, without the autoplay suffix. It stays
     * empty until a video row with an embedUrl is bound.
     */
    var currentLiveVideoUrl = ""
    /**
     * View type ids returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    object LiveArticleAdapterType {
        const val LAYOUT_VIDEO_EMBED: Int = 0
        const val LAYOUT_ARTICLE: Int = 1
    }

    /**
     * Only the exact typename "Video" selects the video layout. "Article" and every other typename
     * fall back to the article layout. A null entry in lives throws at the !!.
     */
    override fun getItemViewType(position: Int): Int {
        val live = lives[position]
        return when(live!!.__typename){
            "Video" -> {
                 LiveArticleAdapterType.LAYOUT_VIDEO_EMBED
            }
            "Article" -> {
                 LiveArticleAdapterType.LAYOUT_ARTICLE
            } else -> LiveArticleAdapterType.LAYOUT_ARTICLE
        }
    }

    /**
     * Unknown view types are inflated as article rows, which mirrors the fallback in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LiveArticleAdapterType.LAYOUT_VIDEO_EMBED -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.live_article_video_embed, parent, false)
                LiveVideoEmbedViewHolder(view)
            }
            LiveArticleAdapterType.LAYOUT_ARTICLE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.live_article_item, parent, false)
                LiveArticleViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.live_article_item, parent, false)
                LiveArticleViewHolder(view)
            }
        }
    }

    override fun getItemCount() = lives.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val live = lives.get(position)
        when(holder.itemViewType){
            LiveArticleAdapterType.LAYOUT_VIDEO_EMBED -> {
                val videoViewHolder = holder as LiveVideoEmbedViewHolder
                // Any <br> in the title or summary becomes a space. For example, "Roma<br>oggi" is
                // shown as "Roma oggi".
                val videoTitle = live?.onVideo?.title?.leafTitle?.replace("<br>", " ")
                val videoDescription = live?.onVideo?.summary?.replace("<br>", " ")
                videoViewHolder.txtTitle.text = videoTitle
                videoViewHolder.txtDescription.text = videoDescription
                live?.onVideo?.embedUrl?.let {
                    currentLiveVideoUrl = it
                    // An embed URL u is loaded as u?autoplay=1, while currentLiveVideoUrl keeps
                    // plain u.
                    videoViewHolder.video.loadUrl(it+"?autoplay=1") }
                // The separator is only made visible, and only when the list holds more than one
                // item.
                if(lives.size > 1){
                    videoViewHolder.separator.visibility = View.VISIBLE
                }
                videoViewHolder.btnShare.setOnClickListener {
                    onShare(live!!)
                }
                videoViewHolder.btnFullscreen.setOnClickListener {
                    onVideoFullScreen(live!!)
                }

                // Track with webtrekk
                WebtrekkManager.getInstance().trackPageWithParams("APP:Live:$videoTitle",null)
            }
            LiveArticleAdapterType.LAYOUT_ARTICLE -> {
                val articleViewHolder = holder as LiveArticleViewHolder
                // The bare live!! asserts non-null once. After it, live is smart-cast for the rest
                // of this branch, including inside the click lambdas.
                live!!
                val articleTitle = live.onArticle?.title?.leafTitle?.replace("<br>", " ")
                val articleDescription = live.onArticle?.summary?.replace("<br>", " ")
                articleViewHolder.txtTitle.text = articleTitle
                articleViewHolder.txtDescription.text = articleDescription

                articleViewHolder.btnShare.setOnClickListener {
                    onShare(live)
                }

                // Holders are recycled, so when there is no wide image Glide clears the header.
                // This cancels any pending load and drops the picture a previous item left there.
                live.onArticle?.imageWide?.image835?.let {
                    Glide.with(articleViewHolder.view)
                            .load(it.src)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(articleViewHolder.headerImage!!)
                } ?: articleViewHolder.headerImage?.let { Glide.with(articleViewHolder.view).clear(it) }
                // At first only the first three live fragments are shown. For example, with five
                // fragments the nested list shows three until btnAggiornamenti is tapped. With no
                // fragments the nested adapter is set to null, so a recycled row shows no stale
                // updates.
                if (live.onArticle?.liveFragments != null) {
                    val mLiveUpdates = live.onArticle!!.liveFragments as List<LiveQuery.LiveFragment>

                    // A fresh LinearLayoutManager is attached on every bind, before the nested
                    // adapter is set.
                    articleViewHolder.article_updates.layoutManager = LinearLayoutManager(holder.itemView.context)
                    articleViewHolder.article_updates.adapter = LiveUpdatesAdapter(mLiveUpdates.take(3)
                            .toMutableList())
                } else {
                    articleViewHolder.article_updates.adapter = null
                }

                // Made visible again on every bind, because a recycled row may have hidden it
                // after an earlier tap.
                articleViewHolder.btnAggiornamenti.visibility = View.VISIBLE
                articleViewHolder.btnAggiornamenti.setOnClickListener {
                    // A tap swaps in an adapter holding all the fragments and hides the button. If
                    // the article or its fragments are null, the tap does nothing and the button
                    // stays visible.
                    if (live.onArticle != null && live.onArticle!!.liveFragments != null) {
                        val mLiveUpdates = live.onArticle!!.liveFragments!!
                        articleViewHolder.article_updates.adapter = LiveUpdatesAdapter(mLiveUpdates.toMutableList())
                        articleViewHolder.btnAggiornamenti.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Looks up all its views once at creation. headerImage is the only view kept as nullable.
     */
    class LiveArticleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val article_updates: RecyclerView
        val headerImage: ImageView?
        val txtTitle: TextView
        val txtDescription: TextView
        val btnAggiornamenti: Button
        val btnShare:ToggleButton

        init {
            article_updates = view.findViewById(R.id.article_updates)
            headerImage = view.findViewById(R.id.headerImage)
            txtTitle = view.findViewById(R.id.articleTitle)
            txtDescription = view.findViewById(R.id.articleDescription)
            btnAggiornamenti = view.findViewById(R.id.btn_aggiornamenti)
            btnShare = view.findViewById(R.id.btn_share)

        }

    }
    /**
     * Sets up its WebView once at creation: the settings are applied first, then a chrome client
     * that swaps loadingLayout for the video.
     */
    class LiveVideoEmbedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val loadingLayout: View
        val video:WebView
        val txtTitle: TextView
        val txtDescription: TextView
        val btnShare: ToggleButton
        val btnFullscreen:ToggleButton
        val separator:View
        init {
            txtTitle = view.findViewById(R.id.articleTitle)
            txtDescription = view.findViewById(R.id.articleDescription)
            video = view.findViewById(R.id.video)
            loadingLayout = view.findViewById(R.id.loadingLayout)
            btnShare = view.findViewById(R.id.btn_share)
            btnFullscreen = view.findViewById(R.id.btn_fullscreen)
            separator = view.findViewById(R.id.live_separator)
            applyWebViewSettings(video)
            // Chrome client that shows the video once the page has fully loaded
            video.webChromeClient = object : WebChromeClient() {
                // Returns a blank 1x1 bitmap as the poster the WebView shows before playback
                // starts.
                override fun getDefaultVideoPoster(): Bitmap? {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Intermediate progress values leave loadingLayout on screen. Only 100 hides
                    // it and reveals the player.
                    if (newProgress == 100){
                        loadingLayout.visibility = View.GONE
                        video.visibility = View.VISIBLE
                    }
                    super.onProgressChanged(view, newProgress)
                }
                // The same loadingLayout is handed to the WebView as its view for video loading
                // progress.
                override fun getVideoLoadingProgressView(): View {
                    return loadingLayout
                }
            }
        }

        // Configure the WebView settings needed by the embedded player
        fun applyWebViewSettings(video:WebView){
            // JavaScript and DOM storage are turned on for the embed page. useWideViewPort lets
            // the page's viewport meta tag decide the layout width.
            video.settings.javaScriptEnabled = true
            video.settings.cacheMode = WebSettings.LOAD_DEFAULT
            video.settings.useWideViewPort = true
            video.settings.allowFileAccess = true
            video.settings.domStorageEnabled = true
        }

    }
    /**
     * Video rows get onFinishTemporaryDetach and onPause on their WebView when scrolled off screen,
     * and onResume when attached again; other rows just use the default handling.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only video rows need work here, because only they own a WebView.
        if(holder.itemViewType == LiveArticleAdapterType.LAYOUT_VIDEO_EMBED){
            (holder as LiveVideoEmbedViewHolder).video.onResume()
        }
    }
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // onCreateViewHolder builds LiveVideoEmbedViewHolder for exactly this view type, so the
        // cast holds. After the cast, holder is smart-cast and the onPause call needs no second
        // cast.
        if(holder.itemViewType == LiveArticleAdapterType.LAYOUT_VIDEO_EMBED){
            (holder as LiveVideoEmbedViewHolder).video.onFinishTemporaryDetach()
            holder.video.onPause()
        }
        // The WebView is paused before the default detach handling runs.
        super.onViewDetachedFromWindow(holder)
    }
}
