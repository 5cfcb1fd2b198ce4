/*
 * Opens VideoPlayerActivity under Robolectric over VideoLibraryRule's three-file library. It
 * checks the player's playlist, its controls and how it handles an unplayable file. open first
 * loads the library through the rule, then passes the tapped position and, for folder playback,
 * the folder name as intent extras. The theme is set before setup. Playback runs on the player's
 * own thread, so awaitUntil alternates real sleeps with advancing the main looper's clock until a
 * condition holds.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** V12: the player plays the list it was opened on, from the tapped video, moves within it, and survives a file it can't play. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    @get:Rule val library = VideoLibraryRule()

    private fun open(position: Int, folder: String?): VideoPlayerActivity {
        // Loads before the activity starts, so the shared view model already holds the videos the
        // player reads.
        library.load(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity::class.java)
            .putExtra("exo_track_position", position)
            .putExtra("is_from_exo_folder", folder != null)
            .putExtra("exo_folder_name", folder ?: "")
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent)
        // The theme is applied before setup, so the layout inflates with Theme_Music's attributes.
        controller.get().setTheme(R.style.Theme_Music)
        return controller.setup().get()
    }

    @Test
    fun folderPlaybackStartsAtTheFolderIndexAndSkipsWithinTheFolder() {
        // Position 1 within Camera, whose videos are a and c, means c, which is files[2].
        val player = open(1, "Camera").binding.playerView.player!!

        assertEquals(2, player.mediaItemCount)
        assertEquals(library.files[2].path, player.currentMediaItem!!.mediaId)
        // Going back from the folder's second item lands on a, files[0], not on Movies' b.
        player.seekToPreviousMediaItem()
        assertEquals(library.files[0].path, player.currentMediaItem!!.mediaId)
    }

    @Test
    fun listPlaybackUsesAllVideos() {
        val player = open(1, null).binding.playerView.player!!

        assertEquals(3, player.mediaItemCount)
        // Compared against allVideos rather than a file, because position 1 follows the view
        // model's order.
        assertEquals(library.viewModel.allVideos[1].videoPath, player.currentMediaItem!!.mediaId)
    }

    /** The player works on its own thread; the main looper delivers its state and the clock moves. */
    private fun awaitUntil(done: () -> Boolean) {
        // A ten-second limit, longer than the library wait, because playback startup must also
        // finish.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // The sleep gives the player's thread time; idleFor then moves the main looper's clock
            // on by 50 ms and runs what is due.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Checked after the loop, so a timeout fails here.
        assertTrue(done())
    }

    @Test
    fun aVideoFromTheListPlaysPausesAndSeeks() {
        // Overwrites a.mp4's zero bytes with a playable 20-second video. Its row keeps the SIZE
        // recorded when the rule started.
        library.writeVideo(library.files[0], seconds = 20)
        val activity = open(0, null)
        val player = activity.binding.playerView.player!!
        awaitUntil { player.isPlaying }

        assertShownWithSize(activity.binding.exoCancel, activity.findViewById(androidx.media3.ui.R.id.exo_play_pause))
        activity.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause).performClick()
        assertFalse(player.isPlaying)
        // Fast-forwards while paused. The wait accepts any position from 15 s up to the end of the
        // 20-second file.
        activity.findViewById<View>(androidx.media3.ui.R.id.exo_ffwd_with_amount).performClick()
        awaitUntil { player.currentPosition >= 15_000 }
        assertNull(player.playerError)
    }

    @Test
    fun aFileThatFailsToPlayLeavesThePlayerShowingItsError() {
        // The rule's files are zeros, which no extractor reads.
        val activity = open(1, null)
        val player = activity.binding.playerView.player!!
        awaitUntil { player.playerError != null }
        assertTrue(activity.binding.playerView.isShown)
        // On an error, the player view stays shown and the loading view is hidden.
        assertFalse(activity.binding.loading.isShown)
    }
}
