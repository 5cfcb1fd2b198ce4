/*
 * Drives a later (not first-run) start of EntranceActivity under Robolectric through the splash to
 * the permission screen. It then checks that Skip requests audio storage access and that granting
 * it opens the main activity. The shared passSplash helper idles past the splash before the
 * fragment container is read. Permission results are fed back by hand through the activity's
 * callback. Koin and Firebase are process-wide, so the teardown clears both for the next test.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PermissionScreenTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @After
    fun stop() {
        // Koin's global context and Firebase's app registry outlive the activity. Clearing them
        // lets the next test's application start from nothing.
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun withoutStorageTheStartStopsOnThePermissionScreenWhichAsksAndMovesOnWhenGranted() {
        // A later start: the first-run screens (language, choice, offer) are not part of it.
        AppSettings.getSharedPreferences.edit().putBoolean(EntranceActivity.FIRST_TIME_KEY, false).commit()
        // The package manager's launch intent is the one a launcher would send, so the activity
        // sees the same intent as on a real start. The !! fails the test if the manifest declares
        // no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() runs create, start, resume and visible, so the splash fragment is already in the
        // container when passSplash begins idling.
        val activity = Robolectric.buildActivity(EntranceActivity::class.java, launch).setup().get()
        passSplash(activity)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is FragmentPermission)
        // No activity has been started yet: the start waits on the permission screen instead of
        // skipping to the main activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        assertShownWithSize(*listOf(R.id.sw_storage, R.id.sw_ringtone, R.id.btn_allow, R.id.btn_skip).map { activity.findViewById<android.view.View>(it) }.toTypedArray())
        // Without a held interstitial, Skip asks for storage at once.
        activity.findViewById<TextView>(R.id.btn_skip).performClick()
        // The shadow records the last requestPermissions call. Its request code is passed back
        // below so the result reaches the same handler that asked.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.READ_MEDIA_AUDIO in request.requestedPermissions)

        // The shadow application is granted first so that any later checkSelfPermission agrees
        // with the GRANTED array passed to the callback.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Runs what the result handler posted, such as starting the main activity and finishing
        // this one.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MAIN_ACTIVITY, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    private companion object {
        /**
         * Held as a class name string and compared with the started component's class name.
         */
        const val MAIN_ACTIVITY = "com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity"
    }
}
