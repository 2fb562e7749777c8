package it.taldelix.android.home

import android.net.Uri
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.activities.SplashActivity
import it.taldelix.android.common.QRCodeManager
import it.taldelix.android.fragments.edicola.DiscoverRootFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** J2: links that start the app. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val base = StubServer.ensureStarted()

    @Test
    fun linksOpenTheirScreens() {
        // a browser link opens the in-app browser
        AppDriver.launch(Uri.parse(base + "browser/offerte"))
        assertEquals(base + "browser/offerte", AppDriver.next(BrowserActivity::class.java).intent.getStringExtra("BROWSER_URL"))
        // an article link opens the home with the article to open
        AppDriver.launch(Uri.parse(base + "art/?artid=3&t=S24&e=NAZ&i=20240110&s=2"))
        val article = AppDriver.next(S24Activity::class.java).intent
        assertEquals(3, article.getIntExtra("OPEN_ARTICLE_ID", -1))
        assertEquals("20240110", article.getStringExtra("DEEPLINK_ARTICLE_ISSUE"))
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
        assertEquals(QRCodeManager.DEEP_LINK_OPEN_ISSUE, AppDriver.next(S24Activity::class.java).intent.getStringExtra("APP_ACTION"))
        assertEquals("qr-token-1", QRCodeManager.getQrToken())
        QRCodeManager::class.java.getDeclaredField("qrToken").apply { isAccessible = true }.set(null, null)
    }
}
