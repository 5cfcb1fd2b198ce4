/*
 * Tests FragmentViewModel against a content provider registered under the "media" authority that
 * returns three fixed audio rows, and against a fresh in-memory Room database for each test. Setup
 * restarts Koin, clears preferences and wires the repositories by hand, so only the objects built
 * here are used. The view model loads in the background and publishes through LiveData, so every
 * check first waits with waitFor, which polls and drains the main looper. The tests cover grouping
 * into songs, albums, artists and folders, the playlist rules for create, add, rename, delete and
 * song removal, and writing back a reordered playlist.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.music.songs.AlbumRepository2
import app.music.songs.ArtistRepository2
import app.music.songs.SongRepository
import app.prefs.AppSettings
import app.prefs.SongConstants
import extensions.withPlaylistId
import mappers.toSong
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.Database
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LibraryRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.PlaybackRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device's audio files as the MediaStore lists them: a few rows in /music and /podcasts. */
class AudioRows : ContentProvider() {
    override fun onCreate() = true
    /**
     * All query arguments are ignored. Values are positional and must follow
     * SongConstants.BASE_PROJECTION's column order. The rows give two songs in /music and one in
     * /podcasts, album 10 "North" twice and album 20 "South" once, and artist "Ann" twice and "Bo"
     * once.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(SongConstants.BASE_PROJECTION).apply {
            addRow(arrayOf<Any?>(1L, "Zeta", 1, 2020, 200_000L, "/music/zeta.mp3", 1L, 10L, "North", 5L, "Ann", null, "Ann"))
            addRow(arrayOf<Any?>(2L, "Alpha", 2, 2020, 180_000L, "/music/alpha.mp3", 2L, 10L, "North", 5L, "Ann", null, "Ann"))
            addRow(arrayOf<Any?>(3L, "Mid", 1, 2021, 240_000L, "/podcasts/mid.mp3", 3L, 20L, "South", 6L, "Bo", null, "Bo"))
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** J09, J11-J14, J17: the library lists and the playlist rules the tabs, sheets and dialogs share. */
@RunWith(RobolectricTestRunner::class)
class FragmentViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: Database
    private lateinit var viewModel: FragmentViewModel

    @Before
    fun start() {
        stopKoin() // the app started its own graph; the test runs on its own
        startKoin { androidContext(app) }
        // Cleared so no setting stored by an earlier test changes the order or content of the
        // lists.
        AppSettings.preferences.edit().clear().commit()
        Robolectric.setupContentProvider(AudioRows::class.java, "media")
        // allowMainThreadQueries keeps Room's main-thread check from failing for DAO calls made on
        // the test thread.
        db = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()
        val albums = AlbumRepository2(SongRepository(app))
        val room = PlaybackRepository(db.playlistDao(), db.songDao())
        // The artist repository shares the album repository's song store, so both read the same
        // three rows.
        viewModel = FragmentViewModel(LibraryRepository(app, albums, ArtistRepository2(albums.songStore, albums), room))
    }

    @After
    fun stop() {
        // The database is closed and Koin stopped, so the next test starts both again from
        // scratch.
        db.close()
        stopKoin()
    }

    /**
     * Checks done() roughly every 5 ms and drains the main looper between checks so posted
     * LiveData values arrive. It fails with "timed out" once five seconds pass.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun reloadAllGroupsTheSongsIntoEveryTab() {
        viewModel.reloadAll()
        // The test waits on the playlists list and then reads the others.
        waitFor { viewModel.playlists.value != null }

        // Songs come back sorted by title, Alpha, Mid, Zeta, although the provider lists them as
        // Zeta, Alpha, Mid.
        assertEquals(listOf("Alpha", "Mid", "Zeta"), viewModel.songs.value!!.map { it.title })
        assertEquals(listOf("North", "South"), viewModel.albums.value!!.map { it.title })
        // "North" holds songs 1 and 2.
        assertEquals(2, viewModel.albums.value!![0].songCount)
        assertEquals(listOf("Ann", "Bo"), viewModel.artists.value!!.map { it.name })
        // A folder is named after the last segment of the file's directory: music holds 2 songs
        // and podcasts holds 1.
        assertEquals(listOf("music" to 2, "podcasts" to 1), viewModel.foldersLiveData.value!!.map { it.name to it.songs.size })
    }

    @Test
    fun playlistIsCreatedOnceAndTakesEachSongOnce() {
        viewModel.loadSongs()
        waitFor { viewModel.songs.value != null }
        val songs = viewModel.songs.value!!

        // songs.take(1) is the first song by title, "Alpha" with id 2.
        viewModel.createPlaylist(app, "Road", songs.take(1))
        waitFor { viewModel.playlists.value?.size == 1 }
        // A second playlist of the same name is refused.
        viewModel.createPlaylist(app, "Road", emptyList())
        // Song 2 is already in the playlist, so adding all three must end at 3 rows, not 4.
        viewModel.addToPlaylist(app, "Road", songs)
        waitFor { viewModel.playlists.value!!.single().songs.size == 3 }

        val road = viewModel.playlists.value!!.single()
        assertEquals("Road", road.playlistEntity.playlistName)
        assertEquals(listOf(1L, 2L, 3L), road.songs.map { it.songId }.sorted())

        viewModel.renamePlaylist(road.playlistEntity.playlistId, "Trip")
        // songs[0] is "Alpha" (id 2). Removing it leaves 2 of the playlist's 3 songs.
        viewModel.deleteSong(songs[0])
        // The rename and removal only show after an explicit playlist reload.
        viewModel.reload(ReloadType.Playlists)
        waitFor { viewModel.playlists.value!!.single().playlistEntity.playlistName == "Trip" }
        assertEquals(2, viewModel.playlists.value!!.single().songs.size)

        viewModel.deletePlaylists(listOf(road.playlistEntity))
        viewModel.reload(ReloadType.Playlists)
        waitFor { viewModel.playlists.value!!.isEmpty() }
    }

    /** J15: a reordered playlist is written back in its new order. */
    @Test
    fun savedOrderIsTheNewOrder() {
        viewModel.loadSongs()
        waitFor { viewModel.songs.value != null }
        viewModel.createPlaylist(app, "Mix", viewModel.songs.value!!)
        waitFor { viewModel.playlists.value?.singleOrNull()?.songs?.size == 3 }

        val rows = viewModel.playlists.value!!.single().songs
        // As the reorderable list saves: each song copied under the playlist in its new place.
        viewModel.saveSongList(rows.reversed().map { it.toSong().withPlaylistId(it.playlistId) })
        viewModel.reload(ReloadType.Playlists)
        // The wait ends once the former last song is first, which shows the new order was saved.
        waitFor { viewModel.playlists.value!!.single().songs.first().songId == rows.last().songId }
        assertEquals(rows.reversed().map { it.songId }, viewModel.playlists.value!!.single().songs.map { it.songId })
    }
}
