package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db

import androidx.room.RoomDatabase
import app.di.modules.LibraryFactory
import app.di.modules.PlayerFactory

/**
 * The playlists database ("playlist.db"): user playlists and the songs stored in each. Built by
 * Room.databaseBuilder, which finds the hand-written [Database_Impl] by name.
 */
@androidx.room.Database(entities = [PlaylistEntity::class, SongEntity::class], version = 1, exportSchema = false)
abstract class Database : RoomDatabase() {
    abstract fun playlistDao(): PlayerFactory
    abstract fun songDao(): LibraryFactory
}
