package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository

/** The playlists store as LibraryLoader's DI definition asks for it. */
interface MediaRepository : LocalRepository
