package app.artists

import android.os.Bundle
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.AlbumArtistDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistDetailsFragment

/**
 * What an artist details screen hands to its lazies: kind 0 the navigation arguments (which must
 * have been set, as for the album screen), any other kind the fragment, whose store keeps the view
 * model.
 */
class ViewModelStoreHandler(val fragment: ArtistDetailsFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) fragment.requireArgumentsOf() else fragment
}

/** [ViewModelStoreHandler] for the album-artist screen. */
class ViewModelOwnerHandler(val fragment: AlbumArtistDetailsFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) fragment.requireArgumentsOf() else fragment
}

private fun androidx.fragment.app.Fragment.requireArgumentsOf(): Bundle =
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
