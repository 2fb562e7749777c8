package it.taldelix.android.fragments.edicola

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import it.taldelix.android.activities.R
import it.taldelix.android.graphql.DiscoverQuery

/**
 * Bottom sheet showing a discover item's page: the recommendation's url, else the video's. The url
 * is kept in the arguments, so the sheet the system recreates (after a rotation) shows it again.
 */
class ArticleDetailFragment() : BottomSheetDialogFragment() {

    constructor(item: DiscoverQuery.Discover) : this() {
        arguments = bundleOf(URL to (item.onRecommendationItem?.url ?: item.onVideo?.url))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_article_detail, container, false)
        val webView = view.findViewById<WebView>(R.id.article_detail_webview)
        webView.settings.javaScriptEnabled = true
        arguments?.getString(URL)?.let { webView.loadUrl(it) }
        return view
    }

    private companion object {
        const val URL = "url"
    }
}
