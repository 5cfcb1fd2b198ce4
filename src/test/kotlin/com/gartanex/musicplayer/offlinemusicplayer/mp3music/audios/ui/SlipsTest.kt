/*
 * Runs regression checks for faults users reported, each reached through the screen where it
 * happens, over a two-song MediaStore served by TwoSongs. Every test starts from
 * MainActivityRule's launched activity, and helpers such as tapFirstRow, openTab and
 * openSelectionFromTheFolder lay out lists, click and settle, in that order. The asserts read
 * MusicPlayerRemote and its service, the selection list's titles, or stored AppSettings. The two
 * songs share one album, artist and folder, which lets the folder, artist and selection screens
 * all see both songs.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.playback.MusicPlayerRemote
import app.playlist.PlaylistAdapter
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioSongsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player.PlayerPlaybackControlsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.search.SearchFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments.AudioSelectionFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments.SortingDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.songs.SongsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize

/** Slips the surveys recorded, each through the screen where a user meets it, over a two-song library. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SlipsTest {
    /**
     * Uses TwoSongs in place of the one-song store the other screen tests use.
     */
    @get:Rule val main = MainActivityRule(TwoSongs::class.java)

    /** Two songs in one folder, "Beta" listed before "Alpha". */
    class TwoSongs : ContentProvider() {
        // One MediaStore-style row per song: both songs share album 4, artist 2 and a 60,000 ms
        // duration, their date_modified equals their id, and their paths differ only by title.
        private fun row(id: Long, title: String) = mapOf(
            "_id" to id, "title" to title, "track" to 1, "year" to 1999, "duration" to 60_000L,
            "_data" to "/m/$title.mp3", "date_modified" to id, "album_id" to 4L, "album" to "First",
            "artist_id" to 2L, "artist" to "Band", "composer" to null, "album_artist" to null, "is_music" to 1,
        )
        // Listed order is Beta (31) then Alpha (32), so any alphabetical result has to come from
        // sorting, not from the provider.
        private val rows = listOf(row(31L, "Beta"), row(32L, "Alpha"))

        override fun onCreate() = true
        // Ignores selection, arguments and sort order, returning both rows every time, projected
        // to the requested columns; an unknown column yields null in every row.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // A null projection means all columns, taken from the first row's keys.
            val columns = projection ?: rows[0].keys.toTypedArray()
            return MatrixCursor(columns).apply { rows.forEach { r -> addRow(columns.map { r[it] }) } }
        }
        override fun getType(uri: Uri): String? = null
        // Writes change nothing: insert returns null and delete and update report zero rows.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun launch() = main.launch()

    private fun settle() = main.settle()

    /**
     * Unlike the other screen tests, this version also settles after the click, so callers can
     * read the next screen straight away.
     */
    private fun RecyclerView.tapFirstRow() {
        laidOut()
        // Skips rows of view type 2; throws if every row is of that type.
        val row = (0 until adapter!!.itemCount).first { adapter!!.getItemViewType(it) != 2 }
        scrollToPosition(row)
        laidOut()
        val item = findViewHolderForAdapterPosition(row)!!.itemView
        // Clicks the first view with a click listener, the row itself first and then its children
        // depth-first.
        fun listening(v: View): View? = v.takeIf { it.hasOnClickListeners() }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listening(g.getChildAt(it)) } }
        listening(item)!!.performClick()
        settle()
    }

    private fun MainActivity.openTab(tab: Int) {
        findViewById<ViewPager2>(R.id.viewPager).currentItem = tab
        settle()
    }

    /**
     * Folders tab, first folder, then select all; returns the AudioSelectionFragment that opens,
     * with both songs in its list.
     */
    private fun MainActivity.openSelectionFromTheFolder(): AudioSelectionFragment {
        openTab(2)
        find<FolderAudioFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView_folders).tapFirstRow()
        find<FolderAudioSongsFragment>().requireView().findViewById<View>(R.id.select_all_button).performClick()
        settle()
        return find()
    }

    /**
     * Reads the titles from the adapter's current list in display order, which is what the sort
     * test compares.
     */
    private fun AudioSelectionFragment.titles(): List<String> =
        (requireView().findViewById<RecyclerView>(R.id.song_recycler).adapter as ListAdapter<*, *>)
            .currentList.map { (it as Song).title }

    @Test
    fun j06_grantingStorageKeepsTheMainScreenOpen() {
        val activity = launch()
        // Sends the activity a granted result for request code 100, as if the user had just
        // allowed audio access.
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(100, arrayOf(Manifest.permission.READ_MEDIA_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertFalse(activity.isFinishing)
        assertTrue(activity.permissionGranted)
    }

    @Test
    fun j12_selectAllOnAnArtistOpensTheSelectionOnTheArtistsSongs() {
        val activity = launch()
        activity.openTab(3)
        activity.find<ArtistsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view).tapFirstRow()
        activity.find<ArtistDetailsFragment>().requireView().findViewById<View>(R.id.btnSelectAll).also { assertShownWithSize(it) }.performClick()
        settle()
        // Both songs share artist 2, so selecting all on that artist has to bring both titles;
        // order is not checked.
        assertEquals(setOf("Alpha", "Beta"), activity.find<AudioSelectionFragment>().titles().toSet())
    }

    @Test
    fun j13_theFolderLayoutButtonSwitchesTheAudioFoldersBetweenGridAndList() {
        val activity = launch()
        activity.openTab(2)
        val view = activity.find<FolderAudioFragment>().requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView_folders)
        // The folder list starts as a three-column grid; the button turns it into one column, with
        // the same layout manager.
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertShownWithSize(view.findViewById(R.id.iv_layout_type))
        view.findViewById<View>(R.id.iv_layout_type).performClick()
        settle()
        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun j20_holdingNextSeeksAheadOfThePlayPosition_notOfTheQueueIndex() {
        // Each source reports 60,000 ms, so seeking to 20,000 is within the song.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val activity = launch()
        activity.find<SongsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view).tapFirstRow()
        val service = MusicPlayerRemote.service!!
        service.pause()
        service.seek(20_000)
        val next = activity.find<PlayerPlaybackControlsFragment>().requireView().findViewById<View>(R.id.nextButton)
        // Down at time 0 and up at 600 ms, with the looper clock advanced 600 ms in between, makes
        // a hold rather than a click.
        next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        next.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // Worked case: paused at 20,000 ms, holding next has to leave the position at 25,000 ms,
        // ahead of the play position.
        assertEquals(25_000, service.getSongProgressMillis())
    }

    @Test
    fun j25_theDrivingModeMicStartsSpeechInputAndStaysOnTheScreen() {
        val activity = launch()
        activity.find<SongsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view).tapFirstRow()
        activity.navController.navigate(R.id.action_global_drivingModeFragment)
        settle()
        // Checks the driving list first, so the microphone is tested on a screen that really plays
        // songs.
        activity.drivingListPlaysATappedRow()
        val destination = activity.navController.currentDestination?.id
        assertShownWithSize(activity.findViewById(R.id.btnMicSearch))
        activity.findViewById<View>(R.id.btnMicSearch).performClick()
        settle()
        // The mic tap has to start a speech recognition intent for a result, and the destination
        // has to stay unchanged.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertEquals(destination, activity.navController.currentDestination?.id)
    }

    /** The driving list shows the library's songs, and its second row plays that song, with shuffle off and on. */
    private fun MainActivity.drivingListPlaysATappedRow() {
        // The driving list is laid out by hand so its row holders exist before they are clicked.
        val list = findViewById<RecyclerView>(R.id.recycler_playlist).laidOut()
        val shown = (list.adapter as PlaylistAdapter).songs
        // Both library songs have to be listed, in any order.
        assertEquals(setOf(31L, 32L), shown.map { it.id }.toSet())
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Shuffle is 0 on the first pass; the second pass taps the shuffle button once, and the
        // service has to report 1.
        for (shuffle in listOf(0, 1)) {
            if (shuffle == 1) findViewById<View>(R.id.btnShuffle).performClick()
            settle()
            assertEquals(shuffle, MusicPlayerRemote.service!!.shuffleMode)
            // Row 1 is tapped on both passes; the current song, the title label and the playing
            // state all have to follow that row.
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            settle()
            assertEquals(shown[1].id, MusicPlayerRemote.currentSong.id)
            assertEquals(shown[1].title, findViewById<TextView>(R.id.tvTitle).text.toString())
            assertTrue(MusicPlayerRemote.isPlaying())
        }
        // At its end the song that follows plays, and shows though the play state stays the same.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        settle()
        assertEquals(shown[0].id, MusicPlayerRemote.currentSong.id)
        assertEquals(shown[0].title, findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun j25_drivingModeWithNoSongPlayingQueuesTheLibraryAtOnce() {
        val activity = launch()
        activity.navController.navigate(R.id.action_global_drivingModeFragment)
        settle()
        // Opening driving mode with nothing played has to fill the queue with the library in the
        // list's own order.
        val library = (activity.findViewById<RecyclerView>(R.id.recycler_playlist).adapter as PlaylistAdapter).songs
        assertEquals(library.map { it.id }, MusicPlayerRemote.queue.map { it.id })
        activity.drivingListPlaysATappedRow()
    }

    @Test
    fun j26_openingSearchLeavesTheSongsTabsSongs() {
        val activity = launch()
        activity.findViewById<View>(R.id.btn_search).performClick()
        settle()
        // The search screen's view model has to hold both songs, the library the Songs tab shows.
        assertEquals(2, activity.find<SearchFragment>().fragmentViewModel.songs.value!!.size)
    }

    @Test
    fun j31_theSelectAllButtonSelectsAllThenClearsThem() {
        val selection = launch().openSelectionFromTheFolder()
        val label = selection.requireView().findViewById<TextView>(R.id.tv_selected_songs)
        val button = selection.requireView().findViewById<View>(R.id.btnSelectAll)
        // The first tap selects both songs in the folder; the second tap clears them and the label
        // goes back to its prompt.
        button.performClick()
        settle()
        assertEquals("2 Selected", label.text.toString())
        button.performClick()
        settle()
        assertEquals("Select Songs", label.text.toString())
    }

    @Test
    fun j31_aToZSortsTheSelectionAscending() {
        // The stored order is set to title descending before launch, so the list opens as Beta,
        // Alpha and the ascending choice has something to change.
        AppSettings.songSortingType = "title"
        AppSettings.sortingAscDesc = "DESC"
        val activity = launch()
        val selection = activity.openSelectionFromTheFolder()
        selection.requireView().findViewById<View>(R.id.btnSorting).performClick()
        settle()
        activity.find<SortingDialog>().requireView().findViewById<View>(R.id.btn_ascending).performClick()
        settle()
        // After the ascending choice the titles have to read Alpha then Beta.
        assertEquals(listOf("Alpha", "Beta"), selection.titles())
    }
}
