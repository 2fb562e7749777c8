/*
 * Creates an account on the stub server, logs in as that user from the home screen, then deletes
 * the account twice through the profile tab. The first deletion is confirmed and the second
 * reports the user as missing. deleteFrom drives the taps from the profile tab to the delete page
 * and its dialog, and returns the result line. The test ends by logging out, because the User
 * instance outlives a single test.
 */
package it.taldelix.android.account

import android.view.View
import android.widget.TextView
import it.taldelix.android.AppDriver
import it.taldelix.android.activities.DeleteUserActivity
import it.taldelix.android.activities.R
import it.taldelix.android.activities.S24Activity
import it.taldelix.android.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeleteUserTest {
    /** Settings -> delete account -> confirm: the server deletes it; asked again for the same account, it refuses. */
    @Test
    fun deleteAccountFromSettings() {
        val email = "cancellami@example.com"
        (URL(StubServer.ensureStarted() + "Users/createUserEDOI").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            outputStream.write("""{"profile":{"email_address":"$email","password":"Prova2024","first_name":"Anna"}}""".toByteArray())
            assertEquals(200, responseCode)
        }
        AppDriver.launch()
        val home = AppDriver.next(S24Activity::class.java)
        AppDriver.logIn(home, email, "Prova2024")
        assertEquals(email, User.getInstance().emailAddress)

        assertEquals("Il tuo account e' stato eliminato", deleteFrom(home))
        // The server answers again for the same, already deleted account, and its refusal reaches
        // the same message view.
        assertEquals("Utente non trovato", deleteFrom(home))

        // With no callback, the wait on username leaves the next test logged out.
        User.getInstance().doLogout(home, null)
        AppDriver.idleUntil { User.getInstance().username == null }
    }

    private fun deleteFrom(home: S24Activity): String {
        AppDriver.tap(home.findViewById(R.id.tab5))
        assertTrue(AppDriver.idleUntil { home.findViewById<View>(R.id.delete_account_button)?.isShown == true })
        AppDriver.tap(home.findViewById(R.id.delete_account_button))
        val page = AppDriver.next(DeleteUserActivity::class.java)
        // This button opens a confirmation dialog, and that dialog's new_dialog_cancella button
        // sends the deletion.
        AppDriver.tap(page.findViewById(R.id.delete_account_annulla))
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.new_dialog_cancella))
        val message = page.findViewById<TextView>(R.id.delete_message)
        assertTrue(AppDriver.idleUntil { message.visibility == View.VISIBLE })
        // Once the answer shows, the page hides the button that started the deletion.
        assertEquals(View.GONE, page.findViewById<View>(R.id.delete_account_annulla).visibility)
        assertTrue(message.text.endsWith("Riceverai una mail al completamento dell’operazione."))
        // The message holds the result on its first line and the mail notice at its end, so only
        // the first line differs between the two calls.
        return message.text.lines().first()
    }
}
