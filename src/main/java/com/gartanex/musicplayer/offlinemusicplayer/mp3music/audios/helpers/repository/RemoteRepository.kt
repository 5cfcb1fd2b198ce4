package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository

/** The type the DI registers [LibraryRepository] under. */
interface RemoteRepository
