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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import taldalor.flipper.ArticleActivity
import taldalor.flipper.models.Timone
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Saved articles: the newsstand's bookmarks button lists them, opens one in the article screen, deletes one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookmarksTest {
    @Test
    fun savedArticlesOpenAndDelete() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.tap(home.findViewById(R.id.tab1))
        // A favourite as the article screen stores it.
        val issue = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
        val id = "S24_NAZ_${issue}_1"
        RealmHelper.insertFavorite(Favorite(JSONObject().put("uuid", 1).put("newspaper", "S24").put("edition", "NAZ")
            .put("issue", issue).put("titolo", "La manovra punta su crescita e lavoro").put("uniqueId", id).put("tipo", "digitalArticle"))) {}

        assertTrue(AppDriver.idleUntil { home.findViewById<View>(R.id.bookmarksButton) != null })
        // The header's word "Salvati" is part of its button: a tap on the word opens them.
        val word = ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "Salvati", View.FIND_VIEWS_WITH_TEXT) }
        AppDriver.tap(word.single { it.isShown })
        lateinit var saved: BookmarksFragment
        assertTrue(AppDriver.idleUntil {
            home.supportFragmentManager.fragments.filterIsInstance<BookmarksFragment>().firstOrNull()?.also { saved = it }?.view != null
        })
        val view = saved.requireView()
        val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.savedArticlesList)
        assertTrue(AppDriver.idleUntil { list.findViewHolderForAdapterPosition(0)?.let { "La manovra punta su crescita e lavoro" in AppDriver.texts(it.itemView) } == true })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView

        // Opening it fetches the issue's timone and starts the article screen on that article.
        AppDriver.tap(row.findViewById(R.id.clickableView))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var opened: android.content.Intent? = null
        assertTrue(AppDriver.idleUntil { app.nextStartedActivity?.takeIf { it.component?.className == ArticleActivity::class.java.name }?.also { opened = it } != null })
        assertEquals(1, opened!!.getIntExtra(ArticleActivity.ARTICLE_ID_KEY, 0))
        assertEquals(issue, (opened!!.getSerializableExtra(ArticleActivity.TIMONE_KEY) as Timone).issue)

        // Delete from the row's menu: the empty notice shows.
        AppDriver.tap(row.findViewById(R.id.optionButton))
        AppDriver.tap(app.latestPopupWindow.contentView.findViewById(R.id.deleteButton))
        assertTrue(AppDriver.idleUntil { view.findViewById<View>(R.id.layout_no_saved_articles).isShown })
        assertTrue("Nessun articolo salvato" in AppDriver.texts(view))
        assertEquals(null, RealmHelper.getFavorite(id))

        // System back closes the saved articles, back to the landing; the home stays open.
        AppDriver.back(home)
        assertTrue(AppDriver.idleUntil(5_000) { saved.view == null && home.findViewById<View?>(R.id.carousel)?.isShown == true })
        assertTrue(!home.isFinishing)
    }
}
