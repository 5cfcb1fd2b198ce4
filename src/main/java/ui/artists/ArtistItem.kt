/*
 * Wraps an Artist so that two items are equal, and hash alike, exactly when their artists are
 * equal.
 */
package ui.artists

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist

class ArtistItem(val artist: Artist) {

    override fun equals(other: Any?): Boolean {
        return if (other is ArtistItem) {
            other.artist == artist
        } else{
            false
        }
    }

    override fun hashCode(): Int {
        return artist.hashCode()
    }

}
