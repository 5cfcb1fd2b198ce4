/*
 * Checks that playlists and the songs in them survive a write and a read of the Room database file
 * "playlist.db". Each test opens a fresh builder on that file before it runs and closes it
 * afterwards. The tests write through the playlist and song DAOs and read back through their
 * queries. A Song becomes a playlist row through getPlaylistSong and comes back through toSong.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import mappers.getPlaylistSong
import mappers.toSong
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J14/J15/J18: playlists and their songs kept in "playlist.db". */
@RunWith(RobolectricTestRunner::class)
class PlaylistDatabaseTest {
    private lateinit var db: Database

    /**
     * Every field is fixed except id and title. The path is built from the title, so song(11,
     * "b-side") gets "/music/b-side.mp3".
     */
    private fun song(id: Long, title: String) =
        Song(id, title, 1, 2020, 180_000, "/music/$title.mp3", 100, 7, "Album", 3, "Artist", "", "Band")

    @Before
    fun open() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // allowMainThreadQueries lets the DAO calls run directly on the test thread.
        db = Room.databaseBuilder(context, Database::class.java, "playlist.db").allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun playlistAndItsSongsRoundTrip() {
        // The id returned here is the playlist id that every song row below is tied to.
        val id = db.playlistDao().createPlaylist(PlaylistEntity("Road"))
        // Id 11 is added before id 5, so a read sorted by id would fail the list check below.
        val first = song(11, "b-side")
        val second = song(5, "a-side")
        db.songDao().insertSongs(listOf(first.getPlaylistSong(id), second.getPlaylistSong(id)))

        val stored = db.playlistDao().playlistsWithSongs().single()
        assertEquals("Road", stored.playlistEntity.playlistName)
        // Added order, not id order; every field comes back.
        assertEquals(listOf(first, second), stored.songs.map { it.toSong() })
        assertEquals("Band", stored.songs[0].albumArtist)

        db.songDao().deleteSongFromPlaylist(id, first.id)
        assertEquals(listOf(second.id), db.songDao().songsFromPlaylist(id).map { it.songId })

        // Deleting the playlist row also leaves no song rows under its id, as the last check
        // shows.
        db.playlistDao().deletePlaylists(listOf(stored.playlistEntity))
        assertFalse(db.playlistDao().checkPlaylistExists(id))
        assertTrue(db.songDao().songsFromPlaylist(id).isEmpty())
    }

    @Test
    fun aSongIsKeptOncePerPlaylist() {
        val id = db.playlistDao().createPlaylist(PlaylistEntity("Favorites"))
        val other = db.playlistDao().createPlaylist(PlaylistEntity("Other"))
        val s = song(9, "twice")
        // The same song goes in twice for one playlist and once for another, so the checks can
        // tell per-playlist dedup apart from global dedup.
        db.songDao().insertSongs(listOf(s.getPlaylistSong(id), s.getPlaylistSong(id), s.getPlaylistSong(other)))

        assertEquals(1, db.songDao().songsFromPlaylist(id).size)
        assertTrue(db.songDao().isSongExistsInPlaylist(other, s.id))

        // deleteSong takes only a song id, so the song is removed from every playlist, including
        // "Other".
        db.songDao().deleteSong(s.id)
        assertFalse(db.songDao().isSongExistsInPlaylist(other, s.id))
    }
}
