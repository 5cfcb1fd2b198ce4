/*
 * A callback for AlbumDetailsFragment whose behaviour is chosen by kind. Kind 0 receives an Album
 * and loads the first song's cover through Glide into an AlbumArtTarget. It then sets the
 * collapsing toolbar title and the song count, stores the songs and fills selectedSongs with the
 * first page for the adapter. Any other kind receives a Boolean. When that value is true and the
 * fragment is attached, it refreshes the adapter's play or pause animation for the current song.
 */
package app.album.ui

import databinding.FragmentAlbumContentBinding
import app.glide.ArtworkRequestBuilder
import app.playback.MusicPlayerRemote
import android.util.Log
import audiocover.AudioFileCover
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Album
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumDetailsFragment
import palette.PaletteBitmap
import util.NavigationUtils

class AlbumSongsCallback(
    val fragment: AlbumDetailsFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                param as Album
                val song = param.safeGetFirstSong()
                val requestManager = Glide.with(fragment)
                val glideOptions = ArtworkRequestBuilder(
                    Glide.get(fragment.requireContext()),
                    requestManager,
                    PaletteBitmap::class.java,
                    fragment.requireContext()
                ).load(AudioFileCover(song.data)).apply(NavigationUtils.songRequestOptions(song))
                glideOptions.into(
                    AlbumArtTarget(
                        fragment.binding!!.d as ImageView, 0
                    )
                )
                Log.d("BBC", "Album name: ${song.albumName}")
                (fragment.binding!!.b as CollapsingToolbarLayout).setTitle(song.albumName)
                (fragment.binding!!.c as FragmentAlbumContentBinding).tvSongCount.text = ("(" + param.songs.size + ")")
                fragment.songs = param.songs.toMutableList()
                // lastScrollState grows by pageSize on every call, and AlbumDetailsAction
                // continues paging from this end.
                fragment.lastScrollState = fragment.lastScrollState + fragment.pageSize
                val selectedSongs = fragment.selectedSongs
                selectedSongs.clear()
                // take never goes past the list, so 12 songs with an end of 20 fill all 12.
                selectedSongs.addAll(fragment.songs.take(fragment.lastScrollState))
                // This throws if no song is current, because of the !! on getCurrentSong.
                fragment.simpleSongAdapter.updateSongs(
                    MusicPlayerRemote.getCurrentSong()!!.id,
                    selectedSongs.toList()
                )
                Unit
            }

            else -> {
                if ((param as Boolean) && fragment.isAdded) {
                    fragment.simpleSongAdapter.setPlayPauseAnimation(MusicPlayerRemote.getCurrentSong()!!.id)
                }
                Unit
            }
        }
    }
}
