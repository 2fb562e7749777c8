package it.taldelix.android.archive

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.fragments.settings.MainSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The archive of past issues, reached from the landing, its editions menu, carousel dialog and downloaded copies. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArchiveTest {
    companion object {
        /**
         * The newsstand tab tapped, its landing's "Archivio" link tapped: the main edition's archive,
         * its grid laid out. One launch a test class: a home left from an earlier launch in the
         * process still gets its products and redraws its selected tab through the shared child manager.
         */
        fun openArchive(): S24Activity {
            AppDriver.launch()
            val home = AppDriver.next(S24Activity::class.java)
            AppDriver.tap(home.findViewById(R.id.tab1))
            assertTrue(AppDriver.idleUntil(20_000) { (home.findViewById<RecyclerView?>(R.id.carousel)?.adapter?.itemCount ?: 0) > 0 })
            AppDriver.tap(home.findViewById(R.id.archive_link_new_mask))
            assertTrue(AppDriver.idleUntil(20_000) { (home.findViewById<RecyclerView?>(R.id.archiveGridview)?.childCount ?: 0) == 3 })
            return home
        }

        /** The edition card tapped, then the editions menu's row named [edition]: the archive reloads with its issues. */
        fun chooseEdition(home: S24Activity, edition: String, issues: Int) {
            AppDriver.tap(home.findViewById(R.id.cardViewTestata))
            assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<ViewGroup?>(R.id.main_menu_content)?.childCount == 2 })
            val menu = home.findViewById<ViewGroup>(R.id.main_menu_content)
            assertEquals(listOf("Example Daily", "Supplemento Plus"), AppDriver.texts(menu))
            AppDriver.tap((0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.newspaperEdition) }.first { it.text == edition })
            val grid = home.findViewById<RecyclerView>(R.id.archiveGridview)
            assertTrue(AppDriver.idleUntil(10_000) { grid.adapter!!.itemCount == issues && grid.childCount == issues && home.findViewById<ViewGroup?>(R.id.main_menu_content) == null })
            assertEquals(edition, home.findViewById<TextView>(R.id.textViewTestata).text.toString())
        }
    }

    @Test
    fun editionsMenuCarouselBackAndDownloadedCopies() {
        // The landing's "Archivio" link lists the main edition's issues, each under its date (this year's without the year).
        val home = openArchive()
        val grid = home.findViewById<RecyclerView>(R.id.archiveGridview)
        assertEquals("Example Daily", home.findViewById<TextView>(R.id.textViewTestata).text.toString())
        val today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("d MMMM", java.util.Locale.ITALIAN))
        assertEquals(today, grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.grid_item_date).text.toString())

        // The editions menu lists the newspaper's editions; choosing one reloads the archive with its issues.
        chooseEdition(home, "Supplemento Plus", 1)
        chooseEdition(home, "Example Daily", 3)

        // A past issue opens the carousel dialog with its edition and date; its close button closes it.
        AppDriver.tap(grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.grid_cover_image))
        val dialog = home.findViewById<ViewGroup>(R.id.dialog_container)
        assertTrue(AppDriver.idleUntil(5_000) { dialog.findViewById<View?>(R.id.dialog_carousel)?.let { (it as RecyclerView).childCount > 0 } == true })
        val shown = AppDriver.texts(dialog)
        assertTrue(shown.contains("Example Daily") && shown.any { it.endsWith(java.time.Year.now().toString()) })
        AppDriver.tap(dialog.findViewById(R.id.edicola_dialog_close_button))
        assertEquals(View.GONE, dialog.visibility)

        // The editions menu stacked over the archive: system back closes only the menu, the archive stays.
        AppDriver.tap(home.findViewById(R.id.cardViewTestata))
        assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<View?>(R.id.main_menu_content)?.isShown == true })
        AppDriver.back(home)
        assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<View?>(R.id.main_menu_content) == null && home.findViewById<View?>(R.id.cardViewTestata)?.isShown == true })

        // System back from the archive does what its "Indietro" does: the landing with its own tabs; the home stays open.
        AppDriver.back(home)
        assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<View?>(R.id.cardViewTestata) == null && home.findViewById<View?>(R.id.carousel)?.isShown == true })
        val landingTabs = listOf("Quotidiano", "Prodotti", "Edicola", "Archivio")
        val tabs = { home.findViewById<TabLayout>(R.id.tabLayout).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } } }
        assertEquals(landingTabs, tabs())
        assertFalse(home.isFinishing)

        // The archive again: its "Scaricati" tab has no copy downloaded yet; "Indietro" returns to the landing.
        AppDriver.tap(home.findViewById(R.id.archive_link_new_mask))
        assertTrue(AppDriver.idleUntil(20_000) { home.findViewById<View?>(R.id.cardViewTestata)?.isShown == true })
        AppDriver.tap(home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view)
        assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<View?>(R.id.no_copies_layout)?.isShown == true })
        assertTrue("Nessuna copia scaricata" in AppDriver.texts(home.findViewById(R.id.no_copies_layout)))
        AppDriver.tap(home.findViewById(R.id.backButtonNew))
        assertTrue(AppDriver.idleUntil(10_000) { home.findViewById<View?>(R.id.no_copies_layout) == null && home.findViewById<View?>(R.id.carousel)?.isShown == true })
        assertFalse(home.isFinishing)

        // Then Profilo and Quotidiano: each tab opens its own screen, the landing with its own tabs; back there ends the home.
        AppDriver.tap(home.findViewById(R.id.tab5))
        assertTrue(AppDriver.idleUntil(5_000) { (home.supportFragmentManager.findFragmentById(R.id.root_framelayout) as? MainSettingsFragment)?.view?.isShown == true })
        AppDriver.tap(home.findViewById(R.id.tab1))
        assertTrue(AppDriver.idleUntil(10_000) { home.findViewById<View?>(R.id.carousel)?.isShown == true })
        AppDriver.idleUntil(2_000) { false } // its products come in and redraw the selected tab
        assertEquals(landingTabs, tabs())
        AppDriver.back(home)
        assertTrue(home.isFinishing)
    }
}
