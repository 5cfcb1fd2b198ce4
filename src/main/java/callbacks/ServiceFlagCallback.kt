package callbacks

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import functions.ActionCallback

/**
 * Runs once the notification has taken a new song: the favourite flag read for that song is only
 * applied then, so a slow artwork load cannot leave the old song's heart on the new one.
 */
class ServiceFlagCallback(val service: MusicService, val flag: Boolean, val kind: Int) : ActionCallback {
    override fun invoke(): Any? {
        service.playingNotification?.setFavorite(flag)
        service.refreshNotification()
        return Unit
    }
}
