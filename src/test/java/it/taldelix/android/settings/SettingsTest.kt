/*
 * Robolectric tests that drive the real home activity, through AppDriver and a stub server, to the
 * profile tab and into each settings page it opens, checking the fragments shown, the activities
 * started and the stored preferences. settings() must run first in each test: it sets home, which
 * every other helper reads, and drains the activity starts of the launch. top(), texts() and
 * view() look only at the fragment in root_framelayout, and tap() pairs each tap with a bounded
 * idle. asOtherPhone() changes the server behind the app's back with the logged user's identity,
 * and logout() runs AppDriver.logOut after each test.
 */
package it.taldelix.android.settings

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import it.taldelix.android.AppDriver
import it.taldelix.android.Constants
import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.PurchaseActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.fragments.edicola.NewMainRootFragment
import it.taldelix.android.fragments.edicola.NewProductsFragment
import it.taldelix.android.fragments.edicola.archive.NewArchiveFragment
import it.taldelix.android.fragments.settings.*
import it.taldelix.android.model.User
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** The profile tab of the home and the settings pages it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    private lateinit var home: S24Activity
    /**
     * A getter, so each read fetches the current singleton and sees logins and logouts made during
     * the test, not a value captured once.
     */
    private val user get() = User.getInstance()

    /**
     * The fragment in the home's root container, which every page check goes through; null while
     * none has been added.
     */
    private fun top(): Fragment? = home.supportFragmentManager.findFragmentById(R.id.root_framelayout)
    /**
     * Both !! and requireView throw when no fragment or no view is there yet, so callers idle for
     * the page before reading its texts.
     */
    private fun texts() = AppDriver.texts(top()!!.requireView())
    /**
     * Searches only the top fragment's view, so views of the activity outside it, such as the
     * bottom bar, are looked up through home instead.
     */
    private fun <T : View> view(id: Int): T = top()!!.requireView().findViewById(id)

    /** From the launcher to the profile tab. */
    private fun settings() {
        AppDriver.launch()
        home = AppDriver.next(S24Activity::class.java)
        AppDriver.tap(home.findViewById<View>(R.id.tab5))
        // Tab 5 is the profile tab; the test fails here if the settings page does not appear
        // before the idle gives up.
        assertTrue(AppDriver.idleUntil { top() is MainSettingsFragment })
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Takes every queued activity start, so later nextStartedActivity and peek checks see only
        // what the settings taps open.
        while (app.nextStartedActivity != null) Unit // what the start opened
    }

    /**
     * The default condition is never true, so a plain tap waits out the full 3000 ms; the result
     * of the wait is ignored, so callers assert the outcome themselves.
     */
    private fun tap(id: Int, then: () -> Boolean = { false }) { AppDriver.tap(view<View>(id)); AppDriver.idleUntil(3000, then) }

    /**
     * Pops the top back-stack entry at once, then idles 500 ms so the page below can rebuild its
     * view before it is read.
     */
    private fun back() { home.supportFragmentManager.popBackStackImmediate(); AppDriver.idleUntil(500) { false } }

    /** Through the app's own login screen, back to the settings. */
    private fun login(username: String = "mario.rossi", password: String = "Edicola2024") {
        AppDriver.logIn(home, username, password)
        // Waits for the settings page with its view rebuilt, since the login screen took its place
        // in the container.
        assertTrue(AppDriver.idleUntil { top() is MainSettingsFragment && top()!!.view != null })
    }

    /**
     * Runs after each test so the next one does not start with this one's login; the first test
     * checks the logged-out page before logging in.
     */
    @After
    fun logout() = AppDriver.logOut()

    /** Calls the server as another phone of the logged user would. */
    private fun asOtherPhone(path: String, body: String) {
        // The path is appended to the server base as is, so callers give it without a leading
        // slash.
        val c = URL(StubServer.ensureStarted() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        // The identity header comes from the logged user, so this must run after login().
        c.setRequestProperty("Content-Type", "application/json"); c.setRequestProperty("userIdentity", user.userIdentity)
        c.outputStream.use { it.write(body.toByteArray()) }
        // Opening the response stream sends the body and waits for the answer; an error status
        // makes it throw, which fails the test.
        c.inputStream.close()
    }

    @Test
    fun settingsHomeSubscribeRestoreTermsConsentLogout() {
        settings()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Logged out: logout answers an error (no device bound) and the page stays logged out.
        tap(R.id.logoutButton)
        // With nobody logged in, the logout tap leaves the settings page in place and the user
        // logged out.
        assertTrue(top() is MainSettingsFragment && !user.isLogged)
        assertEquals(View.GONE, view<View>(R.id.layoutUserLogged).visibility)
        // Waits until an activity start is queued; the peek leaves it there for the next line to
        // take.
        tap(R.id.abbonati_button) { app.peekNextStartedActivity() != null }
        val paywall = app.nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, paywall.component?.className)
        // Only the start is compared with the stored paywall URL, so text appended after it is
        // allowed.
        assertTrue(paywall.getStringExtra("BROWSER_URL")!!.startsWith(SharedPrefManager.getInstance(home).paywallUrl))
        tap(R.id.recupera_abbonamento_button) { top() is LoginFragment }
        assertTrue(top() is LoginFragment) // restore asks a login first
        back()
        login()
        assertTrue(texts().contains("Mario Rossi"))
        // Logged in, the same button no longer goes to the login page but starts the purchase
        // screen in recover mode.
        tap(R.id.recupera_abbonamento_button)
        val restore = app.nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, restore.component?.className)
        assertTrue(restore.getBooleanExtra("SUBSCRIPTION_RECOVER_KEY", false))
        tap(R.id.termini_e_condizioni_button)
        // Peek reads the queued intent without taking it, so the next line checks the address of
        // that same intent.
        assertEquals(Intent(Intent.ACTION_VIEW).action, app.peekNextStartedActivity().action)
        assertEquals(Constants.TERMS_CONDITIONS_URL, app.nextStartedActivity.dataString)
        tap(R.id.preference_privacy_button) // the consent centre closes at once
        assertTrue(top() is MainSettingsFragment)
        tap(R.id.logoutButton)
        // The view check comes first because texts() throws while the page is being rebuilt after
        // logout.
        assertTrue(AppDriver.idleUntil(10_000) { top()?.view != null && !texts().contains("Mario Rossi") })
        assertFalse(user.isLogged)
    }

    @Test
    fun accountPageWithSocialLinks() {
        settings(); login()
        tap(R.id.account_button) { top() is AccountFragment }
        // Extra idle after the page appears so the web view has been given its address before its
        // shadow is read.
        AppDriver.idleUntil(3000) { false }
        assertTrue(texts().contains("Il mio account"))
        val page = shadowOf(view<WebView>(R.id.webview))
        // The web view loads the proxy address and names the page it wants in the real-url header.
        assertTrue(page.lastLoadedUrl.endsWith("mobapp/proxy/"))
        assertTrue(page.lastAdditionalHttpHeaders["real-url"]!!.contains("app_ilmioprofilo.aspx"))
        tap(R.id.connect_facebook_button)
        // After the tap the button reads the connect string followed by the network name.
        assertEquals(home.getString(R.string.social_network_connect) + " Facebook", view<TextView>(R.id.connect_facebook_button).text.toString())
    }

    @Test
    fun accountOfAUserWithPendingDoiOpensTheDoiPage() {
        // This user has a pending DOI, so the account button takes another path than for
        // mario.rossi.
        settings(); login("giulia.bianchi", "Lettura2024")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Waits for an activity start instead of a fragment, because for this user the account
        // button opens the browser.
        tap(R.id.account_button) { app.peekNextStartedActivity() != null }
        val doi = app.nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, doi.component?.className)
        assertTrue(doi.getStringExtra("BROWSER_URL")!!.endsWith("app_doipending.aspx?type=DOI&username=giulia.bianchi"))
        // The settings page stays on top; no account page is pushed.
        assertTrue(top() is MainSettingsFragment)
    }

    @Test
    fun myProductsOpenAProductsArchive() {
        settings(); login()
        tap(R.id.product_button) { top() is NewProductsFragment }
        assertTrue(texts().contains("Example Daily"))
        val list = view<RecyclerView>(R.id.products_recyclerview)
        // Taps the archive link of the first product row; !! fails the test if that row is not
        // laid out.
        AppDriver.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_goto_archive))
        assertTrue(AppDriver.idleUntil { top() is NewMainRootFragment })
        // The grid is looked up in the whole activity and may not exist yet, which the elvis turns
        // into 0; the wait ends once it holds 3 items.
        assertTrue(AppDriver.idleUntil { (home.findViewById<RecyclerView?>(R.id.archiveGridview)?.adapter?.itemCount ?: 0) == 3 })

        // System back goes straight back to "I miei prodotti", Profilo still highlighted.
        AppDriver.back(home)
        assertTrue(AppDriver.idleUntil { top() is NewProductsFragment && top()!!.view != null })
        assertTrue(texts().contains("Example Daily"))
        // The bottom bar still marks tab 5 as the selected item.
        assertEquals(R.id.tab5, home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId)

        // The archive again: its "Indietro" opens the landing with nothing kept under it, so back there ends the home.
        AppDriver.tap(view<RecyclerView>(R.id.products_recyclerview).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_goto_archive))
        assertTrue(AppDriver.idleUntil { home.findViewById<View?>(R.id.backButtonNew)?.isShown == true })
        AppDriver.tap(home.findViewById(R.id.backButtonNew))
        assertTrue(AppDriver.idleUntil(20_000) { home.findViewById<View?>(R.id.carousel)?.isShown == true })
        // A single visible fragment means the landing was opened with no page kept below it.
        assertEquals(1, home.supportFragmentManager.fragments.count { it.isVisible })
        AppDriver.back(home)
        // Back on the landing finishes the home activity instead of popping a page.
        assertTrue(home.isFinishing)
    }

    @Test
    fun devicesListedAndRemoved() {
        settings(); login()
        // Binding request template; the two %s take the device id and then the device name, so
        // format("tablet-1", "Tablet") binds a device tablet-1 named Tablet.
        val bind = """{"appName":"app","appVersion":"1","deviceType":"2","username":"mario.rossi","deviceId":"%s","deviceName":"%s"}"""
        asOtherPhone("SoleGateway/2/associauserdevice.json?nocache", bind.format("tablet-1", "Tablet"))
        asOtherPhone("SoleGateway/2/associauserdevice.json?nocache", bind.format("phone-2", "Telefono"))
        // At least 3 rows: this install plus the two devices just bound.
        tap(R.id.dispositivi_button) { top() is DevicesFragment && view<LinearLayout>(R.id.devices_list).childCount >= 3 }
        val rows = view<LinearLayout>(R.id.devices_list)
        val before = rows.childCount // earlier tests' installs stay bound on the server
        assertTrue(texts().containsAll(listOf("Tablet", "Telefono")))
        // Rows are tagged with their device id, so the tablet's remove button is found by that
        // tag.
        AppDriver.tap(rows.findViewWithTag<View>("tablet-1").findViewById<View>(R.id.device_remove_button))
        // One row fewer than counted, e.g. 5 rows before leaves 4.
        assertTrue(AppDriver.idleUntil { rows.childCount == before - 1 })
        assertFalse(texts().contains("Tablet"))
        // The other phone left meanwhile: the server refuses its removal and the list shows what it holds.
        asOtherPhone("Users/removeUserDevice", """{"deviceID":"phone-2","deviceType":"2","username":"mario.rossi"}""")
        AppDriver.tap(rows.findViewWithTag<View>("phone-2").findViewById<View>(R.id.device_remove_button))
        // Though the server refused, the list is redrawn without phone-2, so two rows fewer than
        // at first.
        assertTrue(AppDriver.idleUntil { rows.childCount == before - 2 })
        // Row 0 is this device, drawn at half opacity.
        assertEquals(0.5f, rows.getChildAt(0).alpha) // this device, which can't be removed here
    }

    @Test
    fun notificationTopicsSwitched() {
        settings()
        // Notifications need no login; the wait is for the brief row to be added to the sections
        // list.
        tap(R.id.notifiche_button) { top() is NotificationFragment && view<LinearLayout>(R.id.sectionsContainer).findViewWithTag<View>("brief") != null }
        assertTrue(texts().contains("Brief"))
        val brief = view<LinearLayout>(R.id.sectionsContainer).findViewWithTag<View>("brief")
        val prefs = SharedPrefManager.getInstance(home)
        // The check is relative to the stored state, so it holds whichever state an earlier run
        // left.
        val before = prefs.notificationTags.contains("brief")
        AppDriver.tap(brief)
        // One tap flips the stored topic at once; the second tap below flips it back.
        assertEquals(!before, prefs.notificationTags.contains("brief"))
        Thread.sleep(500) // taps closer than 400 ms apart are ignored
        AppDriver.tap(brief)
        assertEquals(before, prefs.notificationTags.contains("brief"))
    }

    @Test
    fun startTabLocalStorageAndInfoPages() {
        settings()
        val prefs = SharedPrefManager.getInstance(home)
        // Saved so the end of the test can put the start tab and the days back.
        val (tab, days) = prefs.selectedTabIndex to prefs.settingNrDaysAfterDeletingIssue
        tap(R.id.pagina_iniziale_button) { top() is FirstPageFragment }
        AppDriver.tap(view<LinearLayout>(R.id.sectionsContainer).findViewWithTag<View>("24+"))
        // The 24+ row sets the stored start tab to index 2.
        assertEquals(2, prefs.selectedTabIndex)
        back()
        // Back on the main page, the start-page row shows the chosen tab's name.
        assertEquals("24+", view<TextView>(R.id.pagina_iniziale_title).text.toString())
        tap(R.id.memoria_locale_button) { top() is LocalStorageFragment }
        tap(R.id.radioButton1Month)
        // The one-month choice stores 30 days.
        assertEquals(30, prefs.settingNrDaysAfterDeletingIssue)
        tap(R.id.remove_digital_copies_button) { ShadowDialog.getLatestDialog()?.isShowing == true }
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.alert_confirm_button))
        AppDriver.idleUntil(1000) { false }
        // After the confirmed removal the used space reads zero.
        assertEquals("0.00 GB", view<TextView>(R.id.usedMemoryTv).text.toString())
        back()
        tap(R.id.guida_button) { top() is WebViewSettingsFragment }
        assertTrue(texts().contains("Guida all'uso della app"))
        // The guide page loads the Android FAQ page in its web view.
        assertTrue(shadowOf(view<WebView>(R.id.webView)).lastLoadedUrl.endsWith("webview-faq-app-android.html"))
        // Puts back the saved index and days, and sets the tab name to Il quotidiano.
        prefs.setSelectedTabIndex(tab); prefs.setSelectedTabName("Il quotidiano"); prefs.settingNrDaysAfterDeletingIssue = days
    }
}
