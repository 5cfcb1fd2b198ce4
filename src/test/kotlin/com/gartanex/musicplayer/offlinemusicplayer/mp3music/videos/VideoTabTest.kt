/*
 * Drives the real MainActivity under Robolectric against a fake media store provider, to check
 * that the videos tab lists the device's videos, opens them and asks for access to them.
 * setUpVideos fills the provider's static rows with three files written to the cache directory,
 * grants the media permissions and hands MainActivity a bound MusicService; tearDownVideos undoes
 * the process-wide state afterwards. Each test launches the activity with a fragment factory that
 * builds only video and androidx fragments, switches the bottom bar to the videos item, then polls
 * through loadedAllVideos until the all-videos page holds entries. Assertions read the adapter's
 * list, the next started activity and the last permission request from Robolectric's shadows.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ClipData
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore.Video.Media
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import com.bumptech.glide.e_2
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.FirebaseApp
import org.junit.After
import org.koin.core.context.stopKoin
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideos
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** V1/V3: the videos tab, opened from the bottom bar, lists the device's videos. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class VideoTabTest {
    /**
     * The application context is the one setUpVideos writes files under and whose permissions the
     * shadow grants or denies.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Registered under the "media" authority by setUpVideos, so the app's MediaStore queries land
     * here; it reads and writes only companion state, since Robolectric creates the instance
     * itself.
     */
    class Store : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // With no projection the columns are the first row's keys, which needs rows to be
            // non-empty.
            val columns = projection ?: rows.first().keys.toTypedArray()
            // The one video selection the app passes is a path lookup (`_data=?`).
            val match = rows.filter { selection?.startsWith(Media.DATA) != true || it[Media.DATA] == args?.get(0) }
            return MatrixCursor(columns).apply {
                // Only URIs containing "video" get rows; any other query gets an empty cursor with
                // the same columns.
                if (uri.toString().contains("video")) for (r in match) addRow(columns.map { r[it] }.toTypedArray())
            }
        }
        /**
         * MediaStore.createDeleteRequest's call (its hidden keys "clip_data" in, "result" out): keeps
         * the asked URIs and answers with the system's confirmation.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            val clip = extras!!.getParcelable("clip_data", ClipData::class.java)!!
            // Each call replaces the previous list, so it holds only the latest request's URIs.
            deleteAsked = (0 until clip.itemCount).map { clip.getItemAt(it).uri }
            // FLAG_IMMUTABLE is given because newer Android versions reject PendingIntents created
            // without a mutability flag.
            val confirm = PendingIntent.getActivity(context, 0, Intent("confirm"), PendingIntent.FLAG_IMMUTABLE)
            return Bundle().apply { putParcelable("result", confirm) }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Set by setUpVideos before the provider is registered; each row maps a MediaStore
             * column to its value.
             */
            var rows = listOf<Map<String, Any?>>()
            var deleteAsked = listOf<Uri>()
        }
    }

    @Before
    fun setUp() = setUpVideos(app)

    @After
    fun tearDown() = tearDownVideos()

    /** The audio screens and the now-playing panel are other jobs'; blank pages stand in for them here. */
    class VideoPagesOnly : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.contains(".videos.") || className.startsWith("androidx.")) super.instantiate(classLoader, className) else Fragment()
    }

    /**
     * The factory must be installed before setup() runs onCreate, since the fragment manager
     * builds the activity's first fragments through whatever factory it holds at that moment.
     */
    private fun launch(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = VideoPagesOnly()
        return controller.setup().get()
    }

    private fun idle() {
        // Fifty rounds of draining the paused main looper, with a 20 ms sleep between them, give
        // background loads about a second to post their results back.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun openAllVideos(): Pair<MainActivity, FragmentAllVideos> {
        val activity = launch()
        idle()
        // Setting the selected item navigates as a tap on the bar would, opening the videos tab.
        activity.binding.bottomNavigationView.selectedItemId = R.id.fragmentVideos
        idle()
        return activity to activity.loadedAllVideos(::idle)
    }

    @Test
    fun tappingAVideoOpensThePlayerAtItsPlaceInAllVideos() {
        val (activity, all) = openAllVideos()
        // The adapter's list holds null entries besides videos, so the last non-null entry is
        // picked, and its adapter position is not its library index.
        val position = all.adapter.currentList.indexOfLast { it != null }
        val tapped = all.adapter.currentList[position]!!
        val row = all.binding.recyclerViewVideo.findViewHolderForAdapterPosition(position)!!.itemView
        assertShownWithSize(row)
        row.performClick()
        idle()

        // The player launch is recorded by the shadow instead of started; the asserted position is
        // the video's index in allVideos, not its row in the adapter.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(all.helper.videosViewModel().allVideos.indexOf(tapped), started.getIntExtra("exo_track_position", -1))
    }

    @Test
    fun aDueInterstitialOpensTheTappedVideoOnceClosed() {
        val (activity, all) = openAllVideos()
        val position = all.adapter.currentList.indexOfLast { it != null }
        val tapped = all.adapter.currentList[position]!!
        // The ad timer has made a click interstitial due and one is loaded; the user closes it.
        val ad = object : InterstitialAd() {
            var callback: FullScreenContentCallback? = null
            var shown = false
            override fun getFullScreenContentCallback() = callback
            override fun setFullScreenContentCallback(c: FullScreenContentCallback?) { callback = c }
            override fun show(a: Activity) {
                shown = true
                callback!!.run { onAdShowedFullScreenContent(); onAdDismissedFullScreenContent() }
            }
        }
        // Whatever these assignments set is restored in the finally block, even if the click
        // throws, so later tests start without it.
        e_2.b = true
        e_2.m = ad
        try {
            // The listener is called directly with the row's position and video, skipping the view
            // click.
            all.adapter.listener!!.onVideoClick(position, tapped)
            idle()
        } finally {
            e_2.b = false
            e_2.a_5 = 0
            e_2.m = null
        }
        // One click is expected to both show the ad and, once it closes, start the player at the
        // tapped video's library index.
        assertTrue(ad.shown)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        assertEquals(all.helper.videosViewModel().allVideos.indexOf(tapped), started.getIntExtra("exo_track_position", -1))
    }

    @Test
    fun withoutTheVideoPermissionTheTabAsksAndTheGrantLoadsTheList() {
        val video = arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        // With both permissions denied, opening the tab must issue a request for exactly these
        // two, in this order.
        shadowOf(app).denyPermissions(*video)
        val activity = launch()
        idle()
        activity.binding.bottomNavigationView.selectedItemId = R.id.fragmentVideos
        idle()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(video.toList(), asked.requestedPermissions.toList())

        // Robolectric answers no permission dialog: the grant is applied to the shadow first so
        // later checks pass, then the result is delivered to the activity by hand with the
        // request's own code.
        shadowOf(app).grantPermissions(*video)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(video.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        val all = activity.loadedAllVideos(::idle)
        // The ids are sorted so the check does not depend on the order the page shows them in.
        assertEquals(listOf(1L, 2L, 3L), all.adapter.currentList.mapNotNull { it?.videoId }.sorted())
    }

    @Test
    fun videosTabListsTheDevicesVideos() {
        val activity = launch()
        idle()
        activity.binding.bottomNavigationView.selectedItemId = R.id.fragmentVideos
        idle()
        val all = activity.loadedAllVideos(::idle)
        // With the setUp grant the list fills without any request; ids 1 to 3 are the three rows
        // setUpVideos stored.
        assertEquals(listOf(1L, 2L, 3L), all.adapter.currentList.mapNotNull { it?.videoId }.sorted())
    }
}

