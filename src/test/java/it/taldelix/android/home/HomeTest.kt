/*
 * Robolectric tests of the home activity: its bottom-tab navigation, the update and marketing
 * notices launched at start, and the shop tab's product list. Each test launches the app through
 * AppDriver while StubServer serves the remote data. Conf values set with StubServer.setConf
 * change what a launch does, and updateAndMarketingNotices clears its values in a finally block.
 * Screens started as separate activities are taken from the application shadow's queue of started
 * activities. They are then built with Robolectric so their views can be tapped.
 */
package it.taldelix.android.home

import android.view.View
import com.google.android.material.tabs.TabLayout
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.fragments.BrowserFragment
import it.taldelix.android.fragments.edicola.DiscoverRootFragment
import it.taldelix.android.fragments.edicola.NewMainRootFragment
import it.taldelix.android.fragments.settings.MainSettingsFragment
import android.content.Intent
import android.widget.TextView
import org.robolectric.Robolectric
import it.taldelix.android.activities.MarketingActivity
import it.taldelix.android.activities.UpdateActivity
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    /** The bottom tabs open their screens; the conf service stores the paywall settings. */
    @Test
    fun bottomTabsOpenTheirScreens() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        // Evaluated again on each call, since every tab tap swaps the fragment in
        // root_framelayout.
        val shown = { home.supportFragmentManager.findFragmentById(R.id.root_framelayout) }
        // Pairs each bottom tab with the fragment type root_framelayout must hold after its tap.
        // The list ends on tab1, so the home finishes back on the newsstand root.
        for ((tab, type) in listOf(R.id.tab2 to BrowserFragment::class.java, R.id.tab3 to BrowserFragment::class.java,
                R.id.tab4 to DiscoverRootFragment::class.java, R.id.tab5 to MainSettingsFragment::class.java, R.id.tab1 to NewMainRootFragment::class.java)) {
            AppDriver.tap(home.findViewById(tab))
            assertTrue(AppDriver.idleUntil(5_000) { type.isInstance(shown()) })
        }
        // The paywall URL in preferences comes from the conf service, so it is the stub server's
        // base followed by web/paywall.
        assertEquals(StubServer.ensureStarted() + "web/paywall", SharedPrefManager.getInstance(home).paywallUrl)
    }

    /** The app's screens started in the next seconds (at least [count] of them), by class name. */
    private fun startedScreens(count: Int): Map<String, Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val found = mutableMapOf<String, Intent>()
        // Drains the queue: generateSequence stops at the first null from nextStartedActivity.
        // Intents are keyed by component class, so a later start of the same screen replaces an
        // earlier one, and intents without a component are dropped.
        val collect = { generateSequence { app.nextStartedActivity }.forEach { i -> i.component?.let { found[it.className] = i } } }
        // Stops once count distinct screens are seen, or after 20,000 ms.
        AppDriver.idleUntil(20_000) { collect(); found.size >= count }
        // This second wait never succeeds, so it keeps collecting for 2,000 ms more; screens
        // started after the count was reached still get into the map. The second launch relies on
        // this to show that no update screen follows.
        AppDriver.idleUntil(2_000) { collect(); false }
        return found
    }

    /** With the conf service's notices on, the update screen, then the marketing screen; the update one shows once a week. */
    @Test
    fun updateAndMarketingNotices() {
        // Seconds since the epoch: the marketing window runs from 60 s ago to 3,600 s ahead, so it
        // is open during the test.
        val now = System.currentTimeMillis() / 1000
        val conf = mapOf("app_update_box_enabled" to "true", "app_update_box_version" to "99.0",
            "notifica_marketing_valid_from" to "${now - 60}", "notifica_marketing_valid_to" to "${now + 3600}")
        conf.forEach { (name, value) -> StubServer.setConf(name, value) }
        try {
            AppDriver.launch()
            AppDriver.next(S24Activity::class.java)
            // Both notices arrive only as intents, so each screen is built from its captured
            // intent below and sees the extras the home gave it.
            val notices = startedScreens(2)
            assertTrue(notices.keys.containsAll(listOf(UpdateActivity::class.java.name, MarketingActivity::class.java.name)))
            val update = Robolectric.buildActivity(UpdateActivity::class.java, notices[UpdateActivity::class.java.name]).setup().get()
            assertEquals("E' disponibile una nuova versione", update.findViewById<TextView>(R.id.updateMessage).text.toString())
            // Postponing finishes the update screen.
            AppDriver.tap(update.findViewById(R.id.button_postpone))
            assertTrue(update.isFinishing)
            val marketing = Robolectric.buildActivity(MarketingActivity::class.java, notices[MarketingActivity::class.java.name]).setup().get()
            val shown = AppDriver.texts(marketing.window.decorView)
            assertTrue(shown.containsAll(listOf("Abbonati al quotidiano", "Il primo mese a un euro", "Scopri l'offerta")))
            // The marketing screen's link starts the browser on the paywall URL that the conf
            // service provides.
            AppDriver.tap(marketing.findViewById(R.id.button_link1))
            val browser = shadowOf(marketing).nextStartedActivity
            assertEquals(StubServer.ensureStarted() + "web/paywall", browser.getStringExtra("BROWSER_URL"))

            // Launched again: the marketing notice only, the update one having shown this week.
            AppDriver.launch()
            AppDriver.next(S24Activity::class.java)
            // Waits for one screen and then collects for a further 2 s, so a late update screen
            // would still appear in again.
            val again = startedScreens(1).keys
            assertTrue(MarketingActivity::class.java.name in again && UpdateActivity::class.java.name !in again)
        } finally {
            // Runs even when an assertion fails, and setting each name to null removes the
            // override, so later tests get the default conf.
            conf.keys.forEach { StubServer.setConf(it, null) }
        }
    }

    /** The shop tab lists the books with their month and a book opens its shop page. */
    @Test
    fun productsAndShop() {
        AppDriver.freshInstall()
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.tap(home.findViewById(R.id.tab1))
        // Waits until the newsstand's carousel and tab layout exist, before the tab layout is
        // read.
        AppDriver.idleUntil { home.findViewById<View>(R.id.carousel) != null && home.findViewById<View>(R.id.tabLayout) != null }
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        // The tab at index 2 of the newsstand's tab layout holds the book list.
        AppDriver.tap(tabs.getTabAt(2)!!.view)
        assertTrue(AppDriver.idleUntil(5_000) { AppDriver.texts(home.findViewById(R.id.productListRecycler)).containsAll(listOf("Guida alle tasse", "Gennaio 2024")) })
        val list = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.productListRecycler)
        // Tapping the first row's cover puts a BrowserFragment in root_framelayout, with the
        // book's shop page as its BROWSER_URL argument.
        AppDriver.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.item_cover))
        val shown = { home.supportFragmentManager.findFragmentById(R.id.root_framelayout) }
        assertTrue(AppDriver.idleUntil(5_000) { shown() is BrowserFragment })
        assertEquals(StubServer.ensureStarted() + "web/shop/libro-tasse", shown()!!.requireArguments().getString("BROWSER_URL"))
    }
}
