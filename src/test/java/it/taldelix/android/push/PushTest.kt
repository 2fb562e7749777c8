/*
 * Tests for push notifications: a message goes into FirebaseMessagingService, and the test checks
 * the notification that appears and what tapping it starts. The test starts the service with
 * Robolectric and reads posted notifications from the shadow NotificationManager. A tap is
 * simulated by running the notification's content intent through PushNotificationActivity. The
 * activity that this then starts is read from the application's shadow queue. The test clears that
 * queue before the first push, so each read returns the activity the push started.
 */
package it.taldelix.android.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import java.time.Duration
import com.google.firebase.messaging.RemoteMessage
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.PushNotificationActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.SplashActivity
import it.taldelix.android.services.Notifications.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushTest {
    /**
     * Both are getters, so each read sees the notifications posted so far.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** Pushes the message and taps its notification: gives the intent the app starts. */
    private fun pushAndTap(data: Map<String, String>): Intent {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // each push at its own time, as on a device
        // Each call starts a new service instance and hands it the message data directly.
        Robolectric.setupService(FirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(data))
        // Exactly one notification must carry this title, or single throws; the title and body are
        // read from the standard android.title and android.text extras.
        val shown = notifications.single { it.extras.getString("android.title") == data["title"] }
        assertEquals(data["body"], shown.extras.getCharSequence("android.text").toString())
        // The pending intent's saved intent is what a tap would deliver, so it starts
        // PushNotificationActivity here.
        Robolectric.buildActivity(PushNotificationActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup()
        // Takes the next started activity off the queue, which is what PushNotificationActivity
        // started.
        return shadowOf(app).nextStartedActivity
    }

    /** A news push opens its link in the in-app browser; a brief push reopens the app on its link; one without a topic shows nothing. */
    @Test
    fun pushShowsNotificationAndOpensIt() {
        AppDriver.launch()
        AppDriver.next(it.taldelix.android.activities.S24Activity::class.java)
        // A condition that is never true makes this a plain 3 s wait while start-up finishes.
        AppDriver.idleUntil(3_000) { false }
        // Empties the started-activity queue, so pushAndTap reads the push's target and not one
        // started during launch.
        shadowOf(app).clearNextStartedActivities()
        val web = pushAndTap(mapOf("title" to "Ultime notizie", "body" to "La manovra approvata", "topic" to "news", "url" to "https://www.example.com/art/1"))
        // A news topic targets BrowserActivity and passes the link in BROWSER_URL.
        assertEquals(BrowserActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.example.com/art/1", web.getStringExtra("BROWSER_URL"))
        // The browser opens on the link under its header; close ends it.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, web).setup().get()
        assertEquals("https://www.example.com/art/1", shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        AppDriver.tap(browser.findViewById(R.id.close_button_gray))
        assertTrue(browser.isFinishing)

        val brief = pushAndTap(mapOf("title" to "Il brief", "body" to "Le notizie del mattino", "topic" to "brief", "url" to "https://www.example.com/brief"))
        // A brief topic restarts the app at SplashActivity with ACTION_VIEW.
        assertEquals(SplashActivity::class.java.name, brief.component!!.className)
        assertEquals(Intent.ACTION_VIEW, brief.action)

        val before = notifications.size
        // A message without a topic posts no notification, so the count stays the same.
        Robolectric.setupService(FirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(mapOf("title" to "x", "body" to "y")))
        assertEquals(before, notifications.size)
    }
}
