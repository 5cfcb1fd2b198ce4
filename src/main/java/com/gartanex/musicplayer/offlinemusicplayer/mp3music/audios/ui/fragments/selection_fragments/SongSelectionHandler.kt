package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments

import android.util.Log
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

// handlerType 0 handles a selected song; any other value handles a loaded song list.
class SongSelectionHandler(
    private val fragment: AudioSelectionFragment,
    private val handlerType: Int
) : (Any?) -> Unit {
    /**
     * A null value or one of the wrong type fails at the cast.
     */
    override fun invoke(value: Any?) {
        when (handlerType) {
            0 -> {
                val song = value as Song
                // The fragment's handler runs in its own scope, so the work is not cancelled with the
                // fragment.
                fragment.onSongSelectHandler(song)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Song>
                // Every title is logged before the list is handed on.
                list.forEach {
                    Log.d("BBC", "Received title ${it.title}") }
                fragment.setUpViewModels(list)
            }
        }

    }
}
