package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** V12: the player plays the list it was opened on, from the tapped video, and moves within it. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    @get:Rule val library = VideoLibraryRule()

    private fun open(position: Int, folder: String?): VideoPlayerActivity {
        library.load(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity::class.java)
            .putExtra("exo_track_position", position)
            .putExtra("is_from_exo_folder", folder != null)
            .putExtra("exo_folder_name", folder ?: "")
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent)
        controller.get().setTheme(R.style.Theme_Music)
        return controller.setup().get()
    }

    @Test
    fun folderPlaybackStartsAtTheFolderIndexAndSkipsWithinTheFolder() {
        val player = open(1, "Camera").binding.playerView.player!!

        assertEquals(2, player.mediaItemCount)
        assertEquals(library.files[2].path, player.currentMediaItem!!.mediaId)
        player.seekToPreviousMediaItem()
        assertEquals(library.files[0].path, player.currentMediaItem!!.mediaId)
    }

    @Test
    fun listPlaybackUsesAllVideos() {
        val player = open(1, null).binding.playerView.player!!

        assertEquals(3, player.mediaItemCount)
        assertEquals(library.viewModel.allVideos[1].videoPath, player.currentMediaItem!!.mediaId)
    }
}
