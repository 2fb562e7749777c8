package it.taldelix.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import it.taldelix.android.activities.R
import it.taldelix.android.activities.SplashActivity
import it.taldelix.android.model.User
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File

/** Drives the app as the host does: the stand-in server, the launcher, the activities it starts. */
object AppDriver {
    init {
        // As on a device: Retrofit hands its answers to the main thread only on "Dalvik".
        System.setProperty("java.vm.name", "Dalvik")
        StubServer.ensureStarted()
    }

    /** Runs the main looper, its clock going with real time (and lets the network threads answer), until [done] holds. */
    fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) // delayed posts come due
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** As after a new install: the app's cached folder and prefs follow this test's application. */
    fun freshInstall() {
        val app = RuntimeEnvironment.getApplication()
        it.taldelix.android.utils.Utility.srcRoot = null
        it.taldelix.android.common.SharedPrefManager.getInstance(app).initialize(app)
    }

    /** Starts the launcher as the host does, with an optional link. */
    fun launch(data: Uri? = null): SplashActivity {
        val intent = Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), SplashActivity::class.java.name)
        if (data != null) intent.setAction(Intent.ACTION_VIEW).data = data
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /** The next activity the app starts: waits for its intent and creates it, as the host would. */
    fun <T : Activity> next(type: Class<T>, timeoutMs: Long = 30_000): T {
        var found: Intent? = null
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil(timeoutMs) {
            var i = app.nextStartedActivity
            while (i != null && found == null) {
                if (i.component?.className == type.name) found = i else println("started: $i")
                i = app.nextStartedActivity
            }
            found != null
        }
        val intent = found ?: throw AssertionError("${type.simpleName} was not started")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Taps [view] as a finger would: scrolled into view by its scrolling parents as a user scrolls, it must
     * show, have a width and a height, and lie on its window; then it is clicked.
     */
    fun tap(view: View) {
        if (view.width > 0 && view.height > 0) view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val seen = android.graphics.Rect()
        if (!view.isShown) throw AssertionError("not shown: $view")
        if (view.width <= 0 || view.height <= 0) throw AssertionError("no size (${view.width}x${view.height}): $view")
        if (!view.getGlobalVisibleRect(seen) || seen.isEmpty) throw AssertionError("not on the window: $view")
        val list = view.parent as? android.widget.AdapterView<*>
        val handled = when {
            list != null -> list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)))
            view is android.widget.CompoundButton -> { view.performClick(); true }
            view.hasOnClickListeners() -> view.performClick()
            else -> touch(view) // the app listens to the finger's touches there, not to clicks
        }
        if (!handled) throw AssertionError("nothing handles the tap: $view")
    }

    /** A finger's touch, down and up at the middle of [view], sent through its window; true when something took it. */
    private fun touch(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        val down = view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        return down
    }

    /** Logs in as a user does: the profile tab, its login row, user and password, "Accedi"; then back to the tab that showed. */
    /** Logged out, where someone is logged in, with the server's answer in before the next step (the User outlives a test). */
    fun logOut() {
        var out = !User.getInstance().isLogged
        if (!out) User.getInstance().doLogout(RuntimeEnvironment.getApplication(), object : User.UserLogoutCallback {
            override fun onLogoutSuccess() { out = true }
            override fun onLogoutError(message: String) { out = true }
        })
        idleUntil { out }
    }

    fun logIn(home: Activity, username: String, password: String) {
        val shown = home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId
        tap(home.findViewById(R.id.tab5))
        if (!idleUntil { home.findViewById<View>(R.id.layoutUserLoggedOut)?.isShown == true }) throw AssertionError("no login row")
        tap(home.findViewById(R.id.layoutUserLoggedOut))
        if (!idleUntil { home.findViewById<View>(R.id.usernameTextField)?.isShown == true }) throw AssertionError("no login screen")
        home.findViewById<TextView>(R.id.usernameTextField).text = username
        home.findViewById<TextView>(R.id.passwordTextField).text = password
        tap(home.findViewById(R.id.login_button))
        if (!idleUntil { User.getInstance().isLogged && home.findViewById<View>(R.id.layoutUserLogged)?.isShown == true }) throw AssertionError("not logged in")
        tap(home.findViewById(shown))
        idleUntil(1_000) { false }
    }

    /** The row of [list] that shows [text], once the list is laid out. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, text: String): View {
        var found: View? = null
        idleUntil { !list.isLayoutRequested && (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }?.also { found = it } != null }
        return found ?: throw AssertionError("no row shows \"$text\"")
    }

    /** The device's back key, pressed and let go on [activity]'s window. */
    fun back(activity: Activity) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Today's first cover on [home]'s landing tapped; the disclaimer page, if it shows, accepted through its own
     * closing link (the page's part); then the reader, until its bar shows.
     */
    fun openTodaysIssue(home: Activity) {
        val before = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val carousel = { home.findViewById<androidx.recyclerview.widget.RecyclerView?>(R.id.carousel) }
        if (!idleUntil(20_000) { (carousel()?.childCount ?: 0) > 0 }) throw AssertionError("no covers")
        tap(carousel()!!.getChildAt(0))
        awaitReader(home, before)
        idleUntil(2_000) { false }
    }

    /** The disclaimer page, where a dialog newer than [before] shows it, accepted; then the reader on [home], until its bar shows. */
    fun awaitReader(home: Activity, before: android.app.Dialog?) {
        val reading = { home.findViewById<View?>(R.id.kebabButton)?.isShown == true }
        idleUntil(20_000) { org.robolectric.shadows.ShadowDialog.getLatestDialog() !== before || reading() }
        acceptDisclaimer(before)
        if (!idleUntil(60_000) { reading() }) throw AssertionError("the reader did not open")
    }

    /** The disclaimer page, where a dialog newer than [before] shows it, accepted through its own closing link (the page's part); false where none shows. */
    fun acceptDisclaimer(before: android.app.Dialog?): Boolean {
        val web = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing }
            ?.findViewById<android.webkit.WebView>(R.id.webViewDisc) ?: return false
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, shadowOf(web).lastLoadedUrl.replace("disclaimer?version=app", "s24/closeDisclaimer"))
        return true
    }

    /** The refusal dialog that shows, its "Accedi" tapped, and [username] logged in on the login screen it opens; gives the dialog. */
    fun logInFromRefusal(username: String, password: String): android.app.Dialog {
        if (!idleUntil(10_000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }) throw AssertionError("no dialog")
        val denied = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        if ("Registrati o accedi per leggere" !in texts(denied.window!!.decorView)) throw AssertionError("not the refusal dialog")
        tap(denied.findViewById(R.id.edicola_dialog_product_login_button))
        val login = next(it.taldelix.android.activities.ProfileActivity::class.java)
        if (!idleUntil(5_000) { login.findViewById<View>(R.id.login_button) != null }) throw AssertionError("no login screen")
        login.findViewById<TextView>(R.id.usernameTextField).text = username
        login.findViewById<TextView>(R.id.passwordTextField).text = password
        tap(login.findViewById(R.id.login_button))
        if (!idleUntil(10_000) { User.getInstance().isLogged && login.isFinishing }) throw AssertionError("not logged in")
        return denied
    }

    /** Lets the window draw, as a device does each frame, until [pager] has scrolled to its page (its scroll runs as the window draws). */
    fun settle(pager: androidx.viewpager.widget.ViewPager) {
        val root = pager.rootView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        if (!idleUntil { root.draw(canvas); pager.scrollX == pager.currentItem * pager.width && !pager.isLayoutRequested }) throw AssertionError("the pages don't settle")
    }

    /** The texts shown on screen, in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        if (view !is ViewGroup) return own
        return own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    /** Draws the activity's window into a PNG under target/screenshots. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screenshots/$name.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
