/*
 * A single end-to-end test: a company deep link logs a user in, the products tab opens a web-app
 * product, and ReactActivity shows a page unpacked on disk. The page must come with its bridge.
 * Robolectric's WebView runs no page script, so the test calls onPageFinished by hand. It then
 * reads what the activity evaluates in JavaScript: first the LOAD_APPLICATION payload, then the
 * answer to a callURL request sent to the stub server.
 */
package it.taldelix.android.react

import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.ReactActivity
import it.taldelix.android.activities.S24Activity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import it.taldelix.android.model.User
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The bundled web app, opened from the web-app product, and the bridge its page calls. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReactTest {
    /**
     * Runs after the test only and clears the fields the company login sets, so later tests start
     * logged out.
     */
    @After
    fun logOut() = with(User.getInstance()) {
        username = null; userIdentity = null; companyUserToken = null; saveUserInfo(RuntimeEnvironment.getApplication())
    }

    @Test
    fun webAppProductOpensTheBundledPageAndItsBridgeWorks() {
        // Starts from a fresh install, so the bundled page is unpacked at launch.
        AppDriver.freshInstall()
        // The products list shows to logged-in users only: a company link logs in.
        AppDriver.launch(Uri.parse("is24h://openApplication?LoginAziendeToken=azienda-token-1002"))
        val home = AppDriver.next(S24Activity::class.java)
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)!!
        // The products tab is added only after the token login, so the test waits for a tab with
        // that tag before tapping it.
        AppDriver.idleUntil { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.tag == "tab_prodotti" } }
        AppDriver.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == "tab_prodotti" }.view)
        var recycler: RecyclerView? = null
        // recycler is reassigned on every poll because the list view may not exist yet; the wait
        // ends once it has at least one child.
        AppDriver.idleUntil { recycler = home.findViewById(R.id.productListRecycler); (recycler?.childCount ?: 0) > 0 }
        val tile = (0 until recycler!!.childCount).map { recycler!!.getChildAt(it) }.first { "Focus Lavoro" in AppDriver.texts(it) }
        AppDriver.tap(tile.findViewById(R.id.item_button))
        val react = AppDriver.next(ReactActivity::class.java)

        // The page is the one the splash unzipped from the assets.
        val web = shadowOf(react.findViewById<WebView>(R.id.web_view))
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.endsWith("/build/index.html"))
        assertTrue(File(web.lastLoadedUrl.removePrefix("file://")).readText().contains("AndroidInterface"))
        // Calls the client's onPageFinished by hand, since the page is never actually loaded.
        web.webViewClient.onPageFinished(react.findViewById(R.id.web_view), web.lastLoadedUrl)
        AppDriver.idleUntil { web.lastEvaluatedJavascript?.contains("LOAD_APPLICATION") == true }
        assertTrue(web.lastEvaluatedJavascript.contains("\"connection\":\"online\""))

        // callURL goes through GenericRequest and answers the page's callback.
        val base = StubServer.ensureStarted()
        // The JSON gives the url, method, post body and callback name; the URL is the stub
        // server's base followed directly by the path.
        react.callURL("""{"url":"${base}SoleGateway/2/rss/shopping_1","method":"get","post":{},"callback":"gotShop"}""")
        AppDriver.idleUntil { web.lastEvaluatedJavascript.contains("gotShop") }
        // The evaluated script must report no error and include a title from the stub feed.
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains("\"error\":false") && "Guida alle tasse" in web.lastEvaluatedJavascript)
    }
}
