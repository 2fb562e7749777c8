package it.taldelix.android.article

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import taldalor.flipper.ArticleActivity
import taldalor.flipper.Index.IndexActivity
import taldalor.flipper.models.Timone
import taldalor.gallery.GalleryActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** An article of today's issue, opened from the reader's index. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleTest {
    /** As a user goes: today's cover on the landing, the disclaimer page accepted (its own link), the reader's menu, the index, the article. */
    private fun openArticle(home: S24Activity, section: String, title: String): ArticleActivity {
        AppDriver.openTodaysIssue(home)
        AppDriver.tap(home.findViewById(R.id.kebabButton))
        AppDriver.tap(home.findViewById(R.id.indexButton))
        val index = AppDriver.next(IndexActivity::class.java)
        val list = { index.findViewById<RecyclerView>(R.id.indexList) } // the sections, then the section's articles
        assertTrue(AppDriver.idleUntil(5_000) { AppDriver.texts(list()).contains(section) })
        AppDriver.tap(AppDriver.row(list(), section))
        assertTrue(AppDriver.idleUntil(5_000) { AppDriver.texts(list()).contains(title) })
        AppDriver.tap(AppDriver.row(list(), title))
        return AppDriver.next(ArticleActivity::class.java)
    }

    /** The notice the app shows: its message, closed with its button. */
    private fun closeNotice(message: String) {
        assertTrue(AppDriver.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(message in AppDriver.texts(notice.window!!.decorView))
        AppDriver.tap(notice.findViewById(R.id.neutral_button))
        assertTrue(!notice.isShowing)
    }

    @Test
    fun readSaveShareListenAndOpenTheGallery() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.logIn(home, "mario.rossi", "Edicola2024")
        StubServer.addPurchase("mario.rossi", "1-ext", null)
        val issue = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
        val article = openArticle(home, "Primo piano", "La manovra punta su crescita e lavoro")
        val timone = article.intent.getSerializableExtra("TIMONE_KEY") as Timone

        // The text goes to the bundled page once it has loaded.
        val web = article.findViewById<WebView>(R.id.article_webview)
        assertTrue(AppDriver.idleUntil { shadowOf(web).webViewClient != null })
        shadowOf(web).webViewClient.onPageFinished(web, "file:///build/index.html")
        assertTrue(shadowOf(web).lastLoadedUrl.contains("La manovra punta su crescita e lavoro"))

        // Listen: the page shows the player; play asks the text-to-speech call for the audio.
        article.playTTS()
        AppDriver.idleUntil(500) { false }
        val player = article.findViewById<View>(R.id.player_container)
        assertEquals(View.VISIBLE, player.visibility)
        val play = article.findViewById<View>(R.id.player_button_play_pause)
        AppDriver.tap(play)
        assertTrue(AppDriver.idleUntil { play.isEnabled && article.findViewById<View>(R.id.player_loader).visibility == View.GONE })
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true) // no error shows
        AppDriver.tap(article.findViewById(R.id.player_button_forward))
        AppDriver.tap(article.findViewById(R.id.player_button_backward))

        // Speed: the settings cover the article; the chosen speed is kept.
        AppDriver.tap(article.findViewById(R.id.player_button_settings))
        val decor = article.window.decorView as ViewGroup
        val settings = decor.getChildAt(decor.childCount - 1)
        assertTrue(AppDriver.texts(settings).containsAll(listOf("Velocità", "Annulla", "Conferma")))
        settings.findViewById<SeekBar>(R.id.speed_seekbar).progress = 5
        AppDriver.tap(settings.findViewById(R.id.confirm_button))
        assertEquals(5, SharedPrefManager.getInstance(article).audioplayerSpeed)
        assertNull(settings.parent)

        // Volume: its bar opens over the controls; close hides the player.
        AppDriver.tap(article.findViewById(R.id.player_button_volume))
        val volume = article.findViewById<View>(R.id.expandable_volume_bar)
        assertTrue(AppDriver.idleUntil(2_000) { volume.isShown && volume.height > 0 })
        AppDriver.tap(article.findViewById(R.id.player_button_close))
        assertEquals(View.INVISIBLE, player.visibility)

        // Save: stored as a favourite, with a notice.
        val favoriteId = "S24_NAZ_${issue}_1"
        val favorite = article.findViewById<View>(R.id.favoriteButton)
        AppDriver.tap(favorite)
        assertTrue(AppDriver.idleUntil { RealmHelper.getFavorite(favoriteId) != null })
        assertEquals("La manovra punta su crescita e lavoro", RealmHelper.getFavorite(favoriteId).titolo)
        closeNotice("Articolo salvato")

        // Share: a chooser with the title and the link.
        AppDriver.tap(article.findViewById(R.id.shareButton))
        val shared = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("La manovra punta su crescita e lavoro", shared.getStringExtra(Intent.EXTRA_SUBJECT))

        // Gallery: the page asks for the first picture full screen; the article's two pictures show, the arrows page between them, close ends it.
        article.openFullscreenGallery("{\"index\":0}")
        val gallery = AppDriver.next(GalleryActivity::class.java)
        val pager = gallery.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(2, gallery.findViewById<TabLayout>(R.id.gallery_indicator).tabCount)
        AppDriver.tap(gallery.findViewById(R.id.gallery_go_right))
        assertEquals(1, pager.currentItem)
        val pictures = { (0 until pager.childCount).map { pager.getChildAt(it).findViewById<ImageView>(R.id.imgView) } }
        assertTrue(AppDriver.idleUntil { pictures().size == 2 && pictures().all { it.drawable != null && it.height == (480 * gallery.resources.displayMetrics.density).toInt() } })
        AppDriver.tap(gallery.findViewById(R.id.gallery_go_left))
        assertEquals(0, pager.currentItem)
        AppDriver.tap(gallery.findViewById(R.id.close_gallery_button))
        assertTrue(gallery.isFinishing)

        // Tapping save again removes it; back closes the article.
        AppDriver.tap(favorite)
        assertTrue(AppDriver.idleUntil { RealmHelper.getFavorite(favoriteId) == null })
        closeNotice("Articolo rimosso dai salvati")
        AppDriver.tap(article.findViewById(R.id.backButton))
        assertTrue(article.isFinishing)
        AppDriver.tap(home.findViewById(R.id.tab5)) // the profile tab's "Esci"
        assertTrue(AppDriver.idleUntil { home.findViewById<View>(R.id.logoutButton)?.isShown == true })
        AppDriver.tap(home.findViewById(R.id.logoutButton))
        assertTrue(AppDriver.idleUntil { !User.getInstance().isLogged })

        // Reached from a QR code without a subscription: listening offers the subscription instead.
        home.startActivity(Intent(home, ArticleActivity::class.java).putExtra("ARTICLE_ID_KEY", 1).putExtra("TIMONE_KEY", timone)
            .putExtra("IS_READING_FROM_QR_CODE", true))
        val guest = AppDriver.next(ArticleActivity::class.java)
        guest.playTTS()
        AppDriver.idleUntil(500) { false }
        val invite = guest.findViewById<View>(R.id.invite_premium_users_dialog)
        assertEquals(View.VISIBLE, invite.visibility)
        assertTrue(AppDriver.texts(invite).containsAll(listOf("Una funzione per gli abbonati", "Scopri gli abbonamenti")))
        assertEquals(View.GONE, guest.findViewById<View>(R.id.player_container).visibility)
    }
}
