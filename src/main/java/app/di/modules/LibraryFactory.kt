/*
 * Reads and writes the playlist rows of SongEntity through a RoomDatabase, with each method making
 * one blocking call. Writes run through performBlocking as non-read-only transactions, and reads
 * run read-only without one. Each query prepares a statement on the connection it is given and
 * closes it in a finally block, so a failing bind or step still releases it. Inserting and reading
 * share one fifteen-column order, which the adapter's bind and the SongEntity call in
 * readPlaylistSongs both follow by position.
 */
package app.di.modules

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity

/**
 * Song DAO of the playlists database, in room-compiler's style (the DI registers it as
 * LibraryFactory). The queries are those of the first commit's SongQueries; every call blocks.
 */
class LibraryFactory(private val __db: RoomDatabase) {

    /**
     * Built once per DAO. Room's insert prepares createQuery on the connection and runs bind for
     * each entity, so an empty list writes nothing.
     */
    private val __insertAdapterOfSongEntity = object : EntityInsertAdapter<SongEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `SongEntity` (`id`,`title`,`track_number`,`year`,`playlist_creator_id`,`data`,`song_key`,`duration`,`album_name`,`album_id`,`artist_name`,`artist_id`,`date_modified`,`composer`,`album_artist`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholders are numbered from 1 in the column order of the query above; changing one
        // list without the other shifts every later value into the wrong column.
        override fun bind(statement: SQLiteStatement, entity: SongEntity) {
            statement.bindLong(1, entity.songId)
            statement.bindTextOrNull(2, entity.title)
            // track_number and year are Ints widened to longs; readPlaylistSongs narrows them back
            // with toInt, so they round-trip unchanged.
            statement.bindLong(3, entity.trackNumber.toLong())
            statement.bindLong(4, entity.year.toLong())
            statement.bindLong(5, entity.playlistId)
            statement.bindTextOrNull(6, entity.data)
            // song_key receives dateAdded, so readPlaylistSongs sorts by these values and passes
            // the stored value back as the seventh SongEntity argument.
            statement.bindLong(7, entity.dateAdded)
            statement.bindLong(8, entity.duration)
            statement.bindTextOrNull(9, entity.albumName)
            statement.bindLong(10, entity.albumId)
            statement.bindTextOrNull(11, entity.artistName)
            statement.bindLong(12, entity.artistId)
            statement.bindLong(13, entity.dateModified)
            statement.bindTextOrNull(14, entity.composer)
            statement.bindTextOrNull(15, entity.albumArtist)
        }
    }

    /** A song already in its playlist is replaced, so it is never listed twice. */
    fun insertSongs(songEntities: List<SongEntity>) {
        // Writable and inside a transaction, so if one row fails the whole list is rolled back.
        performBlocking(__db, false, true) { __insertAdapterOfSongEntity.insert(it, songEntities) }
    }

    /**
     * Read-only and outside a transaction; the connection goes straight to readPlaylistSongs.
     */
    fun songsFromPlaylist(playlistId: Long): List<SongEntity> =
        performBlocking(__db, true, false) { readPlaylistSongs(it, playlistId) }

    fun isSongExistsInPlaylist(playlistId: Long, songId: Long): Boolean =
        performBlocking(__db, true, false) { connection ->
            val stmt = connection.prepare("SELECT EXISTS(SELECT * FROM SongEntity WHERE playlist_creator_id = ? AND id = ?)")
            try {
                stmt.bindLong(1, playlistId)
                stmt.bindLong(2, songId)
                // EXISTS yields one row holding 0 or 1; if step returns no row, the result also
                // counts as false.
                stmt.step() && stmt.getLong(0) != 0L
            } finally {
                stmt.close()
            }
        }

    fun deleteSongFromPlaylist(playlistId: Long, songId: Long) {
        performBlocking(__db, false, true) { connection ->
            val stmt = connection.prepare("DELETE FROM SongEntity WHERE playlist_creator_id = ? AND id = ?")
            try {
                stmt.bindLong(1, playlistId)
                stmt.bindLong(2, songId)
                // One step runs the DELETE; a pair with no matching row deletes nothing and raises
                // no error.
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    /** Removes the song from every playlist (the file itself was deleted). */
    fun deleteSong(songId: Long) {
        performBlocking(__db, false, true) { connection ->
            val stmt = connection.prepare("DELETE FROM SongEntity WHERE id = ?")
            try {
                stmt.bindLong(1, songId)
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    fun deletePlaylistSongs(playlistId: Long) {
        performBlocking(__db, false, true) { connection ->
            val stmt = connection.prepare("DELETE FROM SongEntity WHERE playlist_creator_id = ?")
            try {
                stmt.bindLong(1, playlistId)
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    companion object {
        /**
         * Lets nullable text columns store SQL NULL, since bindText takes a non-null String.
         */
        private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
            if (value == null) bindNull(index) else bindText(index, value)
        }

        /**
         * Checks isNull first, so a NULL column comes back as Kotlin null.
         */
        private fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

        /** A playlist's rows in the order they were added (song_key). */
        @JvmStatic
        fun readPlaylistSongs(connection: SQLiteConnection, creatorId: Long): List<SongEntity> {
            val stmt = connection.prepare("SELECT * FROM SongEntity WHERE playlist_creator_id = ? ORDER BY song_key asc")
            try {
                stmt.bindLong(1, creatorId)
                // Indices are looked up by name once, before the loop; a missing column throws
                // here, before any row is read.
                val songKey = getColumnIndexOrThrow(stmt, "song_key")
                val playlistCreatorId = getColumnIndexOrThrow(stmt, "playlist_creator_id")
                val id = getColumnIndexOrThrow(stmt, "id")
                val title = getColumnIndexOrThrow(stmt, "title")
                val trackNumber = getColumnIndexOrThrow(stmt, "track_number")
                val year = getColumnIndexOrThrow(stmt, "year")
                val duration = getColumnIndexOrThrow(stmt, "duration")
                val data = getColumnIndexOrThrow(stmt, "data")
                val dateModified = getColumnIndexOrThrow(stmt, "date_modified")
                val albumId = getColumnIndexOrThrow(stmt, "album_id")
                val albumName = getColumnIndexOrThrow(stmt, "album_name")
                val artistId = getColumnIndexOrThrow(stmt, "artist_id")
                val artistName = getColumnIndexOrThrow(stmt, "artist_name")
                val composer = getColumnIndexOrThrow(stmt, "composer")
                val albumArtist = getColumnIndexOrThrow(stmt, "album_artist")
                val result = mutableListOf<SongEntity>()
                // Each step yields one row until the result runs out; an empty playlist returns an
                // empty list.
                while (stmt.step()) {
                    // The positional arguments mirror bind slots 1 to 15, so both must change
                    // together when a column changes.
                    result.add(
                        SongEntity(
                            stmt.getLong(id), stmt.textOrNull(title), stmt.getLong(trackNumber).toInt(),
                            stmt.getLong(year).toInt(), stmt.getLong(playlistCreatorId), stmt.textOrNull(data),
                            stmt.getLong(songKey), stmt.getLong(duration), stmt.textOrNull(albumName),
                            stmt.getLong(albumId), stmt.textOrNull(artistName), stmt.getLong(artistId),
                            stmt.getLong(dateModified), stmt.textOrNull(composer), stmt.textOrNull(albumArtist)
                        )
                    )
                }
                return result
            } finally {
                // Runs even when a column lookup or a row read throws.
                stmt.close()
            }
        }
    }
}
