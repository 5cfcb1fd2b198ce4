package app.playlists

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistDetailsFragment

/** The playlist details screen's holder: kind 0 its navigation arguments, any other kind the fragment. */
class PlaylistFragmentSupplier(val fragment: PlaylistDetailsFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) {
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    } else {
        fragment
    }
}
