/*
 * Starts the real MainApplication and checks what its start publishes: the instance fields, Koin's
 * context and the default FirebaseApp. It also checks that remote-config defaults reach the
 * settings the ad code reads. The launcher intent must open EntranceActivity, which forwards to
 * MainActivity and finishes. The permission answers must reach the entrance screen's callbacks;
 * two counters record them, and each read resets them. @After stops Koin and FirebaseApp so the
 * next case's start can make them again.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.AdSettings
import app.config2.RemoteConfigCache
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.passSplash
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AppStartTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    /** The process-wide Koin and FirebaseApp the application started go with it. */
    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun processStartPublishesTheAppAndStartsItsServices() {
        assertSame(app, MainApplication.instance)
        assertSame(app, MainApplication.mInstance)
        assertSame(app.applicationContext, MainApplication.p)
        assertSame(app, GlobalContext.get().get<android.content.Context>())
        assertEquals("local-music-player", FirebaseApp.getInstance().options.projectId)
    }

    @Test
    fun remoteConfigDefaultsLandInTheSettingsTheAdCodeReads() {
        // Starting from 0 means the later checks for 1 pass only if applyValues wrote them.
        AppSettings.openAppSplash = 0
        AppSettings.splashBanner = 0
        val config = FirebaseRemoteConfig.getInstance()
        val defaults = config.setDefaultsAsync(R.xml.remote_config_default)
        // The defaults are parsed and stored off the main thread.
        val until = System.currentTimeMillis() + 5000
        // Polls up to 5 s, draining the main looper and sleeping 10 ms each round, until the
        // defaults task completes.
        while (!defaults.isComplete && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // load reads from the config first; applyValues then writes the values into the settings.
        RemoteConfigCache.load(config)
        RemoteConfigCache.applyValues()

        assertEquals(1, AdSettings.appOpenAdType)
        assertEquals(1, AdSettings.bannerAdType)
        // -1 as the fallback makes a missing key fail rather than pass.
        assertEquals(1, RemoteConfigCache.prefs.getInt("open_app_splash", -1))
    }

    @Test
    fun theLauncherHandsOverToTheMainScreenAndCloses() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(EntranceActivity::class.java.name, launch.component!!.className)
        // The extra is added so the check below can see it forwarded to the main screen.
        launch.putExtra("expand_panel", true)
        // With storage granted the permission screen is not part of this start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)

        // A later start: the splash hands over to the main screen without the first-run screens.
        AppSettings.getSharedPreferences.edit().putBoolean(EntranceActivity.FIRST_TIME_KEY, false).commit()

        val controller = Robolectric.buildActivity(EntranceActivity::class.java, launch).setup()
        // passSplash is called on the built activity; the case then reads which activity it
        // started.
        passSplash(controller.get())

        // Robolectric records started intents rather than launching them, so the next one is read
        // from the shadow.
        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(MAIN_ACTIVITY, next.component!!.className)
        assertTrue(next.getBooleanExtra("expand_panel", false))
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aStorageDenialStaysAndAGrantGoesOn() {
        val denying = entrance()
        denying.reqReadWriteStoragePermission()
        answer(denying, PackageManager.PERMISSION_DENIED)
        // A denial must fire only onStorageDenied: 0 grants, 1 denial.
        assertEquals(0 to 1, denying.answers)

        val granting = entrance()
        granting.reqReadWriteStoragePermission()
        // Granting first makes the permission check inside the result handler see storage as
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        answer(granting, PackageManager.PERMISSION_GRANTED)
        assertEquals(1 to 0, granting.answers)
        assertTrue(granting.isReadWritePermGranted())
    }

    private var granted = 0
    private var denied = 0
    /**
     * Reading this pair also resets both counters, so each check sees only its own activity's
     * callbacks; the receiver is not used.
     */
    private val EntranceActivity.answers get() = (granted to denied).also { granted = 0; denied = 0 }

    private fun entrance(): EntranceActivity =
        Robolectric.buildActivity(EntranceActivity::class.java).setup().get().also {
            it.onAgainStorageGranted = { granted++ }
            it.onStorageDenied = { denied++ }
        }

    private fun answer(activity: EntranceActivity, result: Int) {
        // The shadow records the last requestPermissions call; null means the screen never asked.
        val request = shadowOf(activity).lastRequestedPermission
        assertNotNull(request)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        /**
         * Compared by name, so the test needs no compile-time reference to that class.
         */
        const val MAIN_ACTIVITY = "com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity"
    }
}
