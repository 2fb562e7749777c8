/*
 * Shows a rating screen where choosing stars reveals a second panel whose text and send button
 * depend on the rating. A rating of 4 or more sends the user to the app's store listing. It tries
 * the market: URI first and falls back to the web listing when no activity handles that scheme. A
 * lower rating builds a feedback email filled with device and app details and offers it through a
 * chooser. Either path closes the activity after starting its intent.
 */
package it.taldelix.android.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import it.taldelix.android.activities.databinding.ActivityAsoBinding
import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.model.User
import it.taldelix.android.utils.Connectivity

class ASOActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAsoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAsoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Portrait is locked only when the User singleton reports isTablet false; tablets keep the
        // default orientation.
        if (!User.getInstance().isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        binding.closeButton.setOnClickListener { finish() }
        binding.buttonTorna.setOnClickListener { finish() }

        // This fires on every rating change, and fromUser is not checked. Each call reassigns
        // buttonSend's click listener, so only the latest rating decides where the button leads.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            binding.secondConstraintLayout.visibility = View.VISIBLE
            // Example: 4.0 or 4.5 takes the store branch, while 3.5 takes the email branch.
            if (rating >= 4) {
                binding.afterValuateText.setText(getString(R.string.aso_good_rating))
                binding.buttonSend.setText(getString(R.string.aso_good_rating_button))
                binding.buttonSend.setOnClickListener {
                    // The market: scheme needs an installed handler; without one, startActivity
                    // throws ActivityNotFoundException and the catch below opens the web listing
                    // instead.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + this.packageName)
                            )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName)
                            )
                        )
                    }
                    // Runs after whichever startActivity succeeded, so the rating screen does not
                    // stay on the back stack.
                    finish()
                }
            } else {
                binding.afterValuateText.setText(getString(R.string.aso_bad_rating))
                binding.buttonSend.setText(getString(R.string.aso_bad_rating_button))
                binding.buttonSend.setOnClickListener {
                    // The chooser is its own activity, so finishing this screen right after
                    // launching it does not close the chooser.
                    sendEmail()
                    finish()
                }
            }
        }
    }

    /**
     * Fills the email_body template by replacing each placeholder token with a live value;
     * ignoreCase is false, so tokens must match the template's case exactly, and every occurrence
     * is replaced.
     */
    private fun sendEmail() {
        val emailText: String = this.resources.getString(R.string.email_body)
            .replace("__DEVICE_MODEL__", DeviceInfo.getDeviceName(), false)
            .replace("__OS_VERSION__", DeviceInfo.getDeviceOSVersion(), false)
            .replace("__APP_VERSION__", DeviceInfo.getAppVersion(this), false)
            .replace("__VERSION_CODE__", DeviceInfo.getVersionCode(this), false)
            .replace("__NETWORK__", Connectivity.getNetworkType(this), false)

        // Subject and body go through Uri.encode so spaces and line breaks survive as query text;
        // email_feedback supplies the mailto base to which the query is appended.
        val mailto: Uri =
            Uri.parse(this.resources.getString(R.string.email_feedback) + "?subject=" + Uri.encode("Valutazione app") + "&body=" + Uri.encode(emailText))

        // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
        val emailIntent: Intent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = mailto

        startActivity(Intent.createChooser(emailIntent, "Invia email"))
    }


}
