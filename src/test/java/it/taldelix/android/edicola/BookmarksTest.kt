package it.taldelix.android.edicola

import android.view.View
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.fragments.edicola.BookmarksFragment
import it.taldelix.android.model.Favorite
import it.taldelix.android.realm.RealmHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import taldalor.flipper.ArticleActivity
import taldalor.flipper.models.Timone
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Saved articles: the newsstand's bookmarks button lists them, opens one in the article screen, deletes one. */
@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    @Test
    fun savedArticlesOpenAndDelete() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        // A favourite as the article screen stores it.
        val issue = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
        val id = "S24_NAZ_${issue}_1"
        RealmHelper.insertFavorite(Favorite(JSONObject().put("uuid", 1).put("newspaper", "S24").put("edition", "NAZ")
            .put("issue", issue).put("titolo", "La manovra punta su crescita e lavoro").put("uniqueId", id).put("tipo", "digitalArticle"))) {}

        assertTrue(AppDriver.idleUntil { home.findViewById<View>(R.id.bookmarksButton) != null })
        home.findViewById<View>(R.id.bookmarksButton).performClick()
        lateinit var saved: BookmarksFragment
        assertTrue(AppDriver.idleUntil {
            home.supportFragmentManager.fragments.filterIsInstance<BookmarksFragment>().firstOrNull()?.also { saved = it }?.view != null
        })
        val view = saved.requireView()
        assertTrue(AppDriver.idleUntil { "La manovra punta su crescita e lavoro" in AppDriver.texts(view) })

        // Opening it fetches the issue's timone and starts the article screen on that article.
        view.findViewById<View>(R.id.clickableView).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var opened: android.content.Intent? = null
        assertTrue(AppDriver.idleUntil { app.nextStartedActivity?.takeIf { it.component?.className == ArticleActivity::class.java.name }?.also { opened = it } != null })
        assertEquals(1, opened!!.getIntExtra(ArticleActivity.ARTICLE_ID_KEY, 0))
        assertEquals(issue, (opened!!.getSerializableExtra(ArticleActivity.TIMONE_KEY) as Timone).issue)

        // Delete from the row's menu: the empty notice shows.
        view.findViewById<View>(R.id.optionButton).performClick()
        app.latestPopupWindow.contentView.findViewById<View>(R.id.deleteButton).performClick()
        assertTrue(AppDriver.idleUntil { view.findViewById<View>(R.id.layout_no_saved_articles).visibility == View.VISIBLE })
        assertEquals(null, RealmHelper.getFavorite(id))
    }
}
