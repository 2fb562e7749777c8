/*
 * Feeds a RecyclerView from a list of discover query results and shows each entry in one of four
 * row layouts: a social video, an article card, an article with an embedded video player, or an ad
 * slot. getItemViewType turns each entry's __typename (and, for videos, its sectionId) into a
 * layout constant. onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it
 * and wires its buttons to the constructor callbacks. WebView players in both video layouts are
 * resumed when their row attaches and paused when it detaches. Entries may be null for view-type
 * lookup, but binding dereferences every entry with !!, so any row that gets bound needs a
 * non-null entry.
 */
package it.taldelix.android.adapters

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import it.taldelix.android.Params
import it.taldelix.android.activities.R
import it.taldelix.android.graphql.DiscoverQuery
import it.taldelix.android.utils.isoDateToItalianDate
import it.taldelix.android.utils.convertMonthEnToIt
import it.taldelix.android.views.AdView

import java.time.Instant
import java.time.LocalDateTime
import java.util.Locale
import java.util.TimeZone

/**
 * Row clicks and ad loading go back to the caller through callbacks. onShare fires from any layout
 * that has a share button, onLeggi from the article read button, onVideoFullScreen and onGoToSite
 * from the embedded-video buttons, and onLoadAdv gets the ad view and position of each ad row. The
 * list is held as given and never changed here.
 */
