/*
 * Receives Firebase Cloud Messaging pushes and turns each data payload into a system notification
 * that opens PushNotificationActivity with an Article built from the payload. onMessageReceived
 * converts the data map to JSON, registers the notification channel, and then builds and posts the
 * notification. Both steps share one channel id, so the channel has to exist before the
 * notification is posted. Messages with no data, and any failure while parsing or posting, are
 * reported to Crashlytics and no notification is shown.
 */
package it.taldelix.android.services.Notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri

import androidx.core.app.NotificationCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage

import it.taldelix.android.activities.PushNotificationActivity
import it.taldelix.android.activities.R
import it.taldelix.android.common.S24Log
import it.taldelix.android.model.Article

import org.json.JSONObject

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {


    companion object {
        private const val TAG = "PUSH_NOTIFICATION"
        const val NOTIFICATION_ARTICLE_EXTRA_KEY: String = "NOTIFICATION_ARTICLE"
        private const val SOLE24_CHANNEL: String = "SOLE24_CHANNEL"
        const val OPEN_ARTICLE: String = "documento"
    }

    override fun onMessageReceived(message: RemoteMessage) {

        super.onMessageReceived(message)

        // Only the data map is read; a message whose data is empty shows nothing and is recorded
        // as a non-fatal exception below.
        if (message.data.isNotEmpty()) {

            val payload = JSONObject(message.data)

            S24Log.v(TAG, "RECEIVED: " + payload.toString())

            // Runs on every message. Creating a channel whose id already exists does not change
            // its sound or importance, so edits to createNotificationChannel only reach devices
            // where the channel does not exist yet.
            createNotificationChannel(this)

            createNotification(this, payload)

            return
        }

        FirebaseCrashlytics.getInstance().recordException(
            Exception("NOTIFICATION (FirebaseMessagingService) - onMessageReceived data is empty")
        )
    }

    /**
     * Called when a new registration token is generated; the token is only logged.
     * @param token The token used for sending messages to this application instance.
     */
    override fun onNewToken(token: String) {
        S24Log.d(TAG, "Refreshed token: $token")
    }


    private fun createNotification(context: Context, sourceJSON: JSONObject) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
        // rather than from an activity.
        val intent =
            Intent(context, PushNotificationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {



            // title, body and topic are required: getString throws JSONException when a key is
            // missing, which lands in the catch so that no notification is shown. url is optional
            // and stays unset when absent.
            val article: Article = Article().apply {
                titolo = sourceJSON.getString("title")
                testo = sourceJSON.getString("body")

                if (sourceJSON.has("url")) {
                    url = sourceJSON.getString("url")
                }

                topic = sourceJSON.getString("topic")
            }

            intent.putExtra(
                NOTIFICATION_ARTICLE_EXTRA_KEY,
                article
            )

            // Keeps the low 32 bits of the millisecond clock. It is both the PendingIntent request
            // code and the notification id, so each message gets its own intent and does not
            // replace an earlier notification, unless two arrive in the same millisecond.
            val notificationId: Int = System.currentTimeMillis().toInt()
            // FLAG_ONE_SHOT lets the intent fire only once; FLAG_IMMUTABLE is required when
            // targeting Android 12 or later.
            val openFrontPageAction =
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            val soundUri = Uri.parse(
                "android.resource://"
                        + applicationContext.packageName + "/"
                        + R.raw.notification_sound
            )

            // On Android 8 and later the channel's sound and importance take precedence over the
            // setSound and setPriority values set here.
            val mBuilder = NotificationCompat.Builder(context, SOLE24_CHANNEL)
                .setSmallIcon(R.drawable.icon24)
                .setContentTitle(article.titolo)
                .setContentText(article.testo)

                .setDefaults(NotificationCompat.FLAG_AUTO_CANCEL)
                .setSound(soundUri)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .apply {
                    // Tapping the notification launches the activity and removes the notification
                    // from the shade.
                    setAutoCancel(true)
                    setContentIntent(openFrontPageAction)
                }

            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).run {
                notify(
                    notificationId,
                    mBuilder.build()
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("NOTIFICATION - createNotification failed ${e.localizedMessage}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Registers a high-importance channel named after the app, with the bundled sound tagged as
     * notification usage so it plays on the notification audio stream.
     */
    private fun createNotificationChannel(context: Context) {

        val name: CharSequence = context.getString(R.string.app_name)
        val channel = NotificationChannel(SOLE24_CHANNEL, name, NotificationManager.IMPORTANCE_HIGH)
        channel.setSound(
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.notification_sound),
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )

        (context.getSystemService(NotificationManager::class.java)).createNotificationChannel(channel)
    }
}
