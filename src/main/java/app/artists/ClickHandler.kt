package app.artists

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.playback.MusicPlayerRemote
import viewmodels.AppViewModels
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.AbsArtistDetailsFragment

/**
 * The artist details screen's buttons, by kind: 0 the toolbar's back arrow, 1 select-all (opens
 * the selection screen on every song of the artist, not only the page shown), any other kind play
 * all from the first song.
 */
class ClickHandler(val fragment: AbsArtistDetailsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> {
                // The selection screen lists the shared media view model's items, so the artist's
                // songs go there first (as the album and folder screens do); "key" true is how a
                // details screen opens it, as the album screen does.
                AppViewModels().mediaViewModel().videoItems.value = ArrayList(fragment.songs)
                val bundle = Bundle()
                bundle.putBoolean("key", true)
                NavHostFragment.findNavController(fragment).navigate(R.id.audioSelectionFragment, bundle)
            }
            else -> if (fragment.songs.isNotEmpty()) MusicPlayerRemote.playQueue(0, fragment.songs, true)
        }
    }
}
