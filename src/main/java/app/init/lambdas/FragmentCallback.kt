package app.init.lambdas

import androidx.navigation.fragment.findNavController
import app.ui.MultiTypeAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.AlbumArtistDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioSongsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SortingAudioBottomSheet
import androidx.fragment.app.Fragment
import functions.ActionCallback
import viewmodels.AppViewModels
import org.koin.core.parameter.parametersOf

/**
 * The screens' small callbacks, picked by kind: 1 and 2 give the artist view model its
 * parameters, 3 and 17 open the song sort sheet of a list, 18 opens the selection screen on a
 * folder's songs, 19 passes a slider button's click to the adapter's host.
 */
class FragmentCallback(private val target: Any, private val kind: Int) : () -> Any?, ActionCallback {

    override fun invoke(): Any? = when (kind) {
        // The album-artist screen is opened by name, the artist screen by id; the view model looks
        // up whichever is not null.
        1 -> parametersOf(null, (target as AlbumArtistDetailsFragment).requireArguments().getString("extra_artist_name"))
        2 -> parametersOf((target as ArtistDetailsFragment).requireArguments().getLong("extra_artist_id"), null)
        3, 17 -> {
            // The sheet writes the chosen order to the settings and reloads the library lists.
            SortingAudioBottomSheet().show((target as Fragment).childFragmentManager, "SortingAudioBottomSheet")
            Unit
        }
        18 -> {
            // The selection screen lists the shared media view model's items, so the folder's
            // songs go there first (as the album screen's select-all does).
            val fragment = target as FolderAudioSongsFragment
            AppViewModels().mediaViewModel().videoItems.value = ArrayList(fragment.adapter?.songs.orEmpty())
            fragment.findNavController().navigate(R.id.audioSelectionFragment)
            Unit
        }
        else -> {
            // The slider screens set their button handler as the adapter's host.
            ((target as MultiTypeAdapter).host as ActionCallback).invoke()
            Unit
        }
    }
}
