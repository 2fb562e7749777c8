/*
 * Keeps audio playback alive as a foreground service: onCreate registers a low-importance
 * notification channel, and each start command posts an ongoing notification on that channel
 * through startForeground. Tapping the notification reopens BrowserActivity. The service cannot be
 * bound, and it removes its notification when destroyed.
 */
package it.taldelix.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat

import it.taldelix.android.activities.BrowserActivity
import it.taldelix.android.activities.R

class MediaPlaybackService : Service() {

    companion object {
        private const val CHANNEL_ID = "media_playback_channel"
        /**
         * Repeated starts reuse this id, so startForeground replaces the same notification rather
         * than adding another.
         */
        private const val NOTIFICATION_ID = 1
    }

    override fun onCreate() {
        super.onCreate()
        // Runs once per instance, so the channel exists before onStartCommand posts on CHANNEL_ID.
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Crea l'intent per aprire l'app quando l'utente clicca sulla notifica
        val notificationIntent = Intent(this, BrowserActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP brings an existing BrowserActivity to the front instead of
            // stacking a new instance.
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE
        )

        // Costruisci la notifica
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Audio Podcast")
            .setContentText("Podcast in riproduzione")
            .setSmallIcon(R.drawable.ic_sole24_no_content)
            .setContentIntent(pendingIntent)
            .setOngoing(true) // Notifica persistente (non eliminabile)
            .build()

        // Avvia il servizio in primo piano
        startForeground(NOTIFICATION_ID, notification)

        return START_STICKY // Mantieni operativo il servizio se possibile
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID, "Media Playback", NotificationManager.IMPORTANCE_LOW
        ).apply { description = "Keeps audio playing in background" }

        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null // Questo servizio non supporta il binding
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification.
        stopForeground(true)
    }
}
