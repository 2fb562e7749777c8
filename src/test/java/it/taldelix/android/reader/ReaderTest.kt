package it.taldelix.android.reader

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.realm.RealmHelper
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import taldalor.flipper.ArticleActivity
import taldalor.flipper.Index.IndexActivity
import taldalor.flipper.SfogliatoreFragment
import taldalor.pager.FlipperAdapter
import taldalor.flipper.ricerca.SfoglioSearchActivity

/** A cover of the landing opens today's issue in the page-flip reader; its menu, index and search; the downloaded copies. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderTest {
    private lateinit var home: S24Activity

    private fun fragments(f: FragmentManager): List<Fragment> = f.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    private fun reader() = fragments(home.supportFragmentManager).filterIsInstance<SfogliatoreFragment>().firstOrNull()

    /** The home, its landing carousel of today's covers filled. */
    private fun cover(): android.view.View {
        AppDriver.launch()
        home = AppDriver.next(S24Activity::class.java)
        assertTrue(AppDriver.idleUntil(20_000) { (home.findViewById<RecyclerView?>(R.id.carousel)?.childCount ?: 0) > 0 })
        return home.findViewById<RecyclerView>(R.id.carousel).getChildAt(0)
    }

    /** Logged in with today's issue purchased, the issue open in the reader (another user than the first test's: the server keeps the disclaimer accepted). */
    private fun purchasedIssue(): SfogliatoreFragment {
        cover()
        AppDriver.logIn(home, "mario.rossi", "Edicola2024")
        StubServer.addPurchase("mario.rossi", "1-ext", null)
        AppDriver.openTodaysIssue(home)
        return reader()!!
    }

    private fun label() = home.findViewById<TextView>(R.id.currentPageLabel).text.toString()

    /** A finger's swipe from right to left across the middle of [v], through its window. */
    private fun swipeLeft(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val y = at[1] + v.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        val steps = 10
        for (i in 0..steps + 1) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; steps + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val x = at[0] + v.width * (0.9f - 0.8f * minOf(i, steps) / steps)
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, x, y, 0))
        }
        AppDriver.idleUntil(1_000) { false }
    }

    /** [word] shows on the window inside [button]'s area, where the button lies over it. */
    private fun wordOn(button: View, word: String): Boolean {
        val area = android.graphics.Rect().also { button.getGlobalVisibleRect(it) }
        fun inside(v: View): Boolean = if (v is android.view.ViewGroup) (0 until v.childCount).any { inside(v.getChildAt(it)) }
            else v is TextView && v.isShown && v.text.toString() == word && android.graphics.Rect().also { v.getGlobalVisibleRect(it) }.let { area.contains(it) }
        return inside(button.rootView)
    }

    /** Two quick taps at [v]'s centre, as a finger gives them. */
    private fun doubleTap(v: View) {
        val t = android.os.SystemClock.uptimeMillis()
        for ((at, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP))
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, v.width / 2f, v.height / 2f, 0))
    }

    /** The reader's menu entry [button] opens [screen]. */
    private fun <T : android.app.Activity> menu(button: Int, screen: Class<T>): T {
        purchasedIssue()
        AppDriver.tap(home.findViewById(R.id.kebabButton))
        AppDriver.tap(home.findViewById(button))
        return AppDriver.next(screen)
    }

    /** The article screen started from [from], with its article id. */
    private fun articleStarted(from: android.app.Activity): Int {
        val started = shadowOf(from).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, started.component!!.className)
        return started.getIntExtra("ARTICLE_ID_KEY", -1)
    }

    /** Nothing purchased, the disclaimer unchecked, nobody logged in (the server's and the User's state outlive a test). */
    @Before
    @After
    fun reset() {
        StubServer.clearPurchases()
        SfogliatoreFragment.showEnrichments = true
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).setLastDisclaimerDateCheck("0") // the manager outlives a test
        AppDriver.logOut()
    }

    @Test
    fun flipThumbnailsLinksAndLastPageKept() {
        purchasedIssue()
        assertEquals("1 di 11", label())
        // The bar's image buttons show their words, and a tap on a word lands on its button.
        assertTrue(wordOn(home.findViewById(R.id.backButton), "Indietro"))
        assertTrue(wordOn(home.findViewById(R.id.voice_assistant_sfogliatore), "Assistente vocale"))
        assertTrue(wordOn(home.findViewById(R.id.kebabButton), "Menu"))

        // A double tap zooms the page in to 5 (the pager then pans instead of flipping); another zooms it out.
        val surface = (SfogliatoreFragment.viewPagerFlipper!!.adapter as FlipperAdapter).current_surface
        doubleTap(surface)
        assertTrue(AppDriver.idleUntil(5_000) { surface.scale == 5f })
        doubleTap(surface)
        assertEquals(1f, surface.scale)

        // The thumbnail strip lists the pages; a thumbnail flips to its page and closes the strip.
        AppDriver.tap(home.findViewById(R.id.thumbButton))
        val thumbs = home.findViewById<RecyclerView>(R.id.pagerPreview)
        assertTrue(AppDriver.idleUntil(5_000) { thumbs.isShown && thumbs.childCount > 1 })
        assertEquals(11, thumbs.adapter!!.itemCount)
        assertEquals(listOf("Primo piano", "1", "Economia", "2"), AppDriver.texts(thumbs).take(4))
        AppDriver.tap(AppDriver.row(thumbs, "2"))
        AppDriver.idleUntil(2_000) { false }
        assertEquals("2 di 11", label())
        assertFalse(thumbs.isShown)

        // The menu hides the enrichment links.
        AppDriver.tap(home.findViewById(R.id.kebabButton))
        AppDriver.tap(home.findViewById(R.id.enrichButton))
        assertEquals("Mostra link", home.findViewById<TextView>(R.id.enrichTitle).text.toString())
        assertFalse(SfogliatoreFragment.showEnrichments)

        // Back on the landing, "continue reading" reopens the issue at page 2; a swipe goes on to page 3.
        AppDriver.tap(home.findViewById(R.id.backButton))
        val reminder = home.findViewById<View>(R.id.new_landing_reminder_last_read_view)
        assertTrue(AppDriver.idleUntil(5_000) { reader() == null && reminder.isShown })
        assertTrue(AppDriver.texts(reminder).contains("Example Daily, pagina 2"))
        AppDriver.tap(reminder)
        assertTrue(AppDriver.idleUntil(30_000) { reader() != null })
        AppDriver.idleUntil(2_000) { false }
        assertEquals("2 di 11", label())
        swipeLeft(SfogliatoreFragment.viewPagerFlipper!!)
        assertEquals("3 di 11", label())
    }

    @Test
    fun downloadedCopiesListAndDelete() {
        purchasedIssue()
        AppDriver.tap(home.findViewById(R.id.backButton))
        assertTrue(AppDriver.idleUntil(5_000) { reader() == null })

        // The archive's "Scaricati" tab lists the issue just downloaded.
        AppDriver.tap(home.findViewById(R.id.archive_link_new_mask))
        assertTrue(AppDriver.idleUntil(20_000) { home.findViewById<View?>(R.id.cardViewTestata) != null })
        val tabs = home.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        AppDriver.tap(tabs.getTabAt(1)!!.view)
        assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<View?>(R.id.cardViewGestisci)?.isShown == true })
        val grid = home.findViewById<RecyclerView>(R.id.archiveGridview)
        assertTrue(grid.adapter!!.itemCount >= 1)

        // Manage, select all, delete, confirm: the copy and its files are gone.
        AppDriver.tap(home.findViewById(R.id.cardViewGestisci))
        AppDriver.tap(home.findViewById(R.id.cardViewSeleziona))
        AppDriver.tap(home.findViewById(R.id.cardViewElimina))
        assertTrue(AppDriver.idleUntil(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(AppDriver.texts(confirm.window!!.decorView).any { it.startsWith("Vuoi eliminare") })
        AppDriver.tap(confirm.findViewById(R.id.alert_confirm_button))
        assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<View>(R.id.no_copies_layout).isShown })
        assertTrue(RealmHelper.getAllDownloadedInserts().isEmpty())
    }

    @Test
    fun indexListsSectionsAndTheirArticles() {
        val index = menu(R.id.indexButton, IndexActivity::class.java)
        val list = index.findViewById<RecyclerView>(R.id.indexList)
        assertTrue(AppDriver.idleUntil(5_000) { list.adapter?.itemCount == 11 })
        assertTrue(AppDriver.texts(list).containsAll(listOf("Primo piano", "Economia", "Finanza")))

        // A section lists its articles; an article opens in the article screen.
        AppDriver.tap(AppDriver.row(list, "Economia"))
        AppDriver.idleUntil(1_000) { false }
        val detail = index.findViewById<RecyclerView>(R.id.indexList)
        assertEquals("Economia", index.findViewById<TextView>(R.id.detail_title).text.toString())
        assertTrue(AppDriver.texts(detail).containsAll(listOf("Export record per le imprese del Nord Est", "Energia, bollette in calo da gennaio")))
        AppDriver.tap(AppDriver.row(detail, "Energia, bollette in calo da gennaio"))
        assertEquals(4, articleStarted(index))

        // The bar's back arrow returns to the sections; system back from there closes the index.
        AppDriver.tap(index.findViewById(R.id.backButton))
        AppDriver.idleUntil(1_000) { false }
        assertTrue(AppDriver.texts(index.findViewById(R.id.indexList)).contains("Finanza"))
        AppDriver.back(index)
        assertTrue(index.isFinishing)
    }

    @Test
    fun searchInsideTheIssue() {
        val search = menu(R.id.searchButton, SfoglioSearchActivity::class.java)
        val text = search.findViewById<EditText>(R.id.searchText)
        val results = search.findViewById<RecyclerView>(R.id.searchResultsList)

        val count = search.findViewById<TextView>(R.id.searchResultsNumber)
        val noResults = search.findViewById<View>(R.id.searchNoResultsContainer)
        fun find(words: String) {
            text.setText(words)
            AppDriver.tap(search.findViewById(R.id.search_button))
            AppDriver.idleUntil(1_000) { false }
        }

        // One hit: its count and its row, which opens the article.
        find("bollette")
        assertTrue(count.isShown)
        assertEquals("1 RISULTATO", count.text.toString())
        assertEquals(1, results.childCount)
        AppDriver.tap(AppDriver.row(results, "Energia, bollette in calo da gennaio"))
        assertEquals(4, articleStarted(search))

        // Words are searched one or the other: two words, two articles.
        find("bollette mutui")
        assertEquals("2 RISULTATI", count.text.toString())
        assertTrue(AppDriver.texts(results).containsAll(listOf("Energia, bollette in calo da gennaio", "Mutui, tassi fissi ai minimi dell'anno")))
        // the new list's row opens its own article, once
        AppDriver.tap(AppDriver.row(results, "Mutui, tassi fissi ai minimi dell'anno"))
        assertEquals(6, articleStarted(search))
        assertNull(shadowOf(search).nextStartedActivity)

        // Two spaces between the words search the same two words.
        find("bollette  mutui")
        assertEquals("2 RISULTATI", count.text.toString())

        // Text that is no valid full-text query (an unbalanced quote) finds nothing, without a crash.
        find("\"bollette")
        assertTrue(noResults.isShown)

        // No match: "Nessun risultato" names the words searched; the count and the rows are gone.
        find("pinguino")
        assertTrue(noResults.isShown)
        assertTrue(AppDriver.texts(noResults).containsAll(listOf("Nessun risultato", "pinguino")))
        assertFalse(count.isShown)
        assertFalse(results.isShown)
    }

    @Test
    fun coverOpensIssueOnlyWhenPurchased() {
        // Logged out, nothing purchased: the not-authorized dialog offers subscription and login.
        AppDriver.tap(cover())
        assertTrue(AppDriver.idleUntil(10_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        val denied = ShadowDialog.getLatestDialog()
        assertTrue(AppDriver.texts(denied.window!!.decorView).containsAll(listOf("Example Daily", "Registrati o accedi per leggere", "Accedi")))
        AppDriver.tap(denied.findViewById(R.id.not_authorized_close_btn))
        assertFalse(denied.isShowing)
        assertEquals(null, reader())

        // After the purchase: the disclaimer, then the download and the reader at page 1.
        AppDriver.logIn(home, "giulia.bianchi", "Lettura2024")
        StubServer.addPurchase("giulia.bianchi", "1-ext", null)
        AppDriver.tap(home.findViewById<RecyclerView>(R.id.carousel).getChildAt(0))
        assertTrue(AppDriver.idleUntil(20_000) { ShadowDialog.getLatestDialog() !== denied })
        val web = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.webViewDisc)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("web/disclaimer?version=app"))
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, shadowOf(web).lastLoadedUrl.replace("disclaimer?version=app", "s24/closeDisclaimer"))
        assertTrue(AppDriver.idleUntil(60_000) { reader() != null })
        AppDriver.idleUntil(2_000) { false }
        assertEquals("1 di 11", label())
        assertTrue(RealmHelper.getAllDownloadedInserts().any { it.uniqueId == "S24_NAZ_" + it.issueObj.issue })
    }
}
