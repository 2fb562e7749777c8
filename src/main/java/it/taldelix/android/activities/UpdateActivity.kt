package it.taldelix.android.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Offers the app update: download opens the store listing, postpone closes the screen. The text
 * comes from the UPDATE_MESSAGE extra, else the layout's default.
 */
class UpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        intent.getStringExtra("UPDATE_MESSAGE")?.let { findViewById<TextView>(R.id.updateMessage).text = it }
        findViewById<TextView>(R.id.button_download).setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
            finish()
        }
        findViewById<TextView>(R.id.button_postpone).setOnClickListener { finish() }
    }
}
