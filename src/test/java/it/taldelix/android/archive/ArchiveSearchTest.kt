package it.taldelix.android.archive

import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.fragments.edicola.archive.search.SearchFragment
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import taldalor.flipper.SfogliatoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Searching the archive, from the archive of a supplement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArchiveSearchTest {
    @Test
    fun searchTheArchive() {
        val home = ArchiveTest.openArchive()
        ArchiveTest.chooseEdition(home, "Supplemento Plus", 1)
        AppDriver.tap(home.findViewById(R.id.searchButton))
        AppDriver.idleUntil(2_000) { home.supportFragmentManager.fragments.any { it is SearchFragment && it.view?.isShown == true } }
        val search = home.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first().requireView()
        val grid = search.findViewById<GridView>(R.id.archiveSearchResultsGridview)

        // No issue holds the word: the message names it.
        search.findViewById<EditText>(R.id.archiveSearch).setText("astronave")
        AppDriver.tap(search.findViewById(R.id.searchButton))
        assertTrue(AppDriver.idleUntil(10_000) { search.findViewById<View>(R.id.searchNoResultsContainer).isShown })
        assertEquals("astronave", search.findViewById<TextView>(R.id.searchNoResultsKeys).text.toString())

        // A word of the supplement: its issue, and in it the article.
        search.findViewById<EditText>(R.id.archiveSearch).setText("bonus")
        AppDriver.tap(search.findViewById(R.id.searchButton))
        assertTrue(AppDriver.idleUntil(10_000) { grid.isShown && grid.childCount == 1 })
        AppDriver.tap(grid.getChildAt(0))
        assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<View?>(R.id.archiveSearchResultsList)?.isShown == true })
        assertTrue(AppDriver.texts(home.findViewById(R.id.archiveSearchResultsList)).contains("Guida ai bonus per la casa"))
        assertEquals("Supplemento Plus", home.findViewById<TextView>(R.id.articles_list_issue_edition).text.toString())

        // The article runs the access check as a cover does: logged out, the refusal dialog; its "Accedi" logs in.
        val article = { AppDriver.row(home.findViewById(R.id.archiveSearchResultsList), "Guida ai bonus per la casa") }
        AppDriver.tap(article())
        val denied = AppDriver.logInFromRefusal("mario.rossi", "Edicola2024")

        // With the issue bought, the article's page opens in the reader.
        StubServer.addPurchase("mario.rossi", "1-ext", null)
        AppDriver.tap(article())
        assertTrue(AppDriver.idleUntil(20_000) { ShadowDialog.getLatestDialog() !== denied })
        AppDriver.acceptDisclaimer(denied)
        assertTrue(AppDriver.idleUntil(60_000) { home.supportFragmentManager.findFragmentById(R.id.root_framelayout) is SfogliatoreFragment })
    }
}
