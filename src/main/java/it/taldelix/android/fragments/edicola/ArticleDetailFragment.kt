package it.taldelix.android.fragments.edicola

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import it.taldelix.android.activities.R
import it.taldelix.android.graphql.DiscoverQuery

/**
 * Bottom sheet showing a discover item's page: the recommendation's url, else the video's.
 */
class ArticleDetailFragment(private val item: DiscoverQuery.Discover) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_article_detail, container, false)
        val webView = view.findViewById<WebView>(R.id.article_detail_webview)
        webView.settings.javaScriptEnabled = true
        (item.onRecommendationItem?.url ?: item.onVideo?.url)?.let { webView.loadUrl(it) }
        return view
    }
}
