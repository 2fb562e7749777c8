package it.taldelix.android.onboarding

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.ASOActivity
import it.taldelix.android.activities.OnBoardingActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.common.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingTest {
    private val prefs get() = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).also { it.initialize(RuntimeEnvironment.getApplication()) }

    /** First start: the five-step walkthrough; its last step stores that it was seen and the home opens its start tab. */
    @Test
    fun firstStartShowsWalkthroughOnce() {
        prefs.setOnboarding(true)
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        val walk = AppDriver.next(OnBoardingActivity::class.java)
        val forward = walk.findViewById<Button>(R.id.forwardButton)
        repeat(4) { forward.performClick() }
        assertEquals("CONFERMA", forward.text.toString())
        forward.performClick()
        assertTrue(walk.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(walk).resultCode)
        assertFalse(prefs.onboarding)
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
    }

    /** The tenth opening shows the rating prompt: a good rating opens the store page, a poor one an email; not again within 30 days. */
    @Test
    fun tenthOpeningAsksForRating() {
        prefs.setOnboarding(false)
        prefs.setASOOpeningNumber(9)
        prefs.setASOLastOpeningDate("0")
        AppDriver.launch()
        AppDriver.next(S24Activity::class.java)
        val aso = AppDriver.next(ASOActivity::class.java)
        assertEquals(0, prefs.getASOOpeningNumber())
        aso.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        aso.findViewById<TextView>(R.id.button_send).performClick()
        val store = shadowOf(aso).nextStartedActivity
        assertTrue(store.data.toString(), store.data.toString().contains("details?id="))
        assertTrue(aso.isFinishing)

        aso.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        aso.findViewById<TextView>(R.id.button_send).performClick()
        val mail = shadowOf(aso).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        assertEquals("mailto", mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.scheme)

        prefs.setASOOpeningNumber(9)
        AppDriver.launch()
        AppDriver.next(S24Activity::class.java)
        AppDriver.idleUntil(2_000) { false }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == ASOActivity::class.java.name })
        assertEquals(10, prefs.getASOOpeningNumber())
        prefs.setASOOpeningNumber(0)
        prefs.setASOLastOpeningDate("0")
    }
}
