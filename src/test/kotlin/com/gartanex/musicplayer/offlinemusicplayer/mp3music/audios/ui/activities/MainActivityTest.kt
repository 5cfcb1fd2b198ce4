/*
 * Robolectric tests that start MainActivity through MainActivityRule under the real
 * MainApplication. A fake MediaStore provider answers every query with one song. The tests check
 * the start destination and theme, bottom-bar navigation with banner visibility, the exit dialog
 * on back, a view intent reaching the player queue, local broadcasts reaching service listeners,
 * the denied-permission route to app settings, the ad-choice sheet, the review fallback and the
 * free-offer dialog. Each test starts through launch(), which drains the main looper so the first
 * screen has settled before anything is asserted. Tests that depend on timers move the paused
 * looper clock forward with idleFor.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.dispatch2.MainActivityListener
import app.playback.MusicPlayerRemote
import app.premium.PremiumViewModel
import com.google.android.gms.tasks.Tasks
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.MainActivityRule
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import events.MusicServiceEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize

/** The main screen as the app starts it: MainApplication, the bound MusicService, the nav graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainActivityTest {
    /**
     * The application context that launch() builds its default intent from and that grantStorage
     * grants permissions on through its shadow.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The host's MediaStore: one song (id 21) for any query, columns as projected. */
    class FakeMediaStore : ContentProvider() {
        // Values are keyed by column name. The null composer and album_artist, and any projected
        // column missing from the map, become SQL nulls in the cursor, because a map lookup
        // returns null.
        private val row = mapOf(
            "_id" to 21L, "title" to "Intro", "track" to 1, "year" to 1999, "duration" to 61_000L,
            "_data" to "/m/intro.mp3", "date_modified" to 5L, "album_id" to 4L, "album" to "First",
            "artist_id" to 2L, "artist" to "Band", "composer" to null, "album_artist" to null, "is_music" to 1,
        )

        override fun onCreate() = true
        // The uri, selection, args and sort order are ignored, so every query gets the same single
        // row. For example, projection ["_id", "title"] gives one row [21, "Intro"], and a null
        // projection gives all 14 columns in the map's order.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val columns = projection ?: row.keys.toTypedArray()
            return MatrixCursor(columns).apply { addRow(columns.map { row[it] }) }
        }
        // Type lookup and writes do nothing here: insert returns null, and delete and update
        // report zero rows changed.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Each test gets its activity from this rule with the fake provider above. A test that needs
     * audio access calls grantStorage before launching.
     */
    @get:Rule val main = MainActivityRule(FakeMediaStore::class.java, adsAsked = false, grantAudio = false)

    /** Screens whose classes are not in this build yet are shown as blank pages. */
    class BuildFragments : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            try {
                super.instantiate(classLoader, className)
            } catch (e: Fragment.InstantiationException) {
                Fragment()
            }
    }

    /**
     * Idling the main looper after the start runs the work that creation posted, such as fragment
     * transactions and navigation, so assertions see the settled screen.
     */
    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        main.start(intent).also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Must run before launch so the activity already holds the audio permission when it starts.
     */
    private fun grantStorage() = shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)

    @Test
    fun c1_startsOnTheDashboardUnderTheStoredTheme() {
        // commit writes synchronously, so the stored theme is in place before the activity reads
        // it during creation.
        AppSettings.preferences.edit().putInt("current_theme", R.style.Theme_White).commit()
        val activity = launch()

        assertEquals(R.id.dashboardFragment, activity.navController.currentDestination?.id)
        // The bottom bar carries four menu items.
        assertEquals(4, activity.binding.bottomNavigationView.menu.size())
        val value = TypedValue()
        // With resolveRefs true, value.data holds the final colour. Matching the White colour
        // shows that the stored theme, not a default, was applied.
        activity.theme.resolveAttribute(R.attr.bottomNavBgColor, value, true)
        assertEquals(activity.getColor(R.color.bottomNavBgColorWhite), value.data)
        // Nothing queued: the player panel stays hidden.
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.state)
    }

    @Test
    fun c2_bottomBarSwitchesScreensAndEachScreenSetsBarAndBanner() {
        val activity = launch()

        // Setting selectedItemId goes through the same listener as a tap. The idle lets the
        // navigation commit before the destination is checked.
        activity.binding.bottomNavigationView.selectedItemId = R.id.settingsFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.settingsFragment, activity.navController.currentDestination?.id)
        // The settings screen hides the banner but keeps the bottom bar, while the dashboard shows
        // the banner again below.
        assertEquals(View.GONE, activity.binding.bannerContainer.visibility)
        assertEquals(View.VISIBLE, activity.binding.bottomNavigationView.visibility)

        activity.binding.bottomNavigationView.selectedItemId = R.id.dashboardFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dashboardFragment, activity.navController.currentDestination?.id)
        assertEquals(View.VISIBLE, activity.binding.bannerContainer.visibility)
    }

    @Test
    fun c3_backOnTheDashboardShowsTheExitDialogWithoutAnAd() {
        val activity = launch()

        // Back on the start destination opens the exit dialog instead of finishing.
        activity.onBackPressed()
        val binding = activity.exitDialogBinding!!
        assertTrue(activity.exitDialog!!.isShowing)
        // The stay button starts disabled and is only enabled after the timer runs.
        assertFalse(binding.btnStay.isEnabled)
        // No ad fills in the test host: the slot is hidden and stay opens after the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Four seconds of looper time moves past the timer, so both the hidden ad slot and the
        // enabled button can be checked.
        assertEquals(View.GONE, binding.adsPlaceHolder.visibility)
        assertTrue(binding.btnStay.isEnabled)
        assertShownWithSize(binding.btnStay, binding.btnLeave, binding.closeButton)

        binding.btnStay.performClick()
        assertFalse(activity.exitDialog!!.isShowing)
        // Stay only dismisses the dialog; the activity keeps running.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun c4_aViewIntentForAnAudioFileIsHandedToThePlayer() {
        grantStorage()
        // An explicit component plus ACTION_VIEW with a content URI. The fake provider answers any
        // query with song 21, so the queue should be exactly [21].
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/audio/media/21"), app, MainActivity::class.java)
        val activity = launch(intent)
        // The lookup runs on the IO dispatcher.
        Thread.sleep(500)
        // Delivers the result that the IO work posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(21L), MusicPlayerRemote.queue.map { it.id })
        // The handled request is cleared, so a reconnect does not replay it.
        assertEquals(null, activity.intent.data)
    }

    @Test
    fun c5_playerBroadcastsReachTheScreensListeners() {
        val activity = launch()
        var plays = 0
        var metas = 0
        // This listener counts only play-state and meta callbacks; the other events are ignored.
        activity.serviceListeners.add(object : MusicServiceEventListener {
            override fun onServiceConnected() {}
            override fun onServiceDisconnected() {}
            override fun onQueueChanged() {}
            override fun onPlayingMetaChanged() { metas++ }
            override fun onPlayStateChanged() { plays++ }
            override fun onRepeatModeChanged() {}
            override fun onShuffleModeChanged() {}
            override fun onMediaStoreChanged() {}
        })

        val broadcasts = LocalBroadcastManager.getInstance(activity)
        // LocalBroadcastManager queues broadcasts and delivers them through a main-looper handler,
        // so the idle below is needed before counting. The favourite-state action is expected to
        // arrive as one meta change.
        broadcasts.sendBroadcast(Intent("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged"))
        broadcasts.sendBroadcast(Intent("com.gartanex.musicplayer.offlinemusicplayer.mp3music.favoritestatechanged"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, plays)
        assertEquals(1, metas)
    }

    @Test
    fun c6_aPermanentlyDeniedPermissionSendsTheUserToTheAppSettings() {
        val activity = launch()

        // A denied result for the audio permission is fed straight to the callback instead of
        // going through a system prompt.
        FirstResultCallback(activity).onActivityResult(mapOf(Manifest.permission.READ_MEDIA_AUDIO to false))
        // The latest dialog is the one the denied result just opened.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Settings is opened for a result, so it is read from the for-result queue.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        // The details screen is addressed by a package: URI built from this app's package name.
        assertEquals("package:" + activity.packageName, started.dataString)
    }

    @Test
    fun c7_thePersonalisedAdsChoiceIsOfferedOnceAndStored() {
        val activity = launch()
        // The choice sheet appears after a short delay, and 300 ms of looper time moves past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(activity.bottomSheetDialog!!.isShowing)
        assertShownWithSize(activity.bottomSheetDialog!!.findViewById(R.id.btn_personalized_ad)!!, activity.bottomSheetDialog!!.findViewById(R.id.btn_next)!!)

        activity.bottomSheetDialog!!.findViewById<View>(R.id.btn_personalized_ad)!!.performClick()
        assertFalse(activity.bottomSheetDialog!!.isShowing)
        // The choice is stored under personalized_ads.
        assertTrue(AppSettings.preferences.getBoolean("personalized_ads", false))

        // A second start reads the stored choice: the sheet object exists but is not shown.
        val again = launch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(again.bottomSheetDialog!!.isShowing)
    }

    @Test
    fun c9_aFailedInAppReviewFallsBackToTheStoreListing() {
        val activity = launch()
        // No review info has been fetched at start.
        assertEquals(null, activity.reviewInfo)

        // Tasks.forException gives an already completed, failed task, so the listener takes its
        // failure route at once.
        MainActivityListener(activity).onComplete(Tasks.forException(Exception("no store")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The fallback opens the store listing URL ending in this app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, started.dataString)
    }

    @Test
    fun c10_theFreeOfferShowsTheOfferDialogOnce() {
        val activity = launch()

        // Setting the value on the main thread queues the observer, and the idle below runs it.
        PremiumViewModel.freePay.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.premiumDialog!!.isShowing)
        // The shown flag is recorded so the offer dialog is shown only once.
        assertEquals(true, PremiumViewModel.premiumDialogShown.value)

        // Not on the premium screen itself.
        activity.premiumDialog!!.dismiss()
        // While the premium destination is current, showPremiumDialog leaves the dialog closed
        // even when called directly.
        activity.navController.navigate(R.id.action_global_PremiumFragment)
        activity.showPremiumDialog(true)
        assertFalse(activity.premiumDialog!!.isShowing)
    }
}
