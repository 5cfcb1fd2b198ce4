/*
 * Gives Room the playlists database's schema and DAOs by hand. Room calls createOpenDelegate to
 * create the tables on a new file, then runs onOpen on each open to switch on foreign keys and
 * start change tracking. Both DAOs are created lazily from this database, and every schema
 * statement goes through the exec helper.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import app.di.modules.LibraryFactory
import app.di.modules.PlayerFactory

/** What room-compiler would generate for [Database], written by hand (no annotation processor). */
class Database_Impl : Database() {
    /**
     * Each DAO is built on its first request and then reused, so playlistDao() and songDao() hand
     * out one instance per database.
     */
    private val _playlistDao: PlayerFactory by lazy { PlayerFactory(this) }
    private val _songDao: LibraryFactory by lazy { LibraryFactory(this) }

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.exec("CREATE TABLE IF NOT EXISTS `PlaylistEntity` (`playlist_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_name` TEXT NOT NULL)")
                // The key (id, playlist_creator_id) lets one song sit in many playlists but only
                // once in each; deleting a playlist deletes its songs through the cascade.
                connection.exec("CREATE TABLE IF NOT EXISTS `SongEntity` (`id` INTEGER NOT NULL, `title` TEXT, `track_number` INTEGER NOT NULL, `year` INTEGER NOT NULL, `playlist_creator_id` INTEGER NOT NULL, `data` TEXT, `song_key` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `album_name` TEXT, `album_id` INTEGER NOT NULL, `artist_name` TEXT, `artist_id` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `composer` TEXT, `album_artist` TEXT, PRIMARY KEY(`id`, `playlist_creator_id`), FOREIGN KEY(`playlist_creator_id`) REFERENCES `PlaylistEntity`(`playlist_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.exec("CREATE INDEX IF NOT EXISTS `index_SongEntity_playlist_creator_id` ON `SongEntity` (`playlist_creator_id`)")
                connection.exec("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 holds the identity hash that Room reads back on later opens to compare
                // with the delegate's hash.
                connection.exec("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // SongEntity is dropped first because its rows reference PlaylistEntity.
                connection.exec("DROP TABLE IF EXISTS `SongEntity`")
                connection.exec("DROP TABLE IF EXISTS `PlaylistEntity`")
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                // SongEntity rows go with their playlist only while foreign keys are enforced.
                connection.exec("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {}

            override fun onPostMigrate(connection: SQLiteConnection) {}

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
                ValidationResult(true, null)
        }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "PlaylistEntity", "SongEntity")

    override fun clearAllTables() {
        performClear(true, "PlaylistEntity", "SongEntity")
    }

    override fun playlistDao(): PlayerFactory = _playlistDao

    override fun songDao(): LibraryFactory = _songDao

    private fun SQLiteConnection.exec(sql: String) {
        // The statement is closed in finally, so a failing step still releases it before the error
        // propagates.
        val statement = prepare(sql)
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }

    private companion object {
        const val IDENTITY_HASH = "playlist-db-1"
    }
}
