/*
 * An action for AlbumDetailsFragment whose behaviour is chosen by kind. Kind 1 builds Koin
 * parameters from the album id argument. Kind 2 hands the fragment's songs to the media view model
 * and navigates to the audio selection screen with "key" set to true. Any other kind appends the
 * next page of songs to selectedSongs and refreshes the adapter. The paging branch shares
 * pendingScrollPosition, lastScrollState and pageSize with AlbumSongsCallback, which sets up the
 * first page.
 */
package app.album.ui

import android.os.Bundle
import android.util.Log
import app.playback.MusicPlayerRemote
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumDetailsFragment
import androidx.navigation.fragment.NavHostFragment
import org.koin.core.parameter.parametersOf

class AlbumDetailsAction(
    val fragment: AlbumDetailsFragment,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                val navigationArgs =
                    (fragment.args as AlbumDetailsFragmentArgs).extraAlbumId
                parametersOf(navigationArgs)
            }

            2 -> {
                val mediaViewModel = fragment.disposables.mediaViewModel()
                val songs = fragment.songs
                mediaViewModel.videoItems.value = songs
                val bundle = Bundle()
                bundle.putBoolean("key", true)
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.audioSelectionFragment, bundle, null, null)
                Unit
            }

            else -> {
                Log.d("MyTag", "setupRecyclerView: loading more")
                // pendingScrollPosition keeps the start of the new slice and lastScrollState its
                // end.
                fragment.pendingScrollPosition = fragment.lastScrollState
                val songsSize = fragment.songs.size
                val songs = fragment.selectedSongs
                // Example with 45 songs, pageSize 20 and 20 shown: the end becomes 40 and songs
                // 20..39 are added. On the next call the end of 60 exceeds 45, so it is clamped to
                // 45 and songs 40..44 are added. Once all 45 are shown, nothing happens.
                if (songsSize > songs.toList().size) {
                    fragment.lastScrollState += fragment.pageSize
                    if (fragment.songs.size > fragment.lastScrollState) {
                        songs.addAll(fragment.songs.subList(fragment.pendingScrollPosition, fragment.lastScrollState).toList());
                        // This throws if no song is current, because of the !! on getCurrentSong.
                        fragment.simpleSongAdapter.updateSongs(
                            MusicPlayerRemote.getCurrentSong()!!.id,
                            songs.toList()
                        )
                    } else {
                        fragment.lastScrollState = fragment.songs.size
                        songs.addAll(fragment.songs.subList(fragment.pendingScrollPosition,
                            fragment.lastScrollState).toList());
                        fragment.simpleSongAdapter.updateSongs(
                            MusicPlayerRemote.getCurrentSong()!!.id,
                            songs.toList()
                        )
                    }
                }
                Unit
            }
        }
    }
}
