package it.taldelix.android.archive

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.fragments.edicola.archive.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: the archive of past issues, reached from a supplement of the landing. */
@RunWith(RobolectricTestRunner::class)
class ArchiveTest {
    private lateinit var home: S24Activity

    private fun grid() = home.findViewById<RecyclerView>(R.id.archiveGridview)!!

    /** The landing's first supplement, its archive button tapped. */
    private fun archive() {
        AppDriver.launch()
        home = AppDriver.next(S24Activity::class.java)
        assertTrue(AppDriver.idleUntil(20_000) { (home.findViewById<RecyclerView?>(R.id.new_landing_recycler_insert)?.childCount ?: 0) > 0 })
        home.findViewById<RecyclerView>(R.id.new_landing_recycler_insert)!!.getChildAt(0).findViewById<View>(R.id.row_insert_archive_mask).performClick()
        assertTrue(AppDriver.idleUntil(20_000) { (home.findViewById<RecyclerView?>(R.id.archiveGridview)?.childCount ?: 0) > 0 })
    }

    @Test
    fun searchTheArchive() {
        archive()
        home.findViewById<View>(R.id.searchButton).performClick()
        AppDriver.idleUntil(2_000) { home.supportFragmentManager.fragments.any { it is SearchFragment } }
        val search = home.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first().requireView()
        val grid = search.findViewById<GridView>(R.id.archiveSearchResultsGridview)

        // No issue holds the word: the message names it.
        search.findViewById<EditText>(R.id.archiveSearch).setText("astronave")
        search.findViewById<View>(R.id.searchButton).performClick()
        assertTrue(AppDriver.idleUntil(10_000) { search.findViewById<View>(R.id.searchNoResultsContainer).isShown })
        assertEquals("astronave", search.findViewById<TextView>(R.id.searchNoResultsKeys).text.toString())

        // A word of the supplement: its issue, and in it the article.
        search.findViewById<EditText>(R.id.archiveSearch).setText("bonus")
        search.findViewById<View>(R.id.searchButton).performClick()
        assertTrue(AppDriver.idleUntil(10_000) { grid.isShown && grid.childCount == 1 })
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<View?>(R.id.archiveSearchResultsList)?.isShown == true })
        assertTrue(AppDriver.texts(home.findViewById(R.id.archiveSearchResultsList)).contains("Guida ai bonus per la casa"))
        assertEquals("Supplemento Plus", home.findViewById<TextView>(R.id.articles_list_issue_edition).text.toString())
    }
}
