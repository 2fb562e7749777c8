/*
 * Opens the content behind a tapped notification, then closes itself straight away. The Article
 * extra decides the target. Brief and primaquotidiano topics go back through SplashActivity with
 * the URL as view data. Other articles with a non-empty URL open in BrowserActivity only when
 * RealmHelper.s02ProductExist() is false. Anything else opens nothing.
 */
package it.taldelix.android.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import it.taldelix.android.model.Article
import it.taldelix.android.model.User
import it.taldelix.android.realm.RealmHelper

class PushNotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_activity)

        if (intent.getSerializableExtra("NOTIFICATION_ARTICLE") != null) {

            val article = intent.getSerializableExtra("NOTIFICATION_ARTICLE") as Article

            if (article.topic == "brief" || article.topic == "primaquotidiano") {
                val intent = Intent(baseContext, SplashActivity::class.java)
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(article.url)
                // Clears any activities above an existing SplashActivity in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            } else if (article.url != null
                && article.url!!.isNotEmpty()
                && !RealmHelper.s02ProductExist()
            ) {
                val intent = Intent(this, BrowserActivity::class.java)
                intent.putExtra("BROWSER_URL", article.url)
                intent.putExtra("BROWSER_NEEDS_LOGIN", User.getInstance().isLogged)
                startActivity(intent)
            }
        }
        finish()
    }
}
