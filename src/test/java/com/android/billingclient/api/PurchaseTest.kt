package com.android.billingclient.api

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.PurchaseActivity
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.model.User
import it.taldelix.android.utils.Utils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.net.URI
import java.net.URL
import taldalor.flipper.SfogliatoreFragment
import taldalor.flipper.models.Timone

/** Purchases through the billing stand-in: it answers unpaid unless this test gives the store a purchase. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchaseTest {
    private fun own(type: String, id: String) = BillingClient.ownedPurchases.getOrPut(type) { mutableListOf<Purchase>() }
        .add(Purchase("""{"productId":"$id","purchaseToken":"tok-$id","purchaseState":1,"orderId":"GPA.$id"}""", "sig"))

    private fun sell(type: String, id: String) = BillingClient.catalogue.add(ProductDetails(JSONObject().put("productId", id).put("type", type)))

    /** Waits for the purchase screen's closing dialog, reads its message and confirms it. */
    private fun answer(page: Activity): String {
        assertTrue(AppDriver.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        val text = dialog.findViewById<TextView>(R.id.error_message_text_view).text.toString()
        AppDriver.tap(dialog.findViewById(R.id.neutral_button))
        assertTrue(page.isFinishing)
        ShadowDialog.reset()
        return text
    }

    /** The profile tab from the bottom bar, then one of its rows. */
    private fun settingsRow(home: S24Activity, row: Int) {
        AppDriver.tap(home.findViewById(R.id.tab5))
        assertTrue(AppDriver.idleUntil { home.findViewById<View>(row)?.isShown == true })
        AppDriver.tap(home.findViewById(row))
    }

    @After
    fun reset() {
        BillingClient.ownedPurchases.clear()
        StubServer.clearPurchases()
        AppDriver.logOut() // its last answer in before the next test starts
    }

    /** Settings -> restore purchases: nothing owned, then an owned subscription sent to the server. */
    @Test
    fun restoreFromSettings() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.logIn(home, "mario.rossi", "Edicola2024")
        assertTrue(AppDriver.idleUntil { User.getInstance().isAppOnline })
        settingsRow(home, R.id.recupera_abbonamento_button)
        var page: Activity = AppDriver.next(PurchaseActivity::class.java)
        assertEquals("Ripristino completato", answer(page))

        own(BillingClient.ProductType.SUBS, "abbonamento_mensile")
        sell(BillingClient.ProductType.SUBS, "abbonamento_mensile")
        AppDriver.tap(home.findViewById(R.id.recupera_abbonamento_button))
        page = AppDriver.next(PurchaseActivity::class.java)
        assertEquals("Ripristino completato", answer(page))
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)

    }

    /**
     * Settings -> subscribe: the paywall lists the conf's four products at the store's prices (catalogue.json); its first
     * buy link, paid in the store, is recorded by the server, whose next access check opens today's issue.
     */
    @Test
    fun subscribeOnThePaywall() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.logIn(home, "mario.rossi", "Edicola2024")
        assertTrue(AppDriver.idleUntil { SharedPrefManager.getInstance(home).paywallProducts.contains("s24_tutto_annuale") })
        settingsRow(home, R.id.abbonati_button)
        val browser = AppDriver.next(BrowserActivity::class.java)
        val web = browser.findViewById<WebView>(R.id.webView)
        val page = URL(URI(shadowOf(web).lastLoadedUrl).toASCIIString()).readText() // as the browser asks it (the € escaped)
        val prices = listOf("Digitale - mensile: 9.99", "Digitale - annuale: 99", "Tutto incluso - mensile: 19.99", "Tutto incluso - annuale: 199")
        assertTrue(page, prices.all { page.contains(it) } && page.contains("recoverProducts"))

        // the page's part: its first buy link followed; the store pays
        val buy = Regex("href=\"([^\"]*buyProduct[^\"]*)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, buy)
        own(BillingClient.ProductType.SUBS, "s24_digitale_mensile")
        assertEquals("Acquisto completato", answer(AppDriver.next(PurchaseActivity::class.java)))
        AppDriver.tap(browser.findViewById(R.id.close_button_gray))
        AppDriver.tap(home.findViewById(R.id.tab1))
        AppDriver.openTodaysIssue(home)
    }

    /**
     * The archive's carousel: an issue not owned is refused while the store holds no payment; paid, the server records the issue its
     * offer names, so the access check that runs again opens that issue in the reader.
     */
    @Test
    fun buyAnIssue() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.logIn(home, "mario.rossi", "Edicola2024")
        AppDriver.tap(home.findViewById(R.id.tab1))
        assertTrue(AppDriver.idleUntil(20_000) { home.findViewById<View?>(R.id.archive_link_new_mask)?.isShown == true })
        AppDriver.tap(home.findViewById(R.id.archive_link_new_mask))
        val grid = { home.findViewById<RecyclerView?>(R.id.archiveGridview) }
        assertTrue(AppDriver.idleUntil(20_000) { (grid()?.childCount ?: 0) > 1 })
        val carousel = { home.findViewById<RecyclerView?>(R.id.dialog_carousel) }
        var day = ""
        val buy = { // the second cover's carousel (its date kept), then its single copy
            AppDriver.tap(grid()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.grid_cover_image))
            assertTrue(AppDriver.idleUntil(5_000) { (carousel()?.childCount ?: 0) > 0 })
            day = home.findViewById<TextView>(R.id.dialog_carousel_item_date).text.toString()
            AppDriver.tap(carousel()!!.findViewHolderForAdapterPosition(0)!!.itemView)
            AppDriver.next(PurchaseActivity::class.java)
        }
        var page = buy() // not paid in the store: refused, the screen closes cancelled
        assertEquals("Acquisto non riuscito", answer(page))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)

        BillingClient.catalogue.filter { it.productType == BillingClient.ProductType.INAPP }.forEach { own(it.productType, it.productId) }
        page = buy()
        assertEquals("Acquisto completato", answer(page))
        val before = ShadowDialog.getLatestDialog()
        shadowOf(home).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent) // the host hands the result back
        AppDriver.awaitReader(home, before)
        val reader = home.supportFragmentManager.findFragmentById(R.id.root_framelayout) as SfogliatoreFragment
        assertEquals(day, Utils.convertIssueDateToCompleteWeekdayDate((reader.requireArguments().getSerializable(SfogliatoreFragment.KEY_TIMONE) as Timone).issue))
    }
}
