package it.taldelix.android.home

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.fragments.BrowserFragment
import it.taldelix.android.fragments.edicola.DiscoverRootFragment
import it.taldelix.android.fragments.edicola.NewMainRootFragment
import it.taldelix.android.fragments.settings.MainSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /** J3: the bottom tabs open their screens; the conf service stores the paywall settings. */
    @Test
    fun bottomTabsOpenTheirScreens() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val shown = { home.supportFragmentManager.findFragmentById(R.id.root_framelayout) }
        for ((tab, type) in listOf(R.id.tab2 to BrowserFragment::class.java, R.id.tab3 to BrowserFragment::class.java,
                R.id.tab4 to DiscoverRootFragment::class.java, R.id.tab5 to MainSettingsFragment::class.java, R.id.tab1 to NewMainRootFragment::class.java)) {
            nav.selectedItemId = tab
            assertTrue(AppDriver.idleUntil(5_000) { type.isInstance(shown()) })
        }
        assertEquals(StubServer.ensureStarted() + "web/paywall", SharedPrefManager.getInstance(home).paywallUrl)
    }

    /** J5: the shop tab lists the books and a book opens its shop page. */
    @Test
    fun productsAndShop() {
        AppDriver.freshInstall()
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab1
        AppDriver.idleUntil { home.findViewById<View>(R.id.carousel) != null && home.findViewById<View>(R.id.tabLayout) != null }
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(2)!!.select()
        assertTrue(AppDriver.idleUntil(5_000) { "Guida alle tasse" in AppDriver.texts(home.findViewById(R.id.productListRecycler)) })
        val list = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.productListRecycler)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_cover).performClick()
        val shown = { home.supportFragmentManager.findFragmentById(R.id.root_framelayout) }
        assertTrue(AppDriver.idleUntil(5_000) { shown() is BrowserFragment })
        assertEquals(StubServer.ensureStarted() + "web/shop/libro-tasse", shown()!!.requireArguments().getString("BROWSER_URL"))
    }
}
