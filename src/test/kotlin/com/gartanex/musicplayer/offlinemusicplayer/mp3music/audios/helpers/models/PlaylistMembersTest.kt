package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J07/J15: a MediaStore playlist's members are read as PlaylistSongs through the app's query. */
@RunWith(RobolectricTestRunner::class)
class PlaylistMembersTest {

    /** The host's MediaStore: answers any query with two member rows, columns as projected. */
    class FakeMediaStore : ContentProvider() {
        /**
         * Stays null until the first query, which is how theEmptyPlaylistQueriesNothing tells that
         * no query was made.
         */
        var lastUri: Uri? = null

        /**
         * "audio_id" is the song's id and "_id" is the member row's id. The test expects the first
         * to become id and the second to become idInPlayList.
         */
        private val rows = listOf(
            mapOf("audio_id" to 21L, "title" to "Intro", "track" to 1, "year" to 1999, "duration" to 61_000L,
                "_data" to "/m/intro.mp3", "date_modified" to 5L, "album_id" to 4L, "album" to "First",
                "artist_id" to 2L, "artist" to "Band", "_id" to 1L, "composer" to null, "album_artist" to null),
            mapOf("audio_id" to 22L, "title" to "Outro", "track" to 2, "year" to 1999, "duration" to 62_000L,
                "_data" to "/m/outro.mp3", "date_modified" to 6L, "album_id" to 4L, "album" to "First",
                "artist_id" to 2L, "artist" to "Band", "_id" to 2L, "composer" to "Someone", "album_artist" to "Band"),
        )

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            lastUri = uri
            // A projection is required. Any projected column missing from a row map comes back as
            // null in the cursor.
            val columns = projection!!
            // Whatever the URI or selection, both rows come back, in this order, with columns in
            // the order the caller asked for.
            return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row[it] }) } }
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private lateinit var store: FakeMediaStore

    @Before
    fun setUp() {
        store = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        val context = ApplicationProvider.getApplicationContext<Context>()
        stopKoin() // the app started its own graph; the test runs on its own
        // The ContentResolver is the only binding in the test graph.
        startKoin { modules(module { single<ContentResolver> { context.contentResolver } }) }
    }

    @After
    fun tearDown() {
        // Stops the test graph so the next test can start its own.
        stopKoin()
    }

    @Test
    fun membersOfAPlaylistBecomePlaylistSongs() {
        // Only reading songs makes the query, with the playlist id 8 placed in the members URI
        // checked below.
        val songs = Playlist(8, "Mix").songs

        assertEquals("content://media/external/audio/playlists/8/members", store.lastUri.toString())
        assertEquals(listOf(21L, 22L), songs.map { it.id })
        // The cast fails if the rows were read as plain Songs.
        val first = songs[0] as PlaylistSong
        assertEquals(8L, first.playlistId)
        assertEquals(1L, first.idInPlayList)
        assertEquals("Band", first.artistName)
        // Null composer and album artist are read as empty text.
        assertEquals("", first.composer)
        assertEquals("Someone", songs[1].composer)
        assertEquals("Band", songs[1].albumArtist)
    }

    @Test
    fun theEmptyPlaylistQueriesNothing() {
        // Playlist.empty gives an empty list, and lastUri stays null, so no query reached the
        // provider.
        assertEquals(emptyList<Song>(), Playlist.empty.songs)
        assertEquals(null, store.lastUri)
    }
}
