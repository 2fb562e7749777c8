package it.taldelix.android.reader

import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import taldalor.flipper.SfogliatoreFragment

/** J9-J12: a cover of the landing opens today's issue in the page-flip reader. */
@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    private lateinit var home: S24Activity

    private fun fragments(f: FragmentManager): List<Fragment> = f.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    private fun reader() = fragments(home.supportFragmentManager).filterIsInstance<SfogliatoreFragment>().firstOrNull()

    private fun login(user: String, password: String) {
        User.getInstance().doLogin(user, password, false, home, null)
        assertTrue(AppDriver.idleUntil(10_000) { User.getInstance().isLogged })
    }

    /** The home, its landing carousel of today's covers filled. */
    private fun cover(): android.view.View {
        AppDriver.launch()
        home = AppDriver.next(S24Activity::class.java)
        assertTrue(AppDriver.idleUntil(20_000) { (home.findViewById<RecyclerView?>(R.id.carousel)?.childCount ?: 0) > 0 })
        return home.findViewById<RecyclerView>(R.id.carousel).getChildAt(0)
    }

    /** Taps the cover of a purchased issue, accepts the disclaimer if asked, waits for the reader. */
    private fun openIssue(): SfogliatoreFragment {
        val before = ShadowDialog.getLatestDialog()
        cover().performClick()
        AppDriver.idleUntil(20_000) { ShadowDialog.getLatestDialog() !== before || reader() != null }
        val web = ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing }?.findViewById<WebView>(R.id.webViewDisc)
        if (web != null) shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, shadowOf(web).lastLoadedUrl.replace("disclaimer?version=app", "s24/closeDisclaimer"))
        assertTrue(AppDriver.idleUntil(60_000) { reader() != null })
        return reader()!!
    }

    /** Nothing purchased, nobody logged in (the server's and the User's state outlive a test). */
    @Before
    @After
    fun reset() {
        StubServer.clearPurchases()
        if (!User.getInstance().isLogged) return
        User.getInstance().doLogout(RuntimeEnvironment.getApplication(), object : User.UserLogoutCallback {
            override fun onLogoutSuccess() {}
            override fun onLogoutError(message: String) {}
        })
        AppDriver.idleUntil(5_000) { !User.getInstance().isLogged }
    }

    @Test
    fun coverOpensIssueOnlyWhenPurchased() {
        // Logged out, nothing purchased: the not-authorized dialog offers subscription and login.
        cover().performClick()
        assertTrue(AppDriver.idleUntil(10_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        val denied = ShadowDialog.getLatestDialog()
        assertTrue(AppDriver.texts(denied.window!!.decorView).containsAll(listOf("Edizione nazionale", "Registrati o accedi per leggere", "Accedi")))
        denied.dismiss()
        assertEquals(null, reader())

        // After the purchase: the disclaimer, then the download and the reader at page 1.
        login("giulia.bianchi", "Lettura2024")
        StubServer.addPurchase("giulia.bianchi", "S24_QUOTIDIANO", null)
        home.findViewById<RecyclerView>(R.id.carousel).getChildAt(0).performClick()
        assertTrue(AppDriver.idleUntil(20_000) { ShadowDialog.getLatestDialog() !== denied })
        val web = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.webViewDisc)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("web/disclaimer?version=app"))
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, shadowOf(web).lastLoadedUrl.replace("disclaimer?version=app", "s24/closeDisclaimer"))
        assertTrue(AppDriver.idleUntil(60_000) { reader() != null })
        AppDriver.idleUntil(2_000) { false }
        assertEquals("1 di 3", home.findViewById<TextView>(R.id.currentPageLabel).text.toString())
        assertTrue(RealmHelper.getAllDownloadedInserts().any { it.uniqueId == "S24_NAZ_" + it.issueObj.issue })
    }
}
