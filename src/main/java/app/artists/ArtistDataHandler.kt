package app.artists

import app.ui.artist.ArtistAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistsFragment

/**
 * The artists list's observers: kind 0 gets the shared "native ad loaded" flag and redraws the
 * first row, where the list's ad slot sits; any other kind gets the artists to show.
 */
class ArtistDataHandler(val fragment: ArtistsFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val adapter = fragment.adapter as ArtistAdapter?
        when (kind) {
            0 -> if (value as Boolean && fragment.isAdded && !adapter?.dataSet.isNullOrEmpty()) {
                adapter?.notifyItemChanged(0)
            }
            else -> adapter?.swapDataSet(value as List<Artist>)
        }
    }
}
