package it.taldelix.android.home

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.SplashActivity
import it.taldelix.android.common.QRCodeManager
import it.taldelix.android.fragments.edicola.DiscoverRootFragment
import it.taldelix.android.fragments.edicola.ProdottiFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import taldalor.flipper.SfogliatoreFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Links that start the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkTest {
    private val base = StubServer.ensureStarted()
    // the link hosts are strings.xml's (the stand-in's default address), not taldelix.server
    private val browser = RuntimeEnvironment.getApplication().getString(R.string.deeplink_one)
    private val art = RuntimeEnvironment.getApplication().getString(R.string.deeplink_two)

    @Test
    fun linksOpenTheirScreens() {
        // a browser link opens the in-app browser
        AppDriver.launch(Uri.parse("$browser/offerte"))
        assertEquals("$browser/offerte", AppDriver.next(BrowserActivity::class.java).intent.getStringExtra("BROWSER_URL"))
        // an article link opens the home with the article to open
        AppDriver.launch(Uri.parse(art + "?artid=3&t=S24&e=NAZ&i=20240110&s=2"))
        val article = AppDriver.next(S24Activity::class.java).intent
        assertEquals(3, article.getIntExtra("OPEN_ARTICLE_ID", -1))
        assertEquals("20240110", article.getStringExtra("DEEPLINK_ARTICLE_ISSUE"))
        // an article id that is no number opens the home with no article to open
        AppDriver.launch(Uri.parse(art + "?artid=x&t=S24&e=NAZ&i=20240110&s=2"))
        assertEquals(-1, AppDriver.next(S24Activity::class.java).intent.getIntExtra("OPEN_ARTICLE_ID", -1))
        // an app action opens its tab
        AppDriver.launch(Uri.parse("taldelix://open/brief"))
        val brief = AppDriver.next(S24Activity::class.java)
        assertTrue(AppDriver.idleUntil(5_000) { brief.supportFragmentManager.findFragmentById(R.id.root_framelayout) is DiscoverRootFragment })
        // env links switch the environment; an unknown one is ignored
        AppDriver.launch(Uri.parse("taldelix://env/stage"))
        AppDriver.next(S24Activity::class.java)
        assertEquals(2, SplashActivity.environment)
        AppDriver.launch(Uri.parse("taldelix://env/prod"))
        AppDriver.next(S24Activity::class.java)
        assertEquals(1, SplashActivity.environment)
    }

    @Test
    fun qrTokenOpensTheDaysIssue() {
        // a QR code's token asks the home to open the day's issue (the company token's login: ProfileTest)
        AppDriver.launch(Uri.parse(base + "qr?tk=qr-token-1"))
        val first = AppDriver.next(S24Activity::class.java)
        assertEquals(QRCodeManager.DEEP_LINK_OPEN_ISSUE, first.intent.getStringExtra("APP_ACTION"))
        assertEquals("qr-token-1", QRCodeManager.getQrToken())

        // a reader with today's copy logs in and opens the QR link again: the issue opens in the reader
        StubServer.addPurchase("mario.rossi", "1-ext", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE))
        AppDriver.logIn(first, "mario.rossi", "Edicola2024")
        val before = ShadowDialog.getLatestDialog()
        AppDriver.launch(Uri.parse(base + "qr?tk=qr-token-1"))
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.awaitReader(home, before)
        // page 10 from the thumbnails: the one-time invite; online, its button opens the paywall page and the invite closes
        AppDriver.tap(home.findViewById(R.id.thumbButton))
        val thumbs = home.findViewById<RecyclerView>(R.id.pagerPreview)
        assertTrue(AppDriver.idleUntil(5_000) { thumbs.isShown && thumbs.childCount > 1 })
        thumbs.scrollToPosition(9) // the user's scroll along the strip
        AppDriver.tap(AppDriver.row(thumbs, "10"))
        val invite = home.findViewById<View>(R.id.invite_premium_users_dialog_one_time)
        assertTrue(AppDriver.idleUntil(5_000) { invite.isShown })
        AppDriver.tap(invite.findViewById(R.id.qr_code_premium_subscriptions_button))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppDriver.idleUntil(10_000) { app.peekNextStartedActivity()?.component?.className == BrowserActivity::class.java.name })
        assertEquals(base + "web/paywall?source=qrcode", app.nextStartedActivity.getStringExtra("BROWSER_URL").substringBefore("&"))
        assertTrue(AppDriver.idleUntil(5_000) { !invite.isShown })
    }

    /** Nobody logged in, nothing purchased, no QR token (they outlive a test). */
    @After
    fun reset() {
        QRCodeManager::class.java.getDeclaredField("qrToken").apply { isAccessible = true }.set(null, null)
        StubServer.clearPurchases()
        AppDriver.logOut()
    }

    @Test
    fun articleLinkToAnIssueNotStoredChecksAccess() {
        // yesterday's issue, not stored before its archive is opened: unpaid, the refusal dialog shows
        val link = Uri.parse(art + "?artid=3&t=S24&e=NAZ&s=1&i=" + LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE))
        AppDriver.launch(link)
        AppDriver.next(S24Activity::class.java)
        // its "Accedi" opens the login screen, where the user logs in
        val denied = AppDriver.logInFromRefusal("mario.rossi", "Edicola2024")

        // paid: the issue opens in the reader (after the disclaimer)
        StubServer.addPurchase("mario.rossi", "1-ext", null)
        AppDriver.launch(link)
        val reader = AppDriver.next(S24Activity::class.java)
        assertTrue(AppDriver.idleUntil(20_000) { ShadowDialog.getLatestDialog() !== denied })
        assertTrue(AppDriver.acceptDisclaimer(denied))
        assertTrue(AppDriver.idleUntil(60_000) { reader.supportFragmentManager.findFragmentById(R.id.root_framelayout) is SfogliatoreFragment })
    }

    @Test
    fun newsstandLinksOpenProductsAndShop() {
        // each opens the newsstand on its tab, with its list: the products, or the shop's (IS_SHOPPING)
        for ((link, tag) in listOf("myproducts" to "tab_prodotti", "shopping" to "tab_edicola")) {
            AppDriver.launch(Uri.parse("taldelix://open/edicola/$link"))
            val home = AppDriver.next(S24Activity::class.java)
            val shown = { home.supportFragmentManager.findFragmentById(R.id.root_framelayout)?.childFragmentManager?.findFragmentById(R.id.frameLayoutEdicolaNew) }
            val shopping = { (shown() as? ProdottiFragment)?.requireArguments()?.getBoolean(ProdottiFragment.IS_SHOPPING) }
            assertTrue(AppDriver.idleUntil(20_000) { shopping() == (link == "shopping") })
            val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
            assertEquals(tag, tabs.getTabAt(tabs.selectedTabPosition)!!.tag)
        }
    }
}
