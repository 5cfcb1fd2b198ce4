package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the row of the first song whose id matches. An unknown id or an empty list changes
 * nothing.
 */
suspend fun SongAdapter.setPlayPauseAnimation(audioTrackId: Long) {
    // Find the position of the item in your adapter's dataset based on the audioTrackId
    val position = songs.indexOfFirst { it.id == audioTrackId }

    // Adapter notifications must run on the main thread, so only the notify happens on
    // Dispatchers.Main.
    withContext(Dispatchers.Main) {
        // Check if the audioTrackId is found in the dataset
        if (position != -1) {
            if (songs.isNotEmpty() && position in 0 until songs.size)

            // Notify the adapter that the item at the determined position has changed
            notifyItemChanged(position)
        }
    }
}
