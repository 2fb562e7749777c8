/*
 * Robolectric tests that open the home's web and premium tabs and check the address each loads,
 * then follow a logged-in user from the discover feed into the in-app browser. The browser test
 * replays the proxy request with the web view's headers against the stub server to see where it
 * redirects, hands a podcast link to the web view's client to start the media service, and checks
 * share and close. open() taps a bottom-bar item and returns the fragment shown, and webUrl()
 * reads what that fragment's web view was last asked to load.
 */
package it.taldelix.android.web

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import it.taldelix.android.AppDriver
import it.taldelix.android.Constants
import it.taldelix.android.Params
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.fragments.BrowserFragment
import it.taldelix.android.fragments.edicola.DiscoverFragment
import it.taldelix.android.model.User
import it.taldelix.android.services.MediaPlaybackService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/** Web sections in the web and premium tabs; the in-app browser with the login proxy and podcast playback. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowserTest {
    /**
     * Taps the item with this id in the bottom bar and waits until the root container holds a
     * fragment with a view; f keeps the last fragment seen, so the one returned is the one the
     * wait ended on.
     */
    private fun S24Activity.open(tab: Int): Fragment {
        AppDriver.tap(findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(tab))
        lateinit var f: Fragment
        assertTrue(AppDriver.idleUntil { supportFragmentManager.findFragmentById(R.id.root_framelayout)?.also { f = it }?.view != null })
        return f
    }

    /**
     * Robolectric's shadow records the last address passed to loadUrl; nothing is fetched.
     */
    private fun Fragment.webUrl() = shadowOf(requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun webAndPremiumSections() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        val web = home.open(R.id.tab2) as BrowserFragment
        assertEquals(Params.DOTCOM_HOMEPAGE_URL, web.webUrl())
        val tabs = web.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // Picks the tab by its label; first() throws if no tab reads Podcast.
        AppDriver.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Podcast" }.view)
        assertTrue(AppDriver.idleUntil { web.webUrl() == Constants.DOTCOM_PODCAST_URL })
        // Tab 3 is the premium tab.
        assertEquals(Constants.PLUS_HOMEPAGE_URL, (home.open(R.id.tab3) as BrowserFragment).webUrl())
    }

    @Test
    fun browserLogsInThroughTheProxyAndPlaysPodcasts() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        // Logged in, so the browser sends this user's headers to the proxy.
        AppDriver.logIn(home, "giulia.bianchi", "Lettura2024")

        // The discover feed's full video opens the in-app browser, logged in through the proxy.
        home.open(R.id.tab4)
        lateinit var discover: DiscoverFragment
        assertTrue(AppDriver.idleUntil {
            // The discover page is a child fragment of the tab's fragment, so it is searched in
            // the child fragment manager until its full-video button exists.
            home.supportFragmentManager.findFragmentById(R.id.root_framelayout)!!.childFragmentManager.fragments
                .filterIsInstance<DiscoverFragment>().firstOrNull()?.also { discover = it }?.view?.findViewById<View>(R.id.btn_video_completo) != null
        })
        AppDriver.tap(discover.requireView().findViewById(R.id.btn_video_completo))
        val browser = AppDriver.next(BrowserActivity::class.java)
        val webView = browser.findViewById<WebView>(R.id.webView)
        assertTrue(AppDriver.idleUntil { shadowOf(webView).lastLoadedUrl == Params.MOBAPP24_ENDPOINT_URL + Params.PROXY_URL })
        val headers = shadowOf(webView).lastAdditionalHttpHeaders
        assertEquals("giulia.bianchi", headers["email_address"])
        // Redirects are turned off so the 302 and its Location header stay visible.
        val proxy = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        proxy.instanceFollowRedirects = false
        headers.forEach { (k, v) -> proxy.setRequestProperty(k, v) }
        assertEquals(302, proxy.responseCode)
        assertEquals(Params.DU_ENDPOINT_URL + "video/manovra", proxy.getHeaderField("Location"))

        // A podcast link keeps playing in the background: the media service shows its notice.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://podcast.taldelix.com/episodio/1")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = app.nextStartedService
        assertEquals(MediaPlaybackService::class.java.name, started.component!!.className)
        // Builds the service with the intent the app sent and runs one start command with start id
        // 1.
        val service = Robolectric.buildService(MediaPlaybackService::class.java, started).create().startCommand(0, 1).get()
        assertEquals("Podcast in riproduzione", shadowOf(shadowOf(service).lastForegroundNotification).contentText)

        // Share offers the page's link; close ends the browser.
        AppDriver.tap(browser.findViewById(R.id.button_share))
        assertEquals(Intent.ACTION_CHOOSER, app.nextStartedActivity.action)
        AppDriver.tap(browser.findViewById(R.id.close_button_gray))
        assertTrue(browser.isFinishing)

        var out = false
        // Both outcomes end the wait, so a failed logout does not stall the test.
        User.getInstance().doLogout(home, object : User.UserLogoutCallback {
            override fun onLogoutSuccess() { out = true }
            override fun onLogoutError(message: String?) { out = true }
        })
        AppDriver.idleUntil { out }
    }
}
