package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository

import android.content.Context
import app.music.songs.AlbumRepository
import app.music.songs.ArtistRepository

/** What the library view model reaches through `repository`: the MediaStore repositories and the playlists store. */
class LibraryRepository(
    val context: Context,
    val albumRepository: AlbumRepository,
    val artistRepository: ArtistRepository,
    val roomRepository: LocalRepository,
) : RemoteRepository
