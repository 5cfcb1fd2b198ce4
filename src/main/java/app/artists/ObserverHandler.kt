package app.artists

import android.widget.ImageView
import app.databinding.ListViewsHolder
import app.playback.MusicPlayerRemote
import audiocover.AudioFileCover
import com.bumptech.glide.Glide
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.AbsArtistDetailsFragment
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * The artist details screen's observers: kind 0 gets the loaded Artist (header, count and the
 * first page of songs), any other kind the shared "native ad loaded" flag, which redraws the
 * playing row once the ad row has settled.
 */
class ObserverHandler(val fragment: AbsArtistDetailsFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val artist = value as Artist
                val binding = fragment.binding!!
                (binding.b as CollapsingToolbarLayout).title = artist.name
                (binding.c as ListViewsHolder).emptyLabel.text = "(" + artist.songs.size + ")"
                Glide.with(fragment).load(AudioFileCover(artist.safeGetFirstAlbum().safeGetFirstSong().data))
                    .into(binding.d as ImageView)
                fragment.songs = artist.songs
                // A repeated delivery starts over from the first page instead of appending.
                fragment.currentPage = 0
                fragment.loadedCount = minOf(fragment.pageSize, fragment.songs.size)
                fragment.displayedSongs.clear()
                fragment.displayedSongs.addAll(fragment.songs.take(fragment.loadedCount))
                fragment.songAdapter.updateSongs(MusicPlayerRemote.currentSong.id, fragment.displayedSongs.toList())
            }
            else -> if (value as Boolean && fragment.isAdded) {
                fragment.songAdapter.setPlayPauseAnimation(MusicPlayerRemote.currentSong.id)
            }
        }
    }
}
