/*
 * Debounces media store changes: each onChange cancels the queued run and posts it again, so
 * handleChange fires once, 500 ms after the last change.
 */
package app.media

import android.database.ContentObserver
import android.os.Handler
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService

class MediaStoreObserver(val musicService: MusicService, val handler: Handler) :
    ContentObserver(handler), Runnable {

    override fun onChange(selfChange: Boolean) {
        handler.removeCallbacks(this)
        handler.postDelayed(this, 500)
    }

    override fun run() {
        musicService.handleChange("com.gartanex.musicplayer.offlinemusicplayer.mp3music.mediastorechanged")
    }
}
