package app.artists

import app.playback.MusicPlayerRemote
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.AbsArtistDetailsFragment
import functions.ActionCallback

/**
 * Kind 0 shows the next page of the artist's songs when the list nears its end; any other kind is
 * the shuffle button, which plays every song of the artist in random order.
 */
class LoadMoreHandler(val fragment: AbsArtistDetailsFragment, val kind: Int) : ActionCallback {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val total = fragment.songs.size
                // Nothing to add once every song is shown.
                if (fragment.loadedCount < total) {
                    val start = fragment.loadedCount
                    // The last page is clamped to the list: 45 songs with 40 shown adds 5.
                    fragment.loadedCount = minOf(start + fragment.pageSize, total)
                    fragment.currentPage++
                    fragment.displayedSongs.addAll(fragment.songs.subList(start, fragment.loadedCount))
                    fragment.songAdapter.updateSongs(MusicPlayerRemote.currentSong.id, fragment.displayedSongs.toList())
                }
            }
            else -> if (fragment.songs.isNotEmpty()) MusicPlayerRemote.playShuffled(fragment.songs)
        }
        return Unit
    }
}
