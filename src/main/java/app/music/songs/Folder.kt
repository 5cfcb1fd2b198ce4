/*
 * Data holder pairing a folder path and optional name with its songs.
 */
package app.music.songs

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

data class Folder(
    @JvmField val path: String,
    @JvmField val name: String?,
    @JvmField val songs: List<Song>
)
