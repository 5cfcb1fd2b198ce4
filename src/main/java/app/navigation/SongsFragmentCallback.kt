/*
 * Reacts to a value delivered for SongsFragment, with kind choosing the handling: kind 0 receives
 * a song list, and the other kinds receive a loaded flag. Each branch reads fragment.adapter as a
 * nullable SongAdapter and skips the adapter work when it is null. Every branch returns Unit.
 */
package app.navigation

import android.util.Log
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.songs.SongsFragment
import app.playback.MusicPlayerRemote

class SongsFragmentCallback(
    val fragment: SongsFragment,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(song: Any?): Any {
        when (kind) {
            0 -> {
                val songsHolder = fragment.lazyDataHolder

                // A non-empty list replaces the holder's contents and inserts Song.ADSong at index
                // 0. For example, three songs give four items, with the first song at index 1. The
                // current song's id is passed to the adapter together with the list.
                val songs = song as List<Song>
                if (songs.isNotEmpty()) {
                    songsHolder.value.clear()
                    songsHolder.value.addAll(songs)
                    songsHolder.value.add(0, Song.ADSong)
                    val adapter = fragment.adapter as SongAdapter?
                    if (adapter != null) {
                        adapter.updateSongs(
                            MusicPlayerRemote.getCurrentSong().id,
                            songsHolder.value
                        )
                    }
                } else {
                    // With an empty list the holder keeps its previous contents, and only the
                    // adapter is given an empty list.
                    val adapter = fragment.adapter as SongAdapter?
                    if (adapter != null) {
                        adapter.updateSongs(
                            MusicPlayerRemote.getCurrentSong().id,
                            emptyList()
                        )
                    }
                }
                return Unit
            }

            1 -> {
                val isLoaded: Boolean = song as Boolean

                // isAdded() keeps the adapter from being touched while the fragment is not
                // attached.
                if (isLoaded && fragment.isAdded()) {
                    val adapter = fragment.adapter as SongAdapter?
                    if (adapter != null) {
                        adapter.setPlayPauseAnimation(
                            MusicPlayerRemote.getCurrentSong().id
                        )
                    }
                }
                return Unit
            }

            else -> {
                val isLoaded: Boolean = song as Boolean

                // Row 0 is refreshed only when the adapter has songs. In the list built by kind 0,
                // that row is the Song.ADSong entry.
                if (isLoaded && fragment.isAdded()) {
                    val adapter = fragment.adapter as SongAdapter?
                    if (adapter != null) {
                        val adapterSongs = adapter.songs
                        if (adapterSongs != null && !adapterSongs.isEmpty()) {
                            Log.d(
                                "musicAllNative",
                                "isAudioNativeLoaded: SongsFragment True "
                            )
                            val songAdapter = fragment.adapter as SongAdapter?
                            songAdapter?.notifyItemChanged(0)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
