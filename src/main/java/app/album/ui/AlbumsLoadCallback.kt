/*
 * Handles values delivered to the albums screen, with kind choosing how each value is read. Kind 0
 * takes a Boolean and, when it is true, refreshes the first adapter row. Any other kind takes an
 * album list and replaces the adapter's data with it.
 */
package app.album.ui

import android.util.Log

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Album
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumsFragment

import adapters.AlbumAdapter

class AlbumsLoadCallback(
    private val fragment: AlbumsFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                if (it as Boolean) {
                    if (fragment.isAdded) {
                        // Row 0 is refreshed only when the fragment is attached and the adapter
                        // already holds items, so an empty adapter is not asked to redraw a
                        // missing row.
                        val dataSet = (fragment.adapter as AlbumAdapter?)?.dataSet
                        if (dataSet != null && dataSet.isNotEmpty()) {
                            Log.d(
                                "musicAllNative",
                                "isAudioAlbumNativeLoaded: AlbumsFragment True "
                            )
                            (fragment.adapter as AlbumAdapter?)?.notifyItemChanged(0)
                        }
                    }
                }
            }

            else -> {
                it as List<Album>
                val albums = it
                if (albums.isNotEmpty()) {
                    val temp = ArrayList<Album>()
                    temp.addAll(albums)
                    // A placeholder album goes in at index 0, so 3 loaded albums become 4 items
                    // with the real ones at positions 1 to 3.
                    temp.add(0, Album.emptyAdAlbum)

                    (fragment.adapter as AlbumAdapter?)?.apply {
                        dataSet = temp
                        notifyDataSetChanged()
                    }
                } else {
                    (fragment.adapter as AlbumAdapter?)?.apply {

                        dataSet = emptyList()
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

}
