/*
 * A ViewModel that keeps a library loader and one playlist with its songs as properties.
 */
package app.playlists

import androidx.lifecycle.ViewModel
import app.music.songs.LibraryLoader
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs

class PlaylistDetailsViewModel(
    val repository: LibraryLoader,
    val playlist: PlaylistWithSongs
) : ViewModel()
