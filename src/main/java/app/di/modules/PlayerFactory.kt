/*
 * Runs the playlist table's SQL through Room's performBlocking, whose two flags mark read-only and
 * in-transaction. Writes pass (false, true), single reads pass (true, false), and the
 * playlist-with-songs read passes (true, true). Each method prepares its own statement and closes
 * it in a finally block. readPlaylists turns a SELECT over the table into entities, and
 * playlistsWithSongs fills its song lists through loadPlaylistSongs on the same connection.
 */
package app.di.modules

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity

/**
 * Playlist DAO of the playlists database, in room-compiler's style (the DI registers it as
 * PlayerFactory). Every call blocks its thread until the database answers.
 */
class PlayerFactory(private val __db: RoomDatabase) {

    /**
     * Shared insert statement: nullif binds an id of 0 as NULL so the database assigns one, e.g.
     * PlaylistEntity(0, "Road") gets a fresh id, which createPlaylist returns. OR REPLACE lets a
     * conflicting row give way to the new one.
     */
    private val __insertAdapterOfPlaylistEntity = object : EntityInsertAdapter<PlaylistEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `PlaylistEntity` (`playlist_id`,`playlist_name`) VALUES (nullif(?, 0),?)"

        // Parameter positions follow createQuery's column order: 1 is playlist_id, 2 is
        // playlist_name.
        override fun bind(statement: SQLiteStatement, entity: PlaylistEntity) {
            statement.bindLong(1, entity.playlistId)
            statement.bindText(2, entity.playlistName)
        }
    }

    /** Returns the new playlist's id. */
    fun createPlaylist(playlistEntity: PlaylistEntity): Long =
        performBlocking(__db, false, true) { __insertAdapterOfPlaylistEntity.insertAndReturnId(it, playlistEntity) }

    /**
     * An id that matches no row changes nothing and raises no error.
     */
    fun renamePlaylist(playlistId: Long, name: String) {
        performBlocking(__db, false, true) { connection ->
            val stmt = connection.prepare("UPDATE PlaylistEntity SET playlist_name = ? WHERE playlist_id = ?")
            try {
                stmt.bindText(1, name)
                stmt.bindLong(2, playlistId)
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    /** Their songs go with them (ON DELETE CASCADE). */
    fun deletePlaylists(playlistEntities: List<PlaylistEntity?>) {
        performBlocking(__db, false, true) { connection ->
            val stmt = connection.prepare("DELETE FROM `PlaylistEntity` WHERE `playlist_id` = ?")
            try {
                // Null entries are skipped, and an empty list runs no delete.
                for (entity in playlistEntities) {
                    if (entity == null) continue
                    stmt.bindLong(1, entity.playlistId)
                    stmt.step()
                    // reset rewinds the statement so it can be stepped again; the next bindLong
                    // overwrites the previous id.
                    stmt.reset()
                }
            } finally {
                stmt.close()
            }
        }
    }

    fun playlists(): List<PlaylistEntity> = performBlocking(__db, true, false) { connection ->
        readPlaylists(connection.prepare("SELECT * FROM PlaylistEntity"))
    }

    fun playlistsByName(name: String): List<PlaylistEntity> = performBlocking(__db, true, false) { connection ->
        val stmt = connection.prepare("SELECT * FROM PlaylistEntity WHERE playlist_name = ?")
        stmt.bindText(1, name)
        readPlaylists(stmt)
    }

    fun checkPlaylistExists(playlistId: Long): Boolean = performBlocking(__db, true, false) { connection ->
        val stmt = connection.prepare("SELECT EXISTS(SELECT * FROM PlaylistEntity WHERE playlist_id = ?)")
        try {
            stmt.bindLong(1, playlistId)
            // EXISTS yields one row holding 1 or 0; if step finds no row, the answer is false.
            stmt.step() && stmt.getLong(0) != 0L
        } finally {
            stmt.close()
        }
    }

    /** Each playlist with its songs, read in one transaction so both come from the same state. */
    fun playlistsWithSongs(): List<PlaylistWithSongs> = performBlocking(__db, true, true) { connection ->
        val stmt = connection.prepare("SELECT * FROM PlaylistEntity")
        try {
            val idIndex = getColumnIndexOrThrow(stmt, "playlist_id")
            val nameIndex = getColumnIndexOrThrow(stmt, "playlist_name")
            val songsByPlaylist = LongSparseArray<ArrayList<SongEntity>>()
            // The first pass makes one empty list per distinct id; the indexOfKey check keeps a
            // repeated id from replacing its list.
            while (stmt.step()) {
                val id = stmt.getLong(idIndex)
                if (songsByPlaylist.indexOfKey(id) < 0) songsByPlaylist.put(id, arrayListOf())
            }
            // Rewinds to the first row so the second loop rereads the same playlists once their
            // songs are loaded.
            stmt.reset()
            loadPlaylistSongs(connection, songsByPlaylist)
            val result = ArrayList<PlaylistWithSongs>()
            while (stmt.step()) {
                val entity = PlaylistEntity(stmt.getLong(idIndex), if (stmt.isNull(nameIndex)) "" else stmt.getText(nameIndex))
                result.add(PlaylistWithSongs(entity, songsByPlaylist.get(entity.playlistId) ?: arrayListOf()))
            }
            result
        } finally {
            stmt.close()
        }
    }

    /** Fills each playlist's list in [songsByPlaylist] with its SongEntity rows, in added order. */
    fun loadPlaylistSongs(connection: SQLiteConnection, songsByPlaylist: LongSparseArray<ArrayList<SongEntity>>) {
        // Walks the map by position; each id's list receives what LibraryFactory.readPlaylistSongs
        // reads over the same connection, so inside playlistsWithSongs it shares that transaction.
        for (i in 0 until songsByPlaylist.size()) {
            songsByPlaylist.valueAt(i).addAll(LibraryFactory.readPlaylistSongs(connection, songsByPlaylist.keyAt(i)))
        }
    }

    /**
     * Closes the statement it is given, so callers must not use it afterwards; a missing column
     * makes getColumnIndexOrThrow throw.
     */
    private fun readPlaylists(stmt: SQLiteStatement): List<PlaylistEntity> {
        try {
            val idIndex = getColumnIndexOrThrow(stmt, "playlist_id")
            val nameIndex = getColumnIndexOrThrow(stmt, "playlist_name")
            val list = ArrayList<PlaylistEntity>()
            while (stmt.step()) {
                list.add(PlaylistEntity(stmt.getLong(idIndex), if (stmt.isNull(nameIndex)) "" else stmt.getText(nameIndex)))
            }
            return list
        } finally {
            stmt.close()
        }
    }
}
