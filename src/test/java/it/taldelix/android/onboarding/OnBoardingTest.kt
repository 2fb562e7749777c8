/*
 * Robolectric tests of the first-start walkthrough and of the rating prompt. Both are driven by
 * values in SharedPrefManager that each test sets before it launches the app. The home starts the
 * walkthrough for a result, and the test hands that result back to the home by hand. The rating
 * prompt appears on the launch that the preset opening counter makes the tenth.
 * tenthOpeningAsksForRating resets the counter and the last-opening date when it ends.
 */
package it.taldelix.android.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.viewpager.widget.ViewPager
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.ASOActivity
import it.taldelix.android.activities.OnBoardingActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.fragments.edicola.DiscoverRootFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnBoardingTest {
    /**
     * A getter, so every use fetches the instance and calls initialize with the application before
     * reading or writing.
     */
    private val prefs get() = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).also { it.initialize(RuntimeEnvironment.getApplication()) }

    /** First start: the five-step walkthrough; on its last step the user picks the start tab, which the home then opens. */
    @Test
    fun firstStartShowsWalkthroughOnce() {
        // With the flag on, the next launch starts the walkthrough from the home.
        prefs.setOnboarding(true)
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        val walk = AppDriver.next(OnBoardingActivity::class.java)
        val forward = walk.findViewById<Button>(R.id.forwardButton)
        // Four taps go from step one to step five, with 300 ms after each for the page change.
        repeat(4) { AppDriver.tap(forward); AppDriver.idleUntil(300) { false } }
        assertEquals("CONFERMA", forward.text.toString())
        // The last step's start-tab choices: the one shown on screen (the other steps keep theirs hidden).
        val pager = walk.findViewById<ViewPager>(R.id.viewPagerOnboarding)
        AppDriver.settle(pager)
        // Searches every page for the tagged view and keeps the one shown on screen.
        val choice = (0 until pager.childCount).mapNotNull { pager.getChildAt(it).findViewWithTag<View>("Il mio Discover") }.first { it.isShown }
        AppDriver.tap(choice)
        // Discover is stored as index 3, the fourth bottom tab's (tab4), which the home later
        // opens as DiscoverRootFragment.
        assertEquals(3, prefs.selectedTabIndex)
        AppDriver.tap(forward)
        assertTrue(walk.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(walk).resultCode)
        assertFalse(prefs.onboarding)
        // Robolectric does not pass activity results on by itself, so RESULT_OK goes back to the
        // home with the intent it used to start the walkthrough.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertTrue(AppDriver.idleUntil { home.supportFragmentManager.findFragmentById(R.id.root_framelayout) is DiscoverRootFragment })
    }

    /** The tenth opening shows the rating prompt: a good rating opens the store page, a poor one an email; not again within 30 days. */
    @Test
    fun tenthOpeningAsksForRating() {
        prefs.setOnboarding(false)
        // Nine earlier openings, so this launch is the tenth.
        prefs.setASOOpeningNumber(9)
        prefs.setASOLastOpeningDate("0")
        AppDriver.launch()
        AppDriver.next(S24Activity::class.java)
        val aso = AppDriver.next(ASOActivity::class.java)
        // Showing the prompt sets the counter back to 0.
        assertEquals(0, prefs.getASOOpeningNumber())
        assertTrue("Quante stelle dai all'app? Tocca le stelle per votare." in AppDriver.texts(aso.window.decorView))
        // The stars take the rating as a touch would set it; the send button then acts on it.
        aso.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        AppDriver.tap(aso.findViewById(R.id.button_send))
        val store = shadowOf(aso).nextStartedActivity
        // On failure the message shows the URI; the store link carries the app's id after
        // details?id=.
        assertTrue(store.data.toString(), store.data.toString().contains("details?id="))
        assertTrue(aso.isFinishing)

        // The same activity is used for a second send, this time with 2 stars.
        aso.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        AppDriver.tap(aso.findViewById(R.id.button_send))
        val mail = shadowOf(aso).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        // The chooser wraps the mailto intent in EXTRA_INTENT.
        assertEquals("mailto", mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.scheme)

        // The counter is at nine again, but the prompt that was just shown must keep the next
        // tenth opening from showing it.
        prefs.setASOOpeningNumber(9)
        AppDriver.launch()
        AppDriver.next(S24Activity::class.java)
        AppDriver.idleUntil(2_000) { false }
        // Only the next started activity is checked; it counts as a failure only if it is the
        // rating screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == ASOActivity::class.java.name })
        // With no prompt, the counter goes from 9 to 10 instead of back to 0.
        assertEquals(10, prefs.getASOOpeningNumber())
        // Resets both values, so later launches start without a prompt being due.
        prefs.setASOOpeningNumber(0)
        prefs.setASOLastOpeningDate("0")
    }
}
