/*
 * A Robolectric test that shows AddToPlaylistNewDialog over a bare AppCompatActivity with one song
 * and one empty playlist. It taps the playlist's row and checks that the result listener fired,
 * that the dialog closed, and that the song reached that playlist in Room. The dialog's list gets
 * no layout pass of its own, so the test finds it with findList and lays it out by hand. The Room
 * write finishes off the main thread, so the test polls for it for up to five seconds.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J17: the add-to-playlist dialog lists the playlists after "New playlist"; a row adds the songs. */
@RunWith(RobolectricTestRunner::class)
class AddToPlaylistNewDialogTest {

    @Test
    fun aPlaylistRowAddsTheSongsToItAndReportsBack() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because the views inflated in onCreate take the theme
        // that is current at that moment.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        // Positional constructor arguments; the first one is the song id 7 that is checked at the
        // end.
        val song = Song(7, "Alpha", 1, 2020, 1000, "/music/alpha.mp3", 1, 10, "North", 5, "Ann", "", "Ann")
        val road = PlaylistWithSongs(PlaylistEntity(3, "Road"), emptyList())
        var reported = false
        val dialog = AddToPlaylistNewDialog().apply {
            // The dialog reads the songs and playlists from these argument keys.
            arguments = bundleOf("extra_songs" to arrayListOf(song), "extra_playlists" to arrayListOf(road))
        }
        dialog.show(activity.supportFragmentManager, "ADD_PLAYLIST")
        // The listener is set before the looper runs the show transaction, so it is in place
        // before any tap.
        dialog.resultListener = { reported = true }
        shadowOf(Looper.getMainLooper()).idle()

        val list = findList(dialog.requireDialog().window!!.decorView)
        // Measuring and laying out at 800x1600 binds the visible rows, so
        // findViewHolderForAdapterPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 1600)
        // Two items: the new-playlist row at position 0 and "Road" at position 1.
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.also { assertShownWithSize(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(reported)
        // Passes if the dialog has been removed or its window is no longer showing.
        assertTrue(!dialog.isAdded || dialog.dialog?.isShowing != true)
        // The view model adds on its own worker, so the test waits for the row to land.
        val room = dialog.viewModel.value.repository.roomRepository
        // Polls every 10 ms for up to five seconds, draining the main looper each round. It looks
        // the playlist up by name and collects its song ids, and stops at the first non-empty
        // result.
        val until = System.currentTimeMillis() + 5000
        var songs = emptyList<Long>()
        while (songs.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            songs = runBlocking {
                room.checkPlaylistExists("Road").flatMap { room.getSongs(it.playlistId) }.map { it.songId }
            }
        }
        assertEquals(listOf(7L), songs)
    }

    /**
     * A depth-first search for the first RecyclerView. A leaf that is not a ViewGroup fails the
     * cast, and a subtree without a list makes firstNotNullOf throw. runCatching turns both into
     * null so the search moves on to the next child.
     */
    private fun findList(view: View): RecyclerView =
        if (view is RecyclerView) view
        else (0 until (view as ViewGroup).childCount).firstNotNullOf { i ->
            runCatching { findList(view.getChildAt(i)) }.getOrNull()
        }
}
