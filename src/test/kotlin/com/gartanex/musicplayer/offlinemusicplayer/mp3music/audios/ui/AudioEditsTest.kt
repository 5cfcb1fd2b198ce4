package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.playback.MusicPlayerRemote
import app.songlist.DraggableSongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.OrderAblePlaylistSongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.queue.PlayingQueueFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.songs.SongsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.PlaylistBottomSheet
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SongsBottomSheet
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize

/** Changing the library through the audio screens (playlist menu, song delete, queue order) over a two-song MediaStore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AudioEditsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * launch, settle and db below all go through this rule, built over TwoSongStore.
     */
    @get:Rule val main = MainActivityRule(TwoSongStore::class.java)

    /** The host's MediaStore: songs 21 "Intro" and 22 "Outro"; it records the delete requests the app makes. */
    class TwoSongStore : ContentProvider() {
        // Both rows differ only in id and title. The path comes from the title, e.g.
        // "/m/Intro.mp3".
        private fun row(id: Long, title: String) = mapOf(
            "_id" to id, "title" to title, "track" to 1, "year" to 1999, "duration" to 61_000L,
            "_data" to "/m/$title.mp3", "date_modified" to 5L, "album_id" to 4L, "album" to "First",
            "artist_id" to 2L, "artist" to "Band", "composer" to null, "album_artist" to null, "is_music" to 1,
        )
        private val rows = listOf(row(21, "Intro"), row(22, "Outro"))

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // A query with no projection gets every column of a row.
            val columns = projection ?: rows[0].keys.toTypedArray()
            // Rows whose id is in deleted are left out, so a delete shows up in every later query.
            return MatrixCursor(columns).apply { rows.filter { it["_id"] !in deleted }.forEach { r -> addRow(columns.map { r[it] }) } }
        }

        /** MediaStore.createDeleteRequest asks here for the system's confirmation screen. */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            // Records the method name with every URI in the request's clip. The app must send a
            // "clip_data" extra or the test fails here.
            val clip = extras!!.getParcelable<ClipData>("clip_data")!!
            deleteRequests += method to (0 until clip.itemCount).map { clip.getItemAt(it).uri }
            // The pending intent under "result" is what the app launches as the system's
            // confirmation.
            return Bundle().apply { putParcelable("result", PendingIntent.getActivity(context, 0, Intent("confirm"), PendingIntent.FLAG_IMMUTABLE)) }
        }

        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
            // Only the id at the end of the URI is kept. The selection is ignored and one row is
            // always reported deleted.
            deleted += ContentUris.parseId(uri)
            return 1
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Static, so the provider instance the system creates and the test share them. setUp
             * empties both.
             */
            val deleteRequests = ArrayList<Pair<String, List<Uri>>>()
            val deleted = HashSet<Long>()
        }
    }

    @Before
    fun setUp() {
        TwoSongStore.deleteRequests.clear()
        TwoSongStore.deleted.clear()
    }

    private val db get() = main.db

    private fun launch() = main.launch()

    private fun settle() = main.settle()

    /** The row views of a list, ads left out, as laid out now. */
    private fun RecyclerView.rows(): List<View> {
        laidOut()
        // Every kept position needs a laid-out view holder. A row not laid out fails the !!.
        return (0 until adapter!!.itemCount).filter { adapter!!.getItemViewType(it) != 2 }.map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun RecyclerView.titles() = rows().map { it.findViewById<TextView>(R.id.title).text.toString() }

    private fun MainActivity.songList() = find<SongsFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)

    private fun MainActivity.playlistList(): RecyclerView {
        // Page 1 of the pager is the tab that holds PlaylistsFragment.
        findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        settle()
        return find<PlaylistsFragment>().requireView().findViewById(R.id.recycler_view)
    }

    /** The playlist row's "⋮", then one row of its sheet. */
    private fun MainActivity.playlistMenu(item: Int) {
        // Uses the first row, the playlist on top of the tab.
        playlistList().rows().first().findViewById<View>(R.id.menu).performClick()
        settle()
        // The sheet row must be visible with a size before it is clicked.
        find<PlaylistBottomSheet>().requireView().findViewById<View>(item).also { assertShownWithSize(it) }.performClick()
        settle()
    }

    /** A playlist "Road" holding song 21, as the add-to-playlist dialog stores it. */
    private fun storeRoad() {
        val id = db.playlistDao().createPlaylist(PlaylistEntity("Road"))
        // The song row carries the playlist id returned above.
        db.songDao().insertSongs(listOf(SongEntity(21, "Intro", 1, 1999, id, "/m/Intro.mp3", 1L, 61_000L, "First", 4, "Band", 2, 5L, null, null)))
    }

    @Test
    fun j16_thePlaylistMenuRenamesAndDeletesThePlaylist() {
        storeRoad()
        val activity = launch()

        activity.playlistMenu(R.id.rename)
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.findViewById<EditText>(R.id.playlist_name)!!.setText("Trip")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The tab also lists the favourites playlist the app keeps.
        assertEquals(listOf("Favorites", "Trip"), activity.playlistList().titles().sorted())

        activity.playlistMenu(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(listOf("Favorites"), activity.playlistList().titles())
        // Checked in the database too, not only on screen.
        assertEquals(listOf("Favorites"), db.playlistDao().playlists().map { it.playlistName })
    }

    @Test
    fun j16_thePlaylistMenuQueuesAndSharesItsSongs() {
        storeRoad()
        val activity = launch()

        activity.playlistMenu(R.id.playNext)
        // After playNext the queue holds exactly the playlist's one song, 21.
        assertEquals(listOf(21L), MusicPlayerRemote.queue.map { it.id })

        activity.playlistMenu(R.id.share)
        // The share opens a chooser, and the send intent sits inside it.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(listOf(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 21)), send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun j15_aRowDroppedInAPlaylistKeepsItsNewPlace() {
        val id = db.playlistDao().createPlaylist(PlaylistEntity("Road"))
        // The order values 1 and 2 follow the list index, so Intro starts first.
        db.songDao().insertSongs(listOf(21L to "Intro", 22L to "Outro").mapIndexed { i, (song, title) ->
            SongEntity(song, title, 1, 1999, id, "/m/$title.mp3", i + 1L, 61_000L, "First", 4, "Band", 2, 5L, null, null)
        })
        val activity = launch()
        fun openRoad(): RecyclerView {
            activity.playlistList().rows().first().performClick()
            settle()
            return activity.find<PlaylistDetailsFragment>().requireView().findViewById(R.id.recyclerView)
        }
        val rows = WrapperAdapterUtils.findWrappedAdapter(openRoad().adapter, OrderAblePlaylistSongAdapter::class.java)
        assertEquals(listOf(21L, 22L), rows.songs.map { it.id })

        // What the drag manager calls when the first row is dropped below the second.
        rows.onMoveItem(0, 1)
        // The new order is saved only when the drag is reported finished.
        rows.onItemDragFinished(0, 1, true)
        settle()
        assertEquals(listOf(22L, 21L), db.songDao().songsFromPlaylist(id).map { it.songId })
        // Going back and reopening reads the playlist again, so the new order must come from the
        // database.
        activity.onBackPressed()
        settle()
        assertEquals(listOf("Outro", "Intro"), openRoad().titles())
    }

    @Test
    fun j29_deletingASongFromItsMenuRemovesItOnceTheUserAllows() {
        val activity = launch()
        assertEquals(listOf("Intro", "Outro"), activity.songList().titles())
        // Clicking the first row plays it, so the deleted song is the one playing.
        activity.songList().rows().first().performClick()
        settle()

        activity.songList().rows().first().findViewById<View>(R.id.menu).performClick()
        settle()
        assertShownWithSize(activity.find<SongsBottomSheet>().requireView().findViewById(R.id.delete))
        activity.find<SongsBottomSheet>().requireView().findViewById<View>(R.id.delete).performClick()
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()

        // The app asks the system to delete song 21; the system deletes it and answers OK.
        val intro = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 21)
        assertEquals(listOf("create_delete_request" to listOf(intro)), TwoSongStore.deleteRequests)
        // The confirmation launched for the app's delete request. Its request code routes the
        // answer back.
        val request = shadowOf(activity).lastIntentSenderRequest
        // Acts as the system would after the user allows it: the provider drops song 21.
        app.contentResolver.delete(intro, null, null)
        // The OK result goes back to the activity through its result registry, as a real
        // confirmation would.
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
        settle()
        // The open tab drops the row at once, without being left and reopened.
        assertEquals(listOf("Outro"), activity.songList().titles())
        // The playing song was skipped, then left the queue.
        assertEquals(listOf(22L), MusicPlayerRemote.queue.map { it.id })
    }

    @Test
    fun j22_droppingAQueueRowMovesTheSongInTheQueue() {
        val activity = launch()
        activity.songList().rows().first().performClick()
        settle()
        assertEquals(listOf(21L, 22L), MusicPlayerRemote.queue.map { it.id })
        // The queue screen is opened through the navigation graph while 21 and 22 are queued.
        activity.navController.navigate(R.id.playing_queue_fragment)
        settle()

        val list = activity.find<PlayingQueueFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The drag manager hands a drop to the adapter it wraps.
        WrapperAdapterUtils.findWrappedAdapter(list.adapter, DraggableSongAdapter::class.java).onMoveItem(0, 1)
        settle()
        // The queue itself changed, not only the rows shown.
        assertEquals(listOf(22L, 21L), MusicPlayerRemote.queue.map { it.id })
        assertEquals(listOf("Outro", "Intro"), list.titles())
    }
}
