/*
 * Supplies a Koin view model on demand for one of four detail fragments, chosen by the kind number
 * given at construction. Each call casts the holder to the supplier type for that kind and takes
 * the view model store from that supplier's fragment. It also uses the given fragment's default
 * creation extras and passes the parameters lambda through as the Koin parameter supplier. The
 * holder, the fragment and the kind must agree, or a cast fails with ClassCastException when
 * invoked.
 */
package app.album.ui

import app.artists.ViewModelOwnerHandler
import app.artists.ViewModelStoreHandler
import app.playlists.PlaylistDetailsViewModel
import app.playlists.PlaylistFragmentSupplier

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumDetailsViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.AlbumArtistDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistDetailsViewModel as ArtistViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistDetailsFragment

import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder

// Resolves the view model of the fragment selected by kind.
class AlbumViewModelFactory(
    private val fragment: AbsMusicServiceFragment,
    private val holder: () -> Any?,
    private val parameters: () -> Any?,
    private val kind: Int
) : () -> Any? {
    /**
     * Koin marks resolveViewModel as an internal API, so this opt-in is needed to call it here.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke() = when (kind) {
        // Kind 0 resolves the album details view model, with its store taken from the holder and
        // its extras from the album details fragment.
        0 -> resolveViewModel(
            vmClass = AlbumDetailsViewModel::class,
            viewModelStore = (holder as FragmentSupplier).fragment.viewModelStore,
            extras = (fragment as AlbumDetailsFragment).defaultViewModelCreationExtras,
            scope = com.bumptech.glide.f_2.j(fragment),
            parameters = parameters as () -> ParametersHolder
        )

        // Kinds 1 and 2 both resolve the artist details view model but expect different holder and
        // fragment types. Any kind other than 0 to 2 falls through to the playlist details view
        // model.
        1 -> resolveViewModel(
            vmClass = ArtistViewModel::class,
            viewModelStore = (holder as ViewModelOwnerHandler).fragment.viewModelStore,
            extras = (fragment as AlbumArtistDetailsFragment).defaultViewModelCreationExtras,
            scope = com.bumptech.glide.f_2.j(fragment),
            parameters = parameters as () -> ParametersHolder
        )

        2 -> resolveViewModel(
            vmClass = ArtistViewModel::class,
            viewModelStore = (holder as ViewModelStoreHandler).fragment.viewModelStore,
            extras = (fragment as ArtistDetailsFragment).defaultViewModelCreationExtras,
            scope = com.bumptech.glide.f_2.j(fragment),
            parameters = parameters as () -> ParametersHolder
        )

        else -> resolveViewModel(
            vmClass = PlaylistDetailsViewModel::class,
            viewModelStore = (holder as PlaylistFragmentSupplier).fragment.viewModelStore,
            extras = (fragment as PlaylistDetailsFragment).defaultViewModelCreationExtras,
            scope = com.bumptech.glide.f_2.j(fragment),
            parameters = parameters as () -> ParametersHolder
        )
    }

}
