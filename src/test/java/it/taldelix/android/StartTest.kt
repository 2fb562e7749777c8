package it.taldelix.android

import android.view.View
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start (README): the launcher, splash, the home screen with today's landing; saves a screenshot and prints the texts on screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun appStartsAtHome() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        val landing = listOf("Supplementi", "Guida alle tasse", "I più letti", "Podcast del giorno", "Abbonati al quotidiano digitale")
        AppDriver.idleUntil { AppDriver.texts(home.window.decorView).containsAll(landing) }
        val shot = AppDriver.screenshot(home, "home")
        val texts = AppDriver.texts(home.window.decorView)
        println("screenshot: ${shot.absolutePath}")
        println("texts on screen: $texts")
        assertTrue(texts.containsAll(landing))
        // the bottom navigation sits below the content, and today's covers are in the carousel
        val y = { id: Int -> IntArray(2).also { home.findViewById<View>(id).getLocationOnScreen(it) }[1] }
        assertTrue(y(R.id.bottom_navigation) > y(R.id.root_framelayout))
        assertTrue(home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.carousel).adapter!!.itemCount > 0)
    }
}
