/*
 * Application subclass that sets up every process-wide service at startup. It exposes itself
 * through a static accessor and registers the foreground/background observer. It then initialises
 * ads, Gigya, the user singleton, Realm with its schema migration, the database helper, Webtrekk
 * tracking, the network receiver and Firebase messaging. Finally it reconciles the stored
 * notification tags with the Firebase topic subscriptions, choosing one of three branches.
 */
package it.taldelix.android.main

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.NetworkType
import com.gigya.socialize.android.GSAPI
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import io.realm.Realm
import io.realm.RealmConfiguration
import it.taldelix.android.activities.R
import it.taldelix.android.activities.SplashActivity
import it.taldelix.android.common.DeviceInfo
import it.taldelix.android.common.S24Log
import it.taldelix.android.common.SharedPrefManager
import it.taldelix.android.model.User
import it.taldelix.android.realm.S24RealmMigration
import it.taldelix.android.realm.Sole24DBHelper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import webtrekk.android.sdk.Logger
import webtrekk.android.sdk.Webtrekk
import webtrekk.android.sdk.WebtrekkConfiguration

class S24Application : android.app.Application() {

    companion object {

        @JvmStatic
        fun get(): S24Application {
            // The constructor sets this value, so callers can use it once the application object
            // exists. Reading it before then throws, because the property is lateinit.
            return instance
        }

        lateinit var instance: S24Application
    }

    /**
     * Built lazily so that the listener receives the fully constructed application when
     * setupLifecycleListener first reads it.
     */
    private val lifecycleListener by lazy { AppLifecycleListener(this) }

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        // Registered before the slower SDK setup so that the start event reaches the observer
        // through the process lifecycle owner.
        setupLifecycleListener()

        // Init AdMob
        MobileAds.initialize(this)

        // Init Gigya
        GSAPI.getInstance().initialize(this, resources.getString(R.string.GIGYA_API_KEY))

        User.getInstance().setContext(applicationContext)
        User.getInstance().deviceId = DeviceInfo.getDeviceID(this)

        // Realm config with migration
        Realm.init(this)
        // Realm.init must run before this builder. The schema version and migration object upgrade
        // existing databases. The file is compacted each time the app launches.
        val config = RealmConfiguration.Builder()
            .schemaVersion(S24RealmMigration.REALM_SCHEMA_VERSION)
            .migration(S24RealmMigration())
            .compactOnLaunch()
            .build()
        Realm.setDefaultConfiguration(config)

        Sole24DBHelper.createInstance(this)

        // Webtrekk init
        val trackingWorkConstraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Webtrekk sends its requests through this client, with BASIC request/response-line
        // logging.
        val okHttp = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        okHttp.addInterceptor(interceptor)

        // The tracking ID depends on SplashActivity.environment. Requests are batched every
        // minute, but only while the battery is not low and a network is connected. Automatic
        // screen tracking is off, so events must be sent explicitly.
        val wtkConf = WebtrekkConfiguration.Builder(
                listOf(if(SplashActivity.environment == 1) "TRACK_ID_ENVIRONMENT_1" else "TRACK_ID_DEFAULT"),
                "https://tracking.example")
                .setLogLevel(Logger.Level.BASIC)
                .setRequestsInterval(TimeUnit.MINUTES, 1)
                .setOkHttpClient(okHttp.build())
                .setWorkManagerConstraints(trackingWorkConstraints)
                .disableAutoTracking()
                .build()

        Webtrekk.getInstance().init(this, wtkConf)

        NetworkChangeReceiver.getInstance().setContext(this)

        // Firebase messaging token
        FirebaseMessaging.getInstance().token
        .addOnSuccessListener { token -> S24Log.d("FIREBASE NOTIFICATION OK", token) }
        .addOnFailureListener { e -> S24Log.e("FIREBASE NOTIFICATION ERROR", e.localizedMessage) }

        val sharedPrefManager = SharedPrefManager.getInstance(this.baseContext)
        val tagsList = sharedPrefManager.notificationTags

        // Default branch, used on first open when no tags are stored. The user gets the five
        // default tags, and the app subscribes to the matching Firebase topics.
        if(tagsList.isNullOrEmpty() && sharedPrefManager.settingsNotificationIsFirtOpen) {
            for (item in tagsList) {
                User.getInstance().removeTag(this, item)
            }
            User.getInstance().addTag(this, "all")
            User.getInstance().addTag(this, "ultimaora")
            User.getInstance().addTag(this, "primaquotidiano")
            User.getInstance().addTag(this, "brief")
            User.getInstance().addTag(this, "live")

            FirebaseMessaging.getInstance().subscribeToTopic("all")
            FirebaseMessaging.getInstance().subscribeToTopic("ultimaora")
            FirebaseMessaging.getInstance().subscribeToTopic("primaquotidiano")
            FirebaseMessaging.getInstance().subscribeToTopic("brief")
            FirebaseMessaging.getInstance().subscribeToTopic("live")
            // Crashlytics records this as a non-fatal exception, which gives a report of the
            // subscription event.
            FirebaseCrashlytics.getInstance().recordException(Exception("NOTIFICATION (Application) - subscribed to all topics"))

            // Clearing the flag keeps the default branch from running again on later launches.
            sharedPrefManager.settingsNotificationIsFirtOpen = false
        } else if(!tagsList.filter{ x: String -> x.contains("sezione:",true)}.any()) {
            for (item in tagsList) {
                FirebaseMessaging.getInstance().subscribeToTopic(item).addOnCompleteListener { task ->
                    var msg = "Subscribed $item topic"
                    // A failed subscription reports its exception, or a synthetic one if there is
                    // none. A successful one is also reported as a non-fatal exception.
                    if (!task.isSuccessful) {
                        msg = "FAIL $item"

                        if (task.exception != null) {
                            FirebaseCrashlytics.getInstance().log("NOTIFICATION (Application) - subscription failed to topic $item with message: ${task.exception?.localizedMessage}")
                            FirebaseCrashlytics.getInstance().recordException(task.exception!!)
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(Exception("NOTIFICATION (Application) - subscription failed to topic $item"))
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(Exception("NOTIFICATION (Application) - subscribed to topic $item"))
                    }

                }
            }
        } else {
            // Used when at least one tag contains "sezione:". For example,
            // ["all","Sezione:economia"] lands here. All stored tags are removed and replaced with
            // the five defaults.
            for (item in tagsList) {
                User.getInstance().removeTag(this, item)
            }
            User.getInstance().addTag(this, "all")
            User.getInstance().addTag(this, "ultimaora")
            User.getInstance().addTag(this, "primaquotidiano")
            User.getInstance().addTag(this, "brief")
            User.getInstance().addTag(this, "live")

            FirebaseMessaging.getInstance().subscribeToTopic("all")
            FirebaseMessaging.getInstance().subscribeToTopic("ultimaora")
            FirebaseMessaging.getInstance().subscribeToTopic("primaquotidiano")
            FirebaseMessaging.getInstance().subscribeToTopic("brief")
            FirebaseMessaging.getInstance().subscribeToTopic("live")
            FirebaseCrashlytics.getInstance().recordException(Exception("NOTIFICATION (Application) - subscribed to all topics"))

            sharedPrefManager.settingsNotificationIsFirtOpen = false
        }



    }

    private fun setupLifecycleListener() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
    }
}