class DiscoverArticleAdapter(
        private val discovers: List<DiscoverQuery.Discover?>,
        val onLeggi: (discover: DiscoverQuery.Discover) -> Unit,
        val onVideoFullScreen: (discover: DiscoverQuery.Discover) -> Unit,
        val onShare: (discover: DiscoverQuery.Discover) -> Unit,
        val onGoToSite: (discover: DiscoverQuery.Discover) -> Unit,
        val onLoadAdv: (adview: AdView, position:Int) -> Unit) : RecyclerView.Adapter<DiscoverArticleAdapter.DiscoverViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder, the
     * attach and detach hooks and onBindViewHolder; the four values must stay distinct.
     */
    object DiscoverArticleAdapterType{
        const val LAYOUT_VIDEO =0
        const val LAYOUT_ARTICLE =1
        const val LAYOUT_ARTICLE_VIDEO_EMBED =2
        const val LAYOUT_ADV = 3
    }

    /**
     * btnShare is nullable because findViewById gives null when the inflated layout has no
     * btn_share view; bind sets its listener only when the view is there.
     */
    open class DiscoverViewHolder (val view: View) : RecyclerView.ViewHolder(view) {
        val btnShare: ToggleButton?
        init {
            btnShare = view.findViewById(R.id.btn_share)
        }
        /**
         * Turns on JavaScript, DOM storage, file access, wide viewport and default caching for the
         * embedded player pages; each video holder calls it from init, before bind loads any URL.
         */
        fun applyWebViewSettings(video: WebView, loadingLayout: View? = null) {
            video.settings.javaScriptEnabled = true
            video.settings.cacheMode = WebSettings.LOAD_DEFAULT
            video.settings.useWideViewPort = true
            video.settings.allowFileAccess = true
            video.settings.domStorageEnabled = true
        }
    }
    class DiscoverVideoViewHolder(view: View) : DiscoverViewHolder(view) {
        val btnDetails: ImageButton
        val video: WebView
        val title: TextView
        val articleDetailsContainer: View
        val loadingLayout: View
        val container: ViewGroup
        init {
            btnDetails = view.findViewById(R.id.btn_article_details)
            video = view.findViewById(R.id.video)
            title = view.findViewById(R.id.articleTitle)
            articleDetailsContainer = view.findViewById(R.id.article_detail_layout)
            loadingLayout = view.findViewById(R.id.loadingLayout)
            container = view.findViewById(R.id.container)
            applyWebViewSettings(video, loadingLayout)

            // The loading layout stays visible until the page reports full progress; only then is
            // the WebView shown. The same view doubles as the progress view while a video buffers.
            video.setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Only exactly 100 switches views, so partial progress such as 80 leaves the
                    // loading layout on screen.
                    if (newProgress == 100) {
                        loadingLayout.visibility = View.GONE
                        video.visibility = View.VISIBLE
                    }
                    super.onProgressChanged(view, newProgress)
                }

                // Gives a 1x1 ARGB_8888 bitmap, whose pixels start transparent, so no poster image
                // shows behind the player.
                override fun getDefaultVideoPoster(): Bitmap? {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }

                override fun getVideoLoadingProgressView(): View? {
                    return loadingLayout
                }
            })
        }
    }
    /**
     * Article fields are nullable where a layout sharing this holder may lack the view. title,
     * subtitle and articleContainer are declared non-null, so every layout bound to this holder
     * must contain articleTitle, articleSubtitle and article_item_container.
     */
    open class DiscoverArticleViewHolder(view: View) : DiscoverViewHolder(view)  {
        val headerImage: ImageView?
        val headerPlaceholder: ImageView?
        val badgeImage: ImageView?
        val title: TextView
        val subtitle: TextView
        val articleAuthorAndDate: TextView?
        val articleDate: TextView?
        val btnLeggi:TextView?
        val articleContainer: View
        init {
            headerImage = view.findViewById(R.id.headerImage)
            headerPlaceholder = view.findViewById(R.id.headerPlaceholder)
            badgeImage = view.findViewById(R.id.badge_image)
            title = view.findViewById(R.id.articleTitle)
            subtitle = view.findViewById(R.id.articleSubtitle)
            articleAuthorAndDate = view.findViewById(R.id.articleAuthorAndDate)
            articleDate = view.findViewById(R.id.articleDate)
            btnLeggi = view.findViewById(R.id.btn_leggi)
            articleContainer = view.findViewById(R.id.article_item_container)
        }
    }

    /**
     * Extends the article holder so the embedded-video row reuses its title, subtitle and date
     * views, and adds the player, cover and two buttons. Its chrome client hides the loading
     * layout at full progress in the same way as the social video holder.
     */
    class DiscoverArticleVideoEmbedViewHolder(view: View) : DiscoverArticleViewHolder(view) {
        val video: WebView
        val loadingLayout: View
        val cover: ImageView
        val btnFullScreen: ToggleButton
        val btnVideoCompleto: TextView
        init {
            video = view.findViewById(R.id.video)
            loadingLayout = view.findViewById(R.id.loadingLayout)
            cover = view.findViewById(R.id.coverImage)
            btnFullScreen = view.findViewById(R.id.btn_fullscreen)
            btnVideoCompleto = view.findViewById(R.id.btn_video_completo)
            applyWebViewSettings(video)
            video.setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    if (newProgress == 100) {
                        loadingLayout.visibility = View.GONE
                        video.visibility = View.VISIBLE
                    }
                    super.onProgressChanged(view, newProgress)
                }

                override fun getDefaultVideoPoster(): Bitmap? {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }

                override fun getVideoLoadingProgressView(): View? {
                    return loadingLayout
                }
            })

        }
    }


    /**
     * Holds only the ad container; filling it is left to onLoadAdv during bind.
     */
    open class DiscoverADVHolder(view: View) : DiscoverViewHolder(view) {

        val adv : AdView

        init {
            adv =view.findViewById(R.id.discover_containerAd)
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row itself; any unknown code
     * falls back to the plain article layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverArticleAdapter.DiscoverViewHolder {
        return when(viewType){
            DiscoverArticleAdapterType.LAYOUT_VIDEO->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.discover_article_video, parent, false)
                 DiscoverVideoViewHolder(view)
            }
            DiscoverArticleAdapterType.LAYOUT_ARTICLE->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.discover_article_item, parent, false)
                 DiscoverArticleViewHolder(view)
            }
            DiscoverArticleAdapterType.LAYOUT_ARTICLE_VIDEO_EMBED->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.discover_article_video_embed, parent, false)
                 DiscoverArticleVideoEmbedViewHolder(view)
            }
            DiscoverArticleAdapterType.LAYOUT_ADV->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.discover_article_adv, parent, false)
                return DiscoverADVHolder(view)
            }
            else->{
                val view = LayoutInflater.from(parent.context).inflate(R.layout.discover_article_item, parent, false)
                return DiscoverArticleViewHolder(view)
            }
        }
    }
    /**
     * Pauses the player of both video layouts when the row leaves the window; the casts hold
     * because each view type is always created with its matching holder class.
     */
    override fun onViewDetachedFromWindow(holder: DiscoverViewHolder) {
        when(holder.itemViewType){
            DiscoverArticleAdapterType.LAYOUT_VIDEO->{
                holder as DiscoverVideoViewHolder
                holder.video.onPause()
            }
            DiscoverArticleAdapterType.LAYOUT_ARTICLE_VIDEO_EMBED->{
                holder as DiscoverArticleVideoEmbedViewHolder
                holder.video.onPause()
            }
        }
        super.onViewDetachedFromWindow(holder)
    }
    /**
     * Resumes the player after super when a video row comes back into the window, pairing with the
     * pause on detach.
     */
    override fun onViewAttachedToWindow(holder: DiscoverViewHolder) {
        super.onViewAttachedToWindow(holder)
        when(holder.itemViewType){
            DiscoverArticleAdapterType.LAYOUT_VIDEO->{
                holder as DiscoverVideoViewHolder
                holder.video.onResume()
            }
            DiscoverArticleAdapterType.LAYOUT_ARTICLE_VIDEO_EMBED->{
                holder as DiscoverArticleVideoEmbedViewHolder
                holder.video.onResume()
            }
        }
    }
    /**
     * Examples: "Video" with sectionId "social" gives 0, "Video" with any other sectionId gives 2,
     * "Adv" gives 3, and any other type or a null entry gives 1. A "Video" entry whose onVideo is
     * null throws here.
     */
    override fun getItemViewType(position: Int): Int {
        val discover = discovers[position]
        return  when(discover?.__typename ){
            "Video" ->{
                if(discovers[position]!!.onVideo!!.sectionId=="social") DiscoverArticleAdapterType.LAYOUT_VIDEO else DiscoverArticleAdapterType.LAYOUT_ARTICLE_VIDEO_EMBED
            }
            "Adv" -> DiscoverArticleAdapterType.LAYOUT_ADV
            else -> DiscoverArticleAdapterType.LAYOUT_ARTICLE
        }
    }
    override fun onBindViewHolder(holder:DiscoverViewHolder, position: Int) {
        val discover = discovers[position]!!
        // Set on every bind because holders are recycled and the listener must capture the current
        // entry, not the one shown before.
        holder.btnShare?.setOnClickListener {
            onShare(discover)
        }
        when (holder.itemViewType) {
            DiscoverArticleAdapterType.LAYOUT_VIDEO -> {
                holder as DiscoverVideoViewHolder
                // The player URL is the Params embed prefix, then the video uuid, then
                // "?autoplay=1".
                holder.video.loadUrl(Params.DOTCOM__EMBED_URL + discover.onVideo!!.uuid + "?autoplay=1")
                holder.title.text = discover.onVideo!!.title!!.leafTitle
                // If the details panel is VISIBLE it gets the black_overlay tint and slides out;
                // if it is INVISIBLE it gets the ceruleanNew tint and slides in. A GONE panel
                // matches neither branch, so clicks do nothing.
                holder.btnDetails.setOnClickListener {
                    when (holder.articleDetailsContainer.visibility) {
                        View.VISIBLE -> {
                            holder.btnDetails.backgroundTintList = ColorStateList.valueOf(holder.view.context.resources.getColor(R.color.black_overlay, holder.view.context.theme))
                            toggle(false, holder.articleDetailsContainer, holder.container)
                        }
                        View.INVISIBLE -> {
                            holder.btnDetails.backgroundTintList = ColorStateList.valueOf(holder.view.context.resources.getColor(R.color.ceruleanNew, holder.view.context.theme))
                            toggle(true, holder.articleDetailsContainer, holder.container)
                        }
                    }
                }
                // Returning true consumes every touch on the panel, so touches there do not pass
                // through to the views behind it.
                holder.articleDetailsContainer.setOnTouchListener { v, event ->  true }
            }
            DiscoverArticleAdapterType.LAYOUT_ARTICLE -> {
                    holder as DiscoverArticleViewHolder
                    // With a square image, the placeholder is hidden and the image is loaded with
                    // full disk caching. Without one, any Glide request left on the recycled view
                    // is cleared, the image is emptied with resource 0 and the placeholder is
                    // shown again.
                    discover.onRecommendationItem!!.squareImage?.let {
                        holder.headerPlaceholder?.visibility = View.GONE
                        it.let {
                            Glide.with(holder.view)
                                    .load(it)
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                    .into(holder.headerImage!!)

                        }
                    }?:run {
                        Glide.with(holder.view).clear(holder.headerImage!!)
                        holder.headerImage!!.setImageResource(0)
                        holder.headerPlaceholder?.visibility = View.VISIBLE
                    }
                    // Badges are loaded with DiskCacheStrategy.NONE, so they are never written to
                    // the disk cache; a missing badge clears the recycled view the same way as the
                    // header.
                    discover.onRecommendationItem?.badgeImage?.let {
                       Glide.with(holder.view)
                               .load(it)
                               .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                               .into(holder.badgeImage!!)

                    }?:run {
                        Glide.with(holder.view).clear(holder.badgeImage!!)
                        holder.badgeImage!!.setImageResource(0)
                    }
                    holder.subtitle.text = discover.onRecommendationItem!!.subhead
                    holder.title.text = discover.onRecommendationItem!!.recommendation_title

                    // Author "X" with a date gives "X · " plus the converted date, a date alone
                    // gives just the converted date, and neither gives an empty string.
                    val subtext = "${
                        if (!discover.onRecommendationItem!!.author.isNullOrEmpty())
                            "${discover.onRecommendationItem!!.author} · " else ""}" +
                            "${
                            if (!discover.onRecommendationItem!!.date.isNullOrEmpty())
                                "${discover.onRecommendationItem!!.date?.isoDateToItalianDate()}" else ""}"
                    holder.articleAuthorAndDate?.text = subtext
                    // The click re-reads the list at the position captured during this bind.
                    holder.btnLeggi?.setOnClickListener {
                        onLeggi(discovers[position]!!)
                    }

            }
            DiscoverArticleAdapterType.LAYOUT_ARTICLE_VIDEO_EMBED -> {
                holder as DiscoverArticleVideoEmbedViewHolder
                // createdAt is parsed as epoch milliseconds and placed in the device's default
                // zone. For example "0" in a UTC zone gives day 1, "january" and 1970. A
                // non-numeric value makes toLong throw NumberFormatException.
                if(discover.onVideo!!.createdAt!=null){
                    val date = LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(discover.onVideo!!.createdAt!!.toLong()),
                            TimeZone.getDefault().toZoneId()
                    )
                    holder.articleDate?.run {
                        val day = date.dayOfMonth
                        // The Month enum name, such as JANUARY, is lowercased with Locale.ROOT so
                        // the result does not depend on the device language before
                        // convertMonthEnToIt gets it.
                        val month = date.month.toString().lowercase(Locale.ROOT)
                        val year = date.year

                        text = "$day ${month.convertMonthEnToIt()} $year"
                    }
                }
                holder.subtitle.text = discover.onVideo!!.subhead
                holder.title.text = discover.onVideo!!.title!!.leafTitle
                holder.btnFullScreen.setOnClickListener {
                    onVideoFullScreen(discover)
                }
                holder.btnVideoCompleto.setOnClickListener {
                    holder.video.onFinishTemporaryDetach()
                    onGoToSite(discover)
                }
                // The URL is loaded after the texts and listeners are set, using the same embed
                // prefix, uuid and autoplay suffix as the social video row.
                holder.video.loadUrl(Params.DOTCOM__EMBED_URL + discover.onVideo!!.uuid + "?autoplay=1")
            }
            DiscoverArticleAdapterType.LAYOUT_ADV->{
                holder as DiscoverADVHolder
                // The caller receives the position as well as the ad view, so it can tell ad slots
                // apart.
                onLoadAdv(holder.adv,position)
            }
        }
    }
    /**
     * Null entries count as rows too.
     */
    override fun getItemCount() = discovers.size
    /**
     * Slides the view in or out from the bottom over 600 ms. beginDelayedTransition must run
     * before the visibility change so the change is animated inside parent. Hiding uses INVISIBLE,
     * not GONE, because the details button's listener only reacts to VISIBLE or INVISIBLE; a GONE
     * panel would stop it responding.
     */
    private fun toggle(show: Boolean, view:View,parent: ViewGroup) {
        val transition = Slide(Gravity.BOTTOM)
        transition.duration = 600
        transition.addTarget(view)
        TransitionManager.beginDelayedTransition(parent, transition)
        view.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
