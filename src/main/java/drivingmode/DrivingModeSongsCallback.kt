/*
 * Receives a loaded song list and acts on it according to the mode fixed at construction. Mode 0
 * stores the list on the driving-mode fragment and signals that loading finished. Mode 1 builds a
 * new play queue and starts playback. Any other value refreshes the displayed list.
 */
package drivingmode

import android.net.Uri
import com.bumptech.glide.b_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.driving_mode.DrivingModeFragment
import app.playback.MusicPlayerRemote
import util.NavigationUtils
import app.collections.j_2

class DrivingModeSongsCallback(
    val mFragment: DrivingModeFragment,
    val mMode: Int

) : (List<Song>) -> Unit {
    override fun invoke(songs: List<Song>) {
        when (mMode) {
            0 -> {
                mFragment.songs = songs
                mFragment.onSongsLoaded()
            }

            1 -> {
                // Songs with an empty title are dropped, so a list of three songs where one has
                // the title "" queues two.
                val filteredSongs = mutableListOf<Song>()
                for (song in songs) {
                    if (song.title.isNotEmpty()) {
                        filteredSongs.add(song)
                    }
                }

                MusicPlayerRemote.clearQueue()
                MusicPlayerRemote.service?.openQueue(0, filteredSongs)

                // The cover, title and artist shown come from the first entry of
                // MusicPlayerRemote.queue as read after openQueue, not from filteredSongs
                // directly.
                val queue = MusicPlayerRemote.queue
                if (queue.isNotEmpty()) {
                    val song = queue[0]
                    try {
                        val uri = Uri.parse(NavigationUtils.getAlbumArtUri(song).toString())
                        b_2.b(mFragment.context)
                            .d(mFragment)
                            .o(uri)
                            .t(R.drawable.pic_bg_driving_mode)
                            .P(mFragment.binding!!.ivCover)
                    } catch (e: Exception) {
                        // Cover loading is best effort
                    }

                    mFragment.binding!!.tvTitle.text = song.title
                    mFragment.binding!!.tvArtist.text = song.artistName
                }

                MusicPlayerRemote.service?.playSongAt(0)
            }

            else -> {
                // Clears and refills the same list object, then tells the adapter that everything
                // changed.
                mFragment.displayedSongs.value.clear()
                mFragment.displayedSongs.value.addAll(j_2.b0(songs))
                mFragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
