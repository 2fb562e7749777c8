/*
 * Robolectric tests that drive the home activity through AppDriver into the discover section's
 * sub-tabs and check what each page shows or starts. Every test goes through openPage. It launches
 * the app, taps the bottom tab, picks a sub-tab by its title, then waits until a child fragment of
 * the wanted type, under the fragment in root_framelayout, has a view. The activity reached this
 * way stays in the home field, so test bodies can look up views and fragments on it after openPage
 * returns. Assertions read WebView URLs through Robolectric shadows and visible texts through
 * AppDriver.texts.
 */
package it.taldelix.android.discover

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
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
import it.taldelix.android.viewModels.LiveUpdateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The discover tab (home tab4): live updates and the video screen, the discover feed and its sheet, the brief. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoverTabTest {
    /**
     * Set by openPage on every call; it is lateinit, so reading it before any openPage call
     * throws.
     */
    private lateinit var home: S24Activity

    /** From the launcher, a tap on the bottom bar's discover tab, then on the sub-tab titled [title]; gives its page fragment. */
    private inline fun <reified F : Fragment> openPage(title: String, beforeTab: () -> Unit = {}): F {
        AppDriver.launch()
        home = AppDriver.next(S24Activity::class.java)
        beforeTab()
        AppDriver.tap(home.findViewById<View>(R.id.tab4))
        // The condition never holds, so this call only gives the discover root up to 3,000 ms of
        // work before its tab layout is read.
        AppDriver.idleUntil(3_000) { false }
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        AppDriver.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.view)
        AppDriver.settle(home.findViewById(R.id.viewpagerDiscover))
        // The pages are children of the fragment held in root_framelayout, so they are searched in
        // its childFragmentManager, not in the activity's own manager.
        val root = home.supportFragmentManager.findFragmentById(R.id.root_framelayout)!!
        lateinit var page: F
        // The also inside the predicate captures the first matching fragment, so the returned page
        // is the same instance whose view was checked. On a timeout, assertTrue fails before the
        // uninitialized page could be read.
        assertTrue(AppDriver.idleUntil { root.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.also { page = it }?.view != null })
        return page
    }

    private fun texts(f: Fragment) = AppDriver.texts(f.requireView())

    @Test
    fun liveUpdatesOpenTheVideoScreen() {
        val live = openPage<LiveFragment>("Live")
        // Waits for the list to load; its first row is the video item, which the refresh below
        // removes.
        assertTrue(AppDriver.idleUntil { "La conferenza sulla manovra" in texts(live) })
        val rows = live.requireView().findViewById<RecyclerView>(R.id.rv_live_articles)
        // The expected URL is the embed base, then the video id, then autoplay=1.
        AppDriver.tap(AppDriver.row(rows, "La conferenza sulla manovra").findViewById(R.id.btn_fullscreen))
        val video = AppDriver.next(VideoWebViewActivity::class.java)
        assertEquals("${Params.DOTCOM__EMBED_URL}vid-201?autoplay=1",
            shadowOf(video.findViewById<WebView>(R.id.video)).lastLoadedUrl)
        AppDriver.tap(video.findViewById(R.id.btnExit))
        assertTrue(video.isFinishing)

        // The live article lists its updates under its texts; "Aggiornamenti" shows them all, and a tap opens the last one.
        val article = AppDriver.row(rows, "Manovra, cosa cambia per le famiglie")
        AppDriver.tap(article.findViewById(R.id.btn_aggiornamenti))
        // Gives the expanded updates list 500 ms to lay out before its rows are read.
        AppDriver.idleUntil(500) { false }
        // Position 2 is the third update. findViewHolderForAdapterPosition returns null for a row
        // that is not laid out, so the !! fails the test here.
        val last = article.findViewById<RecyclerView>(R.id.article_updates).findViewHolderForAdapterPosition(2)!!.itemView
        assertTrue("Si apre la seduta" in AppDriver.texts(last))
        AppDriver.tap(last)
        assertEquals(View.GONE, last.findViewById<View>(R.id.btn_continue).visibility)

        // A refresh whose list no longer has the video shows the new list: the article alone.
        val lives = ViewModelProvider(live)[LiveUpdateViewModel::class.java].livesLiveData as MutableLiveData
        // Setting the view model's LiveData value hands the fragment's observer a new list; the
        // cast throws if livesLiveData is not mutable at runtime. drop(1) removes the first entry,
        // the video.
        lives.value = lives.value!!.drop(1)
        // Scrolls back to the top so that the remaining row is laid out and its text can be read.
        rows.scrollToPosition(0)
        AppDriver.idleUntil(1_000) { false }
        assertFalse("La conferenza sulla manovra" in texts(live))
        assertTrue("Manovra, cosa cambia per le famiglie" in texts(live))
    }

    @Test
    fun discoverFeedOpensTheArticleSheet() {
        val discover = openPage<DiscoverFragment>("Discover")
        assertTrue(AppDriver.idleUntil { "Tasse, il calendario delle scadenze" in texts(discover) })
        val rows = discover.requireView().findViewById<RecyclerView>(R.id.rv_discover_articles)
        // btn_leggi opens the sheet in the activity's own fragment manager, which is why the wait
        // below searches home.supportFragmentManager.
        AppDriver.tap(AppDriver.row(rows, "Tasse, il calendario delle scadenze").findViewById(R.id.btn_leggi))
        lateinit var sheet: ArticleDetailFragment
        assertTrue(AppDriver.idleUntil {
            home.supportFragmentManager.fragments.filterIsInstance<ArticleDetailFragment>().firstOrNull()?.also { sheet = it }?.view != null
        })
        // Takes the sheet as a parameter, so the same check also runs on the restored activity's
        // instance.
        fun page(sheet: ArticleDetailFragment) = shadowOf(sheet.requireView().findViewById<WebView>(R.id.article_detail_webview)).lastLoadedUrl
        assertEquals("${Params.DU_ENDPOINT_URL}articoli/scadenze", page(sheet))

        // Restored from its saved state (a rotation, a process restart), the home shows the same sheet.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, it) }
        // A second S24Activity, built with the same intent and created from that bundle, rebuilds
        // the fragments recorded in it.
        val restored = Robolectric.buildActivity(S24Activity::class.java, home.intent).setup(state).get()
        AppDriver.idleUntil(1_000) { false }
        // single() also fails if the restore produced two sheets.
        val again = restored.supportFragmentManager.fragments.filterIsInstance<ArticleDetailFragment>().single()
        assertEquals("${Params.DU_ENDPOINT_URL}articoli/scadenze", page(again))
    }

    @Test
    fun briefShowsItsPage() {
        val brief = openPage<BriefFragment>("Brief")
        assertEquals(Params.BRIEF_HOMEPAGE_URL, shadowOf(brief.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(View.GONE, brief.requireView().findViewById<View>(R.id.errorLayout).visibility)
    }

    /** Without a network the brief says so instead of showing a blank page. */
    @Test
    fun briefOfflineShowsTheError() {
        val brief = openPage<BriefFragment>("Brief") {
            val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With a null active network the ConnectivityManager reports no connection; this is
            // set in beforeTab, so it already holds when the brief page loads.
            shadowOf(cm).setActiveNetworkInfo(null)
        }
        assertTrue(AppDriver.idleUntil { home.getString(R.string.generic_error_message) in texts(brief) })
    }
}
