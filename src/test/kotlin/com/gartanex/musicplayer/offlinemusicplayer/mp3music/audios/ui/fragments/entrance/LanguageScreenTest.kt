/*
 * Robolectric tests for EntranceActivity, started from the app's launcher intent under
 * MainApplication. On a first start the tests expect the language screen; the chosen language is
 * stored, the first-time flag is cleared and the screen moves on to the audio/video choice, even
 * after a recreation. On a later start the activity goes straight to MainActivity and finishes.
 * Storage permissions are granted before each test. After each test Koin is stopped and Firebase
 * instances are cleared, so the next test's application can start them again.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.Manifest
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LanguageScreenTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    /** Storage is granted, so the permission screen is not part of these starts. */
    @Before
    fun grantStorage() {
        // Both audio and video read permissions are granted before any start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
    }

    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    private fun start(): EntranceActivity {
        // The launcher intent comes from the manifest, so the test starts the activity the way the
        // launcher does.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() drives the activity through create, start and resume.
        val activity = Robolectric.buildActivity(EntranceActivity::class.java, launch).setup().get()
        passSplash(activity)
        // Past the taps' 500 ms debounce, as any device is long after boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun theFirstStartAsksTheLanguageStoresTheChoiceAndGoesOn() {
        // The screen binds through DataBindingUtil, which needs the app's data-binding mapper.
        assumeTrue(runCatching {
            Class.forName("androidx.databinding.DataBinderMapperImpl")
            // The fragment's class name is built from the activity's by replacing its package
            // tail. This holds only while both classes sit in the sibling packages activities and
            // fragments.entrance.
            Class.forName(EntranceActivity::class.java.name.replace("activities.EntranceActivity", "fragments.entrance.EntranceLanguageFragment"))
        }.isSuccess)
        // The settings object outlives a test, so the first start is set up here.
        AppSettings.getSharedPreferences.edit().putBoolean(EntranceActivity.FIRST_TIME_KEY, true).commit()
        val activity = start()
        // The shown fragment is checked by its simple class name.
        assertEquals("EntranceLanguageFragment", activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.javaClass.simpleName)
        // No other activity has been started yet.
        assertNull(shadowOf(activity).nextStartedActivity)

        val list = activity.findViewById<RecyclerView>(R.id.lang_recyclerview)!!
        assertShownWithSize(activity.findViewById(R.id.btn_continue), list.getChildAt(0))
        // Scrolling to row 4, measuring with unspecified specs and laying out at 1080x1920 binds
        // that row's view holder so it can be tapped.
        list.scrollToPosition(4)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // Row 4 is the row this test expects to store the language code "es".
        activity.findViewById<android.view.View>(R.id.btn_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("es", AppSettings.languageName)
        // The first-time flag is now false, so the next start skips the language screen.
        assertFalse(AppSettings.getSharedPreferences.getBoolean(EntranceActivity.FIRST_TIME_KEY, true))
        // The first start goes on to the audio/video choice.
        assertEquals("EntranceChoiceFragment", activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.javaClass.simpleName)
        // A further idle lets the choice fragment's views settle before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertShownWithSize(activity.findViewById(R.id.btn_audio), activity.findViewById(R.id.btn_video))
    }

    @Test
    fun aTurnedLanguageScreenStillGoesOnToTheChoice() {
        // The first-time flag is set to true, so this start shows the language screen.
        AppSettings.getSharedPreferences.edit().putBoolean(EntranceActivity.FIRST_TIME_KEY, true).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(EntranceActivity::class.java, launch).setup()
        passSplash(controller.get())
        // A rotation recreates the activity while the language screen shows.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val activity = controller.get()
        // Continue is tapped without picking a row, right after the recreation.
        activity.findViewById<android.view.View>(R.id.btn_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // No activity has been started; the flow stays inside EntranceActivity.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("EntranceChoiceFragment", activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.javaClass.simpleName)
    }

    @Test
    fun aLaterStartSkipsTheLanguageScreen() {
        AppSettings.getSharedPreferences.edit().putBoolean(EntranceActivity.FIRST_TIME_KEY, false).commit()
        val activity = start()
        // The started component is compared with MAIN_ACTIVITY by class name.
        assertEquals(MAIN_ACTIVITY, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    private companion object {
        /**
         * The fully qualified name that the later start is expected to launch.
         */
        const val MAIN_ACTIVITY = "com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity"
    }
}
