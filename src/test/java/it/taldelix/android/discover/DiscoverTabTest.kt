package it.taldelix.android.discover

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import it.taldelix.android.AppDriver
import it.taldelix.android.Params
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.VideoWebViewActivity
import it.taldelix.android.fragments.edicola.ArticleDetailFragment
import it.taldelix.android.fragments.edicola.BriefFragment
import it.taldelix.android.fragments.edicola.DiscoverFragment
import it.taldelix.android.fragments.edicola.LiveFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The discover tab (home tab4): live updates and the video screen, the discover feed and its sheet, the brief. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoverTabTest {
    private lateinit var home: S24Activity

    /** From the launcher to the discover tab, then the sub-tab titled [title]; gives its page fragment. */
    private inline fun <reified F : Fragment> openPage(title: String): F {
        AppDriver.launch()
        home = AppDriver.next(S24Activity::class.java)
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab4
        AppDriver.idleUntil(3_000) { false }
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        val root = home.supportFragmentManager.findFragmentById(R.id.root_framelayout)!!
        lateinit var page: F
        assertTrue(AppDriver.idleUntil { root.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.also { page = it }?.view != null })
        return page
    }

    private fun texts(f: Fragment) = AppDriver.texts(f.requireView())

    @Test
    fun liveUpdatesOpenTheVideoScreen() {
        val live = openPage<LiveFragment>("Live")
        assertTrue(AppDriver.idleUntil { "La conferenza sulla manovra" in texts(live) })
        live.requireView().findViewById<View>(R.id.btn_fullscreen).performClick()
        val video = AppDriver.next(VideoWebViewActivity::class.java)
        assertEquals("${Params.DOTCOM__EMBED_URL}vid-201?autoplay=1",
            shadowOf(video.findViewById<WebView>(R.id.video)).lastLoadedUrl)
        video.findViewById<View>(R.id.btnExit).performClick()
        assertTrue(video.isFinishing)
    }

    @Test
    fun discoverFeedOpensTheArticleSheet() {
        val discover = openPage<DiscoverFragment>("Discover")
        assertTrue(AppDriver.idleUntil { "Tasse, il calendario delle scadenze" in texts(discover) })
        discover.requireView().findViewById<View>(R.id.btn_leggi).performClick()
        lateinit var sheet: ArticleDetailFragment
        assertTrue(AppDriver.idleUntil {
            home.supportFragmentManager.fragments.filterIsInstance<ArticleDetailFragment>().firstOrNull()?.also { sheet = it }?.view != null
        })
        assertEquals("${Params.DU_ENDPOINT_URL}articoli/scadenze",
            shadowOf(sheet.requireView().findViewById<WebView>(R.id.article_detail_webview)).lastLoadedUrl)
    }

    @Test
    fun briefShowsItsPage() {
        val brief = openPage<BriefFragment>("Brief")
        assertEquals(Params.BRIEF_HOMEPAGE_URL, shadowOf(brief.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(View.GONE, brief.requireView().findViewById<View>(R.id.errorLayout).visibility)
    }
}
