package it.taldelix.android.archive

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: the archive of past issues, reached from the landing, its editions menu and carousel dialog. */
@RunWith(RobolectricTestRunner::class)
class ArchiveTest {
    companion object {
        /**
         * The landing's first supplement, its archive button tapped. One launch a test class: a
         * home left from an earlier launch in the process still gets its products and redraws its
         * selected tab through the shared child manager.
         */
        fun openArchive(): S24Activity {
            AppDriver.launch()
            val home = AppDriver.next(S24Activity::class.java)
            assertTrue(AppDriver.idleUntil(20_000) { (home.findViewById<RecyclerView?>(R.id.new_landing_recycler_insert)?.childCount ?: 0) > 0 })
            home.findViewById<RecyclerView>(R.id.new_landing_recycler_insert)!!.getChildAt(0).findViewById<View>(R.id.row_insert_archive_mask).performClick()
            assertTrue(AppDriver.idleUntil(20_000) { (home.findViewById<RecyclerView?>(R.id.archiveGridview)?.childCount ?: 0) > 0 })
            return home
        }
    }

    @Test
    fun editionsMenuAndCarouselOfAPastIssue() {
        // The landing's "Archivio" link lists the main edition's issues, each under its date (this year's without the year).
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        assertTrue(AppDriver.idleUntil(20_000) { (home.findViewById<RecyclerView?>(R.id.carousel)?.adapter?.itemCount ?: 0) > 0 })
        home.findViewById<View>(R.id.archive_link_new_mask).performClick()
        assertTrue(AppDriver.idleUntil(20_000) { (home.findViewById<RecyclerView?>(R.id.archiveGridview)?.childCount ?: 0) == 3 })
        val grid = home.findViewById<RecyclerView>(R.id.archiveGridview)!!
        assertEquals("Example Daily", home.findViewById<TextView>(R.id.textViewTestata).text.toString())
        val today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("d MMMM", java.util.Locale.ITALIAN))
        assertEquals(today, grid.getChildAt(0).findViewById<TextView>(R.id.grid_item_date).text.toString())

        // The editions menu lists the newspaper's editions; choosing one reloads the archive with its issues.
        home.findViewById<View>(R.id.cardViewTestata).performClick()
        assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<ViewGroup?>(R.id.main_menu_content)?.childCount == 2 })
        val menu = home.findViewById<ViewGroup>(R.id.main_menu_content)
        assertEquals(listOf("Example Daily", "Supplemento Plus"), AppDriver.texts(menu))
        menu.getChildAt(1).findViewById<View>(R.id.newspaperEdition).performClick()
        assertTrue(AppDriver.idleUntil(10_000) { grid.adapter!!.itemCount == 1 && home.findViewById<ViewGroup?>(R.id.main_menu_content) == null })
        assertEquals("Supplemento Plus", home.findViewById<TextView>(R.id.textViewTestata).text.toString())

        // A past issue opens the carousel dialog with its date and inserts.
        home.findViewById<View>(R.id.cardViewTestata).performClick()
        assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<ViewGroup?>(R.id.main_menu_content)?.childCount == 2 })
        home.findViewById<ViewGroup>(R.id.main_menu_content).getChildAt(0).findViewById<View>(R.id.newspaperEdition).performClick()
        assertTrue(AppDriver.idleUntil(10_000) { grid.adapter!!.itemCount == 3 && home.findViewById<ViewGroup?>(R.id.main_menu_content) == null })
        AppDriver.idleUntil(2_000) { false }
        grid.getChildAt(2).findViewById<View>(R.id.grid_cover_image).performClick()
        val dialog = home.findViewById<ViewGroup>(R.id.dialog_container)
        assertEquals(View.VISIBLE, dialog.visibility)
        val shown = AppDriver.texts(dialog)
        assertTrue(shown.contains("Example Daily") && shown.any { it.endsWith(java.time.Year.now().toString()) })
    }
}
