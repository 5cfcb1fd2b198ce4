package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.songs

/** Whether the songs tab has had its first list from the library (an empty one counts). */
class DataLoadTracker {
    var loaded = false
        private set

    fun markLoaded() {
        loaded = true
    }
}