/** The videos tab's all-videos page, once the library (loaded on the loader's thread) has filled it. */
internal fun MainActivity.loadedAllVideos(idle: () -> Unit): FragmentAllVideos {
    // The page sits two fragment levels down: the container's host fragment holds FragmentVideos
    // as its first child, which holds FragmentAllVideos among its children.
    val host = supportFragmentManager.findFragmentById(R.id.fragment_container)!!
    val videos = host.childFragmentManager.fragments.first() as FragmentVideos
    val all = videos.childFragmentManager.fragments.filterIsInstance<FragmentAllVideos>().first()
    // Polls for up to five seconds until any non-null entry appears; on timeout the page is
    // returned as it is, so the caller's assertions report the empty list.
    val end = System.currentTimeMillis() + 5000
    while (all.adapter.currentList.none { it != null } && System.currentTimeMillis() < end) idle()
    return all
}

/**
 * The host of the video screens' tests: three small videos in the media store (Camera: a, c;
 * Movies: b), full access to them, and the service MainActivity binds.
 */
internal fun setUpVideos(app: Application) {
    // commit() writes synchronously, so no stored setting from an earlier test reaches the new
    // activity.
    AppSettings.preferences.edit().clear().commit()
    // Each file gets 100 × (i + 1) bytes, so a, b and c are 100, 200 and 300 bytes, with ids 1, 2
    // and 3 and modification times one second apart.
    VideoTabTest.Store.rows = listOf("Camera/a.mp4", "Movies/b.mp4", "Camera/c.mp4").mapIndexed { i, name ->
        val f = File(app.cacheDir, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100 * (i + 1))) }
        mapOf(Media._ID to i + 1L, Media.DATA to f.path, Media.DISPLAY_NAME to f.name, Media.TITLE to f.nameWithoutExtension,
            Media.SIZE to f.length(), Media.DURATION to 5_000L, Media.WIDTH to 1280, Media.HEIGHT to 720,
            Media.DATE_MODIFIED to 1_700_000_000L + i, Media.MIME_TYPE to "video/mp4")
    }
    // "media" is the MediaStore authority, so registering here routes the app's media queries to
    // Store.
    Robolectric.setupContentProvider(VideoTabTest.Store::class.java, "media")
    // Full access on Android 14+: the system grants the selected-media permission with it.
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    // The service MainActivity binds to: Robolectric hands the connection this service's binder.
    val service = Robolectric.setupService(MusicService::class.java)
    // The binder from onBind is returned for binds to exactly this component name.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(Intent()))
}

internal fun tearDownVideos() {
    // Clears the service reference held by MusicPlayerRemote so the next test starts unbound.
    MusicPlayerRemote.service = null
    // Stopping Koin and clearing Firebase's instances lets the next test's MainApplication start
    // both again.
    stopKoin()
    FirebaseApp.clearInstancesForTest()
}
