package it.taldelix.android.reader

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.model.User
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import taldalor.flipper.SfogliatoreFragment

@RunWith(RobolectricTestRunner::class)
class OpenIssueTest {
    private fun all(f: FragmentManager): List<Fragment> = f.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.idleUntil(20_000) { (home.findViewById<RecyclerView?>(R.id.carousel)?.childCount ?: 0) > 0 }
        val carousel = home.findViewById<RecyclerView>(R.id.carousel)!!
        carousel.getChildAt(0).performClick()
        AppDriver.idleUntil(10_000) { ShadowDialog.getLatestDialog() != null }
        val d = ShadowDialog.getLatestDialog()
        println("dialog: $d ${d?.window?.decorView?.let { AppDriver.texts(it) }}")
        d.dismiss()
        var logged = false
        User.getInstance().doLogin("mario.rossi", "Edicola2024", false, home, null)
        AppDriver.idleUntil(10_000) { User.getInstance().isLogged }
        StubServer.addPurchase("mario.rossi", "S24_QUOTIDIANO", null)
        carousel.getChildAt(0).performClick()
        AppDriver.idleUntil(20_000) { ShadowDialog.getLatestDialog() != d || all(home.supportFragmentManager).any { it is SfogliatoreFragment } }
        val disc = ShadowDialog.getLatestDialog()
        println("fragments: ${all(home.supportFragmentManager).map { it::class.simpleName }} dialog $disc")
        val web = disc.findViewById<WebView>(R.id.webViewDisc)
        println("disclaimer url ${shadowOf(web).lastLoadedUrl}")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://localhost/web/s24/closeDisclaimer")
        AppDriver.idleUntil(60_000) { all(home.supportFragmentManager).any { it is SfogliatoreFragment } }
        AppDriver.idleUntil(3_000) { false }
        println("fragments: ${all(home.supportFragmentManager).map { it::class.simpleName }}")
        println("texts: ${AppDriver.texts(home.window.decorView)}")
        StubServer.clearPurchases()
    }
}
