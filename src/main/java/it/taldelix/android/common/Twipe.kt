package it.taldelix.android.common

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper

import taldalor.flipper.models.Article
import taldalor.flipper.models.Timone
import taldalor.flipper.models.twipe.GeometryData

/**
 * Reading analytics of the digital edition: every event goes to the log with the issue it belongs
 * to, the page, the visible rects and the articles on the page.
 */
class Twipe(context: Context) {

    enum class Events {
        OPEN_ARTICLE, CLOSE_ARTICLE, OPEN_NEWSPAPER, CLOSE_NEWSPAPER, GO_TO_PAGE, PAN_ON_PAGE,
        ZOOM_ON_PAGE, APP_TO_BACKGROUND, APP_TO_FOREGROUND
    }

    interface TwipeCallback {
        fun onLoadFinished()
    }

    /** The tracker is ready at once; the callback runs on the main thread after the caller's code. */
    fun init(callback: TwipeCallback): Twipe {
        Handler(Looper.getMainLooper()).post { callback.onLoadFinished() }
        return this
    }

    fun track(event: Events, timone: Timone) {
        log(event, timone, "")
    }

    fun trackAction(event: Events, timone: Timone, pageId: Int, rects: List<Rect>, geometries: List<List<GeometryData>>) {
        val articles = geometries.map { page -> page.map { it.geometryElement.article_id } }
        log(event, timone, " page=$pageId rects=${rects.map { it.toShortString() }} articles=$articles")
    }

    fun trackArticle(event: Events, timone: Timone, articleId: Int, article: Article) {
        log(event, timone, " article=$articleId headline=${article.elements.get(Article.HEADLINE)}")
    }

    private fun log(event: Events, timone: Timone, details: String) {
        S24Log.i(TAG, "$event ${timone.newspaper}/${timone.edition}/${timone.issue}$details")
    }

    companion object {
        private const val TAG = "Twipe"
    }
}
