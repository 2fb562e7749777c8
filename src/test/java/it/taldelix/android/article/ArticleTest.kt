package it.taldelix.android.article

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper
import it.taldelix.android.services.Flipper.TimoneRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taldalor.download.Downloader
import taldalor.flipper.ArticleActivity
import taldalor.flipper.models.Timone
import taldalor.gallery.GalleryActivity
import taldalor.utility.Utility
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** An article of today's issue, opened as the reader's index opens it after the app downloaded the issue. */
@RunWith(RobolectricTestRunner::class)
class ArticleTest {
    private fun login(home: S24Activity, user: String, pass: String) {
        var done = false
        User.getInstance().doLogin(user, pass, false, home, object : User.UserLoginCallback {
            override fun onUserLoginSuccess() { done = true }
            override fun onUserLoginError(message: String?) = throw AssertionError(message)
            override fun onUserChangedPassword() = throw AssertionError()
            override fun onUserDOIException(text: String?, header: String?) = throw AssertionError(text)
            override fun onUserDUException() = throw AssertionError()
        })
        assertTrue(AppDriver.idleUntil { done })
    }

    /** The issue's timone from the server, downloaded by the app's Downloader, as the reader's start does. */
    private fun downloadIssue(home: S24Activity, issue: String): Timone {
        var timone: Timone? = null
        TimoneRequest().getTimoneResponse(home, "S24", "NAZ", issue, object : TimoneRequest.TimoneCallback {
            override fun onSuccess(xml: String) { timone = Timone.parse(xml, Utility.getAppFolderPath(home)) }
            override fun onError() = throw AssertionError("timone")
        })
        assertTrue(AppDriver.idleUntil { timone != null })
        Downloader.destroyDownloader()
        val downloader = Downloader.getInstance(home, timone)!!.apply { start() }
        assertTrue(AppDriver.idleUntil(60_000) { !downloader.isAlive && File(timone!!.pathSQLite).exists() })
        return timone!!
    }

    @Test
    fun readSaveShareListenAndOpenTheGallery() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        login(home, "mario.rossi", "Edicola2024")
        val issue = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
        val timone = downloadIssue(home, issue)
        home.startActivity(Intent(home, ArticleActivity::class.java).putExtra("ARTICLE_ID_KEY", 1).putExtra("TIMONE_KEY", timone))
        val article = AppDriver.next(ArticleActivity::class.java)

        // The text goes to the bundled page once it has loaded.
        val web = article.findViewById<WebView>(R.id.article_webview)
        assertTrue(AppDriver.idleUntil { shadowOf(web).webViewClient != null })
        shadowOf(web).webViewClient.onPageFinished(web, "file:///build/index.html")
        assertTrue(shadowOf(web).lastLoadedUrl.contains("La manovra punta su crescita e lavoro"))

        // Listen: the page shows the player, play asks the text-to-speech call for the audio.
        article.playTTS()
        AppDriver.idleUntil(500) { false }
        assertEquals(View.VISIBLE, article.findViewById<View>(R.id.player_container).visibility)
        val play = article.findViewById<View>(R.id.player_button_play_pause)
        play.performClick()
        assertTrue(AppDriver.idleUntil { play.isEnabled && article.findViewById<View>(R.id.player_loader).visibility == View.GONE })
        assertNull(ShadowDialog.getLatestDialog())

        // Save: stored as a favourite; tapping again removes it.
        val favoriteId = "S24_NAZ_${issue}_1"
        article.findViewById<View>(R.id.favoriteButton).performClick()
        assertTrue(AppDriver.idleUntil { RealmHelper.getFavorite(favoriteId) != null })
        assertEquals("La manovra punta su crescita e lavoro", RealmHelper.getFavorite(favoriteId).titolo)

        // Share: a chooser with the title and the link.
        article.findViewById<View>(R.id.shareButton).performClick()
        val shared = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("La manovra punta su crescita e lavoro", shared.getStringExtra(Intent.EXTRA_SUBJECT))

        // Gallery: the page asks for the first picture full screen.
        article.openFullscreenGallery("{\"index\":0}")
        val gallery = AppDriver.next(GalleryActivity::class.java)
        assertNotNull(gallery.findViewById<ViewPager>(R.id.viewPager).adapter)
        gallery.findViewById<View>(R.id.close_gallery_button).performClick()
        assertTrue(gallery.isFinishing)

        article.findViewById<View>(R.id.favoriteButton).performClick()
        assertTrue(AppDriver.idleUntil { RealmHelper.getFavorite(favoriteId) == null })
        var out = false
        User.getInstance().doLogout(home, object : User.UserLogoutCallback {
            override fun onLogoutSuccess() { out = true }
            override fun onLogoutError(message: String?) { out = true }
        })
        AppDriver.idleUntil { out }

        // Reached from a QR code without a subscription: listening offers the subscription instead.
        home.startActivity(Intent(home, ArticleActivity::class.java).putExtra("ARTICLE_ID_KEY", 1).putExtra("TIMONE_KEY", timone)
            .putExtra("IS_READING_FROM_QR_CODE", true))
        val guest = AppDriver.next(ArticleActivity::class.java)
        guest.playTTS()
        AppDriver.idleUntil(500) { false }
        assertEquals(View.VISIBLE, guest.findViewById<View>(R.id.invite_premium_users_dialog).visibility)
        assertEquals(View.GONE, guest.findViewById<View>(R.id.player_container).visibility)
    }
}
