package com.gartanex.musicplayer.offlinemusicplayer.mp3music

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import analytics.AnalyticsLogger
import app.ads.appopen.AppOpenManager
import app.billing.SettingsViewModel
import app.billing.startBilling
import app.config2.RemoteConfigCache
import app.dispatch2.SwitchLambda
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import viewmodels.AppViewModels

/**
 * The process: the settings, the remote ad switches and the DI-resolved models all hang on the
 * application context, so it is published (instance, mInstance, p) and Koin is started before any
 * activity reads them. It also configures WorkManager (the sleep timer's worker), because no
 * library manifest, and so no WorkManager initializer, is merged into the app's.
 */
class MainApplication : Application(), Configuration.Provider {

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /** The app-wide view models, which the billing owner's purchase sync reads through the application. */
    val appViewModels = AppViewModels()

    /** The one app-open ad manager: it registers itself once, for the whole process. */
    var appOpenManager: AppOpenManager? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        mInstance = this
        p = applicationContext

        // The default FirebaseApp is built from the values the project ships in res (the build has
        // no google-services plugin to make them), so analytics and remote config have an app.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseOptions.fromResource(this)?.let { FirebaseApp.initializeApp(this, it) }
        }

        // A host that already runs a container (a test that starts its own) keeps it.
        if (GlobalContext.getOrNull() == null) {
            // SwitchLambda kind 5: the Android context module, then AppModules.defaultModules.
            startKoin { SwitchLambda(this@MainApplication, 5).invoke(this) }
        }

        // The ad switches of the last fetched remote config, so the first screens use them before
        // the splash fetches again.
        try {
            RemoteConfigCache.applyCachedValues()
        } catch (e: Exception) {
            AnalyticsLogger.logException(e, "MainApplication")
        }

        MobileAds.initialize(this)

        // The store connection and the purchase sync start once per process, so the stored
        // premium state follows the store's active purchases before any screen reads it.
        GlobalContext.get().get<SettingsViewModel>().startBilling()
        appOpenManager = AppOpenManager(this)
    }

    companion object {
        @JvmField
        var instance: MainApplication? = null

        @JvmField
        var mInstance: MainApplication? = null

        /** The application context, for views that are inflated without one of their own. */
        @JvmField
        var p: Context? = null
    }
}
