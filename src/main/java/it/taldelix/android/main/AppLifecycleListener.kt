/*
 * Turns process start and stop events into local broadcasts. Other components register for the two
 * action strings below to learn when the app enters the foreground or background.
 */
package it.taldelix.android.main

import android.app.Application
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import it.taldelix.android.common.S24Log

const val APP_MOVE_TO_FOREGROUND = "APP_MOVE_TO_FOREGROUND"
const val APP_MOVE_TO_BACKGROUND = "APP_MOVE_TO_BACKGROUND"

class AppLifecycleListener(private val app: Application) : LifecycleObserver {

    /**
     * The process lifecycle owner calls these methods once the observer is added to it. ON_START
     * fires when the first activity becomes visible, and ON_STOP fires after the last one stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        S24Log.d("AppLifecycleListener", "Returning to foreground…")
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(APP_MOVE_TO_FOREGROUND))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        S24Log.d("AppLifecycleListener", "Moving to background…")
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(APP_MOVE_TO_BACKGROUND))
    }

}
