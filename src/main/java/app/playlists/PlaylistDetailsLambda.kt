/*
 * Runs one of four callbacks against a playlist details fragment, with caseId choosing which:
 * navigate up, show loaded songs, leave when a Boolean is false, or refresh the list when a
 * Boolean is true.
 */
package app.playlists

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import app.di.KoinApp
import app.playback.MusicPlayerRemote
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistDetailsFragment

class PlaylistDetailsLambda(val fragment: PlaylistDetailsFragment, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val value = p1 as List<SongEntity>
                Log.d("FASSDASDA", "Step 1")

                // Entities are converted to songs, and the progress indicator is hidden whether or
                // not any songs came back.
                val songList = KoinApp.toSongs(value)
                (fragment.binding!!.progressIndicator as CircularProgressIndicator).hide()

                // Both branches hand the list to the adapter along with the current song id. Only
                // the visibility of the empty layout and its text differs.
                if (songList.isNotEmpty()) {
                    fragment.playlistSongAdapter.updateSongs(MusicPlayerRemote.currentSong.id, songList)
                    (fragment.binding!!.emptyLayout as LinearLayout).visibility = View.GONE
                    (fragment.binding!!.emptyText as MaterialTextView).visibility = View.GONE
                } else {
                    // Clear the adapter data even if the new list is empty
                    fragment.playlistSongAdapter.updateSongs(MusicPlayerRemote.currentSong.id, songList)
                    // Show the "No data" layout
                    (fragment.binding!!.emptyLayout as LinearLayout).visibility = View.VISIBLE
                    val text = fragment.binding!!.emptyText as MaterialTextView
                    text.visibility = View.VISIBLE
                }
                Unit
            }
            2 -> {
                // A false argument leaves the screen, and true does nothing.
                if (!(p1 as Boolean)) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
                Unit
            }

            else -> {
                // Every caseId without its own branch lands here and casts the argument to
                // Boolean. The list is refreshed only while the fragment is attached.
                if ((p1 as Boolean) && fragment.isAdded) {
                    fragment.playlistSongAdapter.notifyDataSetChanged()
                }
                Unit
            }
        }
    }
}
