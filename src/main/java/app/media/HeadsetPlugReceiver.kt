/*
 * Handles headset plug broadcasts for the given music service: unplugging pauses playback and
 * plugging in resumes it.
 */
package app.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService

class HeadsetPlugReceiver(val musicService: MusicService) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != null && AudioManager.ACTION_HEADSET_PLUG == intent.action) {
            // A missing state extra reads as -1 and, like any value other than 0 or 1, is ignored.
            when (intent.getIntExtra("state", -1)) {
                0 -> {
                    MusicService.serviceState
                    musicService.pause()
                }
                // If the current position holds the empty song, playback is deferred through
                // pendingPlay.
                1 -> if (musicService.getSongAt(musicService.position) == Song.emptySong) {
                    musicService.pendingPlay = true
                } else {
                    musicService.play()
                }
            }
        }
    }

}
