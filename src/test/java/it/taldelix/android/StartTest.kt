package it.taldelix.android

import it.taldelix.android.activities.S24Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start (README): the launcher, splash, the home screen; saves a screenshot and prints the texts on screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun appStartsAtHome() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.idleUntil(10_000) { false }
        val shot = AppDriver.screenshot(home, "home")
        val texts = AppDriver.texts(home.window.decorView)
        println("screenshot: ${shot.absolutePath}")
        println("texts on screen: $texts")
        assertTrue(texts.isNotEmpty())
    }
}
