/*
 * Shows a marketing screen from a Marketing parcel passed in the launching intent: a title, a
 * description, an image loaded with Glide, and up to three link buttons. onCreate reads the
 * parcel, fills the layout and reveals each button whose nameId matches one of three known keys.
 * Tapping a button passes its link to openBrowserActivity, which routes it to SplashActivity or
 * BrowserActivity and then closes this screen. Phones are locked to portrait.
 */
package it.taldelix.android.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import it.taldelix.android.model.Marketing
import it.taldelix.android.model.User

class MarketingActivity : AppCompatActivity() {
    /**
     * Set once in onCreate from the intent extras and read only there.
     */
    private lateinit var marketingParameter: Marketing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!User.getInstance().isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val extras = intent.extras
        // The caller must put a Marketing under MARKETING_PARAMETERS; if the extras or the parcel
        // are missing, !! throws NullPointerException and onCreate aborts.
        marketingParameter = extras?.getParcelable<Marketing>(MARKETING_PARAMETERS)!!
        setContentView(R.layout.activity_marketing)
        findViewById<View>(R.id.closeButton).setOnClickListener {
            finish()
        }
        // One variable is reused for the title view and then the description view.
        var textView = findViewById<TextView>(R.id.marketing_title)
        textView.text = marketingParameter.title
        textView = findViewById(R.id.marketing_description)
        textView.text = marketingParameter.description
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so
        // reopening the screen can reuse them.
        Glide.with(this).load(marketingParameter.image).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(findViewById<ImageView>(R.id.marketing_image))
        // Each nameId maps to a fixed button slot; unknown nameIds are ignored, and a repeated
        // nameId overwrites the same button's text and listener.
        for (btn in marketingParameter.buttonList) {
            when (btn.nameId) {
                "notifica_marketing_button_1_title" -> {
                    val button = findViewById<TextView>(R.id.button_link1)
                    button.visibility = View.VISIBLE
                    button.text = btn.name
                    button.setOnClickListener { openBrowserActivity(btn.link) }
                }
                "notifica_marketing_button_2_title" -> {
                    val button = findViewById<TextView>(R.id.button_link2)
                    button.visibility = View.VISIBLE
                    button.text = btn.name
                    button.setOnClickListener { openBrowserActivity(btn.link) }
                }
                "notifica_marketing_button_3_title" -> {
                    val button = findViewById<TextView>(R.id.button_link3)
                    button.visibility = View.VISIBLE
                    button.text = btn.name
                    button.setOnClickListener { openBrowserActivity(btn.link) }
                }
            }
        }
    }

    private fun openBrowserActivity(url: String) {
        // The check ignores case, so "IS24H..." also goes to SplashActivity as a VIEW intent with
        // the link as data.
        if (url.startsWith("is24h", ignoreCase = true)) {
            val intent = Intent(baseContext, SplashActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            // If SplashActivity is already in the task, the activities above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            val browser = Intent(this, BrowserActivity::class.java)
            browser.putExtra("BROWSER_URL", url)
            // Login state is read at tap time, not when the screen opened.
            browser.putExtra("BROWSER_NEEDS_LOGIN", User.getInstance().isLogged)
            startActivity(browser)
        }
        // Runs after either branch, so this screen leaves the back stack.
        finish()
    }

    /**
     * Called only for configuration changes the manifest declares as handled; both orientations
     * inflate the same layout again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_marketing)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_marketing)
        }
    }

    companion object {
        /**
         * Extra key shared by callers and onCreate.
         */
        const val MARKETING_PARAMETERS = "MARKETING_PARAMETERS"
    }
}
