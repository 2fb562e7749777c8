/*
 * Robolectric tests that drive the app's screens through AppDriver and check the outcome on the
 * User singleton, on shown texts and on which fragment or activity is current. The User singleton
 * holds the login across tests, so logOut clears and saves it around each one. The helpers build
 * on one another: openLogin launches the app and reaches the login screen, login fills and submits
 * it, and chooseGiulia and pickBirthdateProfessionSector handle the account-choice and
 * registration screens. dialogText waits for the newest dialog, reads it and dismisses it, so each
 * later call waits for a fresh dialog.
 */
package it.taldelix.android.profile

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import android.widget.EditText
import android.widget.TextView
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.ProfileActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.fragments.settings.MainSettingsFragment
import it.taldelix.android.fragments.settings.RegisterFragment
import it.taldelix.android.fragments.settings.SocialLoginFragment
import it.taldelix.android.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Login (credentials, company token, social), registration, re-login after a password change. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    /**
     * Runs before and after each test, so a user saved by one test never carries into the next.
     */
    @Before @After
    fun logOut() {
        // Nulls every credential field the tests set (name, password, social UID, identity,
        // company token), then writes them back with saveUserInfo so the stored copy matches the
        // cleared one.
        with(User.getInstance()) {
            username = null; password = null; gigyaUID = null; userIdentity = null; companyUserToken = null
            saveUserInfo(RuntimeEnvironment.getApplication())
        }
    }

    /** From the start to the profile tab, then its "log in" row: the login screen. */
    private fun openLogin(): S24Activity {
        // Each step waits for the next view to exist before tapping it, because the tab and the
        // logged-out row appear only after the screens are built.
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.tap(home.findViewById(R.id.tab5))
        // The idleUntil result is ignored here; the following tap is what depends on the row being
        // present.
        AppDriver.idleUntil { home.findViewById<View>(R.id.layoutUserLoggedOut) != null }
        AppDriver.tap(home.findViewById(R.id.layoutUserLoggedOut))
        AppDriver.idleUntil { home.findViewById<View>(R.id.login_button) != null }
        return home
    }

    /**
     * Only fills both fields and taps; it does not wait, so callers wait afterwards with
     * dialogText or idleUntil.
     */
    private fun login(home: Activity, user: String, password: String) {
        home.findViewById<EditText>(R.id.usernameTextField).setText(user)
        home.findViewById<EditText>(R.id.passwordTextField).setText(password)
        AppDriver.tap(home.findViewById(R.id.login_button))
    }

    /** The registration's pickers: the birth date they open at, the second profession and the second sector. */
    private fun pickBirthdateProfessionSector(home: Activity) {
        AppDriver.tap(home.findViewById(R.id.birthdateTextField))
        // Accepts the date the picker opens at, so the birth date is whatever default the picker
        // offers; registrationWithPickersAndRefusal only checks its dd/MM/yyyy shape.
        AppDriver.tap(home.findViewById(R.id.doneButton))
        for (field in listOf(R.id.professionTextField, R.id.sectorTextField)) {
            AppDriver.tap(home.findViewById(field))
            // Each field opens its own wheel: the profession field opens professionsPicker, the
            // sector field opens sectorsPicker.
            val wheel = home.findViewById<View>(if (field == R.id.professionTextField) R.id.professionsPicker else R.id.sectorsPicker)
            // Before layout the height is 0, and y would then be 0.
            AppDriver.idleUntil { wheel.height > 0 } // laid out
            // Example: for a wheel 300 px high, y is 250, below the middle row at 150.
            // registrationWithPickersAndRefusal expects the profession to become professions[1].
            val y = wheel.height * 5 / 6f // the row below the middle one: the next item
            // DOWN at time 0 and UP at 10 ms on the same point make a tap rather than a drag.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.width / 2f, y, 0))
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, wheel.width / 2f, y, 0))
            AppDriver.tap(home.findViewById(R.id.doneButton))
        }
    }

    /**
     * On the account choice for the Google account's address, the two linked users: confirming with none
     * chosen asks for one; picks Giulia Bianchi (her name shows on the highlighted row) and confirms.
     */
    private fun chooseGiulia(screen: Activity) {
        // The list of texts is the failure message; the check needs exactly one text in the email
        // view, and it must contain the address.
        assertTrue(AppDriver.texts(screen.findViewById(R.id.multipleAccountsEmail)).toString(),
            AppDriver.texts(screen.findViewById(R.id.multipleAccountsEmail)).single().contains("social.googleplus@example.com"))
        // Confirming before any row is picked must show the error and not move on.
        AppDriver.tap(screen.findViewById(R.id.confirm_button))
        assertEquals(listOf("Seleziona un account per continuare"), AppDriver.texts(screen.findViewById(R.id.noAccountSelectedError)))
        val accounts = screen.findViewById<ViewGroup>(R.id.accountsContainer)
        assertEquals(2, accounts.childCount)
        // There are two linked rows; this picks the first whose texts include the name, and it
        // throws if neither does.
        val giulia = (0 until 2).map { accounts.getChildAt(it) }.first { AppDriver.texts(it).contains("Giulia Bianchi") }
        AppDriver.tap(giulia)
        val name = giulia.findViewById<TextView>(R.id.usernameSocial)
        // A picked row shows itself through the name's white text and through the name's parent,
        // bg_item, having a background.
        assertEquals(Color.WHITE, name.currentTextColor)
        assertTrue((name.parent as View).background != null && name.parent == giulia.findViewById(R.id.bg_item))
        AppDriver.tap(screen.findViewById(R.id.confirm_button))
    }

    private fun dialogText(): List<String> {
        // Waits up to 5 s for the newest dialog to be showing.
        AppDriver.idleUntil(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Collects the texts under the dialog's decor view before dismissing it. Without the
        // dismiss, the next dialogText call would see this same dialog still showing and return at
        // once.
        return AppDriver.texts(ShadowDialog.getLatestDialog().window!!.decorView).also { ShadowDialog.getLatestDialog().dismiss() }
    }

    @Test
    fun loginWithCredentialsAndItsErrors() {
        val home = openLogin()
        // The password field masks its input.
        assertTrue(home.findViewById<EditText>(R.id.passwordTextField).transformationMethod is PasswordTransformationMethod)
        // Empty credentials must raise a dialog and leave the user logged out; the dialog's text
        // serves only as the failure message.
        login(home, "", "")
        assertTrue(dialogText().toString(), !User.getInstance().isLogged)
        login(home, "mario.rossi", "Sbagliata1")
        assertTrue(dialogText().contains("Nome utente o password non corretti"))
        login(home, "mario.rossi", "Edicola2024")
        // Success means two things at once: the user is logged in and the login form has left the
        // view tree.
        assertTrue(AppDriver.idleUntil { User.getInstance().isLogged && home.findViewById<View>(R.id.login_button) == null })
        // Waits up to 5 s for the profile name to fill in; the result is ignored, and the
        // assertion below reports the mismatch.
        AppDriver.idleUntil(5_000) { home.findViewById<TextView>(R.id.username_textView)?.text == "Mario Rossi" }
        assertEquals("Mario Rossi", home.findViewById<TextView>(R.id.username_textView).text.toString())
    }

    @Test
    fun loginWithCompanyTokenLink() {
        // The deep link's LoginAziendeToken query logs the user in with no form; the test then
        // checks the username that the token resolves to.
        AppDriver.launch(Uri.parse("is24h://openApplication?LoginAziendeToken=azienda-token-1002"))
        AppDriver.next(S24Activity::class.java)
        assertTrue(User.getInstance().isLogged)
        assertEquals("giulia.bianchi", User.getInstance().username)
    }

    @Test
    fun socialLoginOfAnUnknownUserRegistersThenLogsIn() {
        val home = openLogin()
        // The parent of login_fb shows the single text "Facebook".
        assertEquals(listOf("Facebook"), AppDriver.texts(home.findViewById<View>(R.id.login_fb).parent as View))
        AppDriver.tap(home.findViewById(R.id.login_fb))
        // A social account the server does not know leads to the registration form in
        // root_framelayout, still logged out.
        assertTrue(AppDriver.idleUntil { home.supportFragmentManager.findFragmentById(R.id.root_framelayout) is RegisterFragment })
        // On this path the password field is disabled.
        assertFalse(home.findViewById<EditText>(R.id.passwordTextField).isEnabled)
        assertFalse(User.getInstance().isLogged)
        for ((id, value) in listOf(R.id.firstnameTextField to "Anna", R.id.lastnameTextField to "Neri", R.id.emailTextField to "anna.neri@example.com"))
            home.findViewById<TextView>(id).text = value
        pickBirthdateProfessionSector(home)
        AppDriver.tap(home.findViewById(R.id.continue_button_step1))
        // The same three radio buttons are tapped in registrationWithPickersAndRefusal before step
        // 2.
        for (id in listOf(R.id.radioButtonPrivacy1, R.id.radioButtonPrivacy2Denied, R.id.radioButtonPrivacy3Denied))
            AppDriver.tap(home.findViewById(id))
        AppDriver.tap(home.findViewById(R.id.continue_button_step2))
        assertTrue(AppDriver.idleUntil { User.getInstance().isLogged })
        // The saved gigyaUID is the one the social login returned.
        assertEquals("social-facebook", User.getInstance().gigyaUID)
    }

    /** A Google account linked to two users, from the profile tab: the home asks which one, logs it in and closes the login. */
    @Test
    fun socialLoginOfASharedUidChoosesAnAccount() {
        val home = openLogin()
        AppDriver.tap(home.findViewById(R.id.login_google))
        // A UID shared by two users opens the account-choice fragment instead of logging in
        // directly.
        assertTrue(AppDriver.idleUntil { home.supportFragmentManager.findFragmentById(R.id.root_framelayout) is SocialLoginFragment })
        chooseGiulia(home)
        // Once the choice is made, the root frame goes back to the main settings fragment and the
        // user is logged in.
        assertTrue(AppDriver.idleUntil { User.getInstance().isLogged && home.supportFragmentManager.findFragmentById(R.id.root_framelayout) is MainSettingsFragment })
        assertEquals("giulia.bianchi", User.getInstance().username)
    }

    /** A Google account linked to two users, from the newsstand's login link: the profile screen asks which one and logs it in. */
    @Test
    fun socialLoginOnTheProfileScreenChoosesAnAccount() {
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.tap(home.findViewById(R.id.tab1))
        AppDriver.idleUntil { home.findViewById<View>(R.id.tabLayout) != null }
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        // The products tab is found by its tag rather than its position; first throws if no tab
        // carries that tag.
        AppDriver.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == "tab_prodotti" }.view)
        assertTrue(AppDriver.idleUntil { home.findViewById<View>(R.id.notLoggedAccedi)?.isShown == true })
        // The "Accedi" link of the logged-out products view starts ProfileActivity, which hosts
        // its fragments in container_fragment rather than root_framelayout.
        AppDriver.tap(home.findViewById(R.id.notLoggedAccedi))
        val profile = AppDriver.next(ProfileActivity::class.java)
        AppDriver.tap(profile.findViewById(R.id.login_google))
        assertTrue(AppDriver.idleUntil { profile.supportFragmentManager.findFragmentById(R.id.container_fragment) is SocialLoginFragment })
        chooseGiulia(profile)
        // On this screen a successful choice finishes the activity.
        assertTrue(AppDriver.idleUntil { User.getInstance().isLogged && profile.isFinishing })
        assertEquals("giulia.bianchi", User.getInstance().username)
    }

    @Test
    fun registrationWithPickersAndRefusal() {
        val home = openLogin()
        AppDriver.tap(home.findViewById(R.id.register_button))
        AppDriver.idleUntil { home.findViewById<View>(R.id.continue_button_step1) != null }
        // Local shorthand that sets a field's text by view id.
        fun text(id: Int, value: String) = home.findViewById<TextView>(id).setText(value)
        // Empty form: the step does not change and the errors show.
        AppDriver.tap(home.findViewById(R.id.continue_button_step1))
        // Tapping continue with an empty form keeps step 1 and shows the error views.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.firstnameTextError).visibility)
        assertEquals(listOf("Scrivi il cognome"), AppDriver.texts(home.findViewById(R.id.lastnameTextError)))
        text(R.id.firstnameTextField, "Luca"); text(R.id.lastnameTextField, "Verdi")
        text(R.id.passwordTextField, "Giornale2024"); text(R.id.confirmPasswordTextField, "Giornale2024")
        pickBirthdateProfessionSector(home)
        val professions = home.resources.getStringArray(R.array.professions)
        // Checks that the wheel tap moved the profession from its first item to the second.
        assertEquals(professions[1], home.findViewById<TextView>(R.id.professionTextField).text.toString())
        assertTrue(home.findViewById<TextView>(R.id.birthdateTextField).text.matches(Regex("\\d\\d/\\d\\d/\\d{4}")))
        // An e-mail the server already holds: refused.
        text(R.id.emailTextField, "mario.rossi@example.com")
        AppDriver.tap(home.findViewById(R.id.continue_button_step1))
        for (id in listOf(R.id.radioButtonPrivacy1, R.id.radioButtonPrivacy2Denied, R.id.radioButtonPrivacy3Denied))
            AppDriver.tap(home.findViewById(id))
        // A consent's details open under it.
        AppDriver.tap(home.findViewById(R.id.privacyButtonDetail1))
        // The details view counts as open once its height is above 0, checked for up to 5 s.
        assertTrue(AppDriver.idleUntil(5_000) { home.findViewById<View>(R.id.privacyDetail1).height > 0 })
        AppDriver.tap(home.findViewById(R.id.continue_button_step2))
        assertTrue(dialogText().contains("Utente gia registrato"))
        // System.nanoTime makes the address new on every run, so the server has never seen it.
        val email = "luca.verdi${System.nanoTime()}@example.com"
        AppDriver.tap(home.findViewById(R.id.back_tostep1_button))
        // Waits until the scroll view has no pending layout, so the e-mail field is laid out
        // before it is edited.
        AppDriver.idleUntil { !home.findViewById<View>(R.id.register_scrollView).isLayoutRequested } // step 1 laid out again
        text(R.id.emailTextField, email)
        AppDriver.tap(home.findViewById(R.id.continue_button_step1))
        // The consents chosen earlier are still set, so step 2 is submitted without tapping them
        // again.
        AppDriver.tap(home.findViewById(R.id.continue_button_step2))
        assertTrue(AppDriver.idleUntil { home.findViewById<View>(R.id.register_success_message)?.isShown == true })
        assertTrue(home.findViewById<TextView>(R.id.register_success_message).text.contains(email))
        assertTrue(User.getInstance().isLogged)
    }

    @Test
    fun passwordChangedAsksToLogInAgain() {
        // Saves credentials with an old password before launch, so the app starts on
        // ProfileActivity with a dialog instead of the home screen.
        with(User.getInstance()) { username = "mario.rossi"; password = "Vecchia2023"; saveUserInfo(RuntimeEnvironment.getApplication()) }
        AppDriver.launch()
        val profile = AppDriver.next(ProfileActivity::class.java)
        assertTrue(dialogText().isNotEmpty())
        // Logging in with the current password finishes the screen with result code 100 and leaves
        // the user logged in.
        login(profile, "mario.rossi", "Edicola2024")
        assertTrue(AppDriver.idleUntil { profile.isFinishing })
        assertEquals(100, shadowOf(profile).resultCode)
        assertTrue(User.getInstance().isLogged)
    }
}
