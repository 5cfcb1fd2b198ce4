package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import events.MusicServiceEventListener

/**
 * Turns the service's local state broadcasts into listener calls on the host activity, which
 * passes them on to its screens. The favourite state counts as a change of the playing song.
 */
class MusicStateReceiver(val listener: MusicServiceEventListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action?.substringAfterLast('.')) {
            "favoritestatechanged", "metachanged" -> listener.onPlayingMetaChanged()
            "queuechanged" -> listener.onQueueChanged()
            "playstatechanged" -> listener.onPlayStateChanged()
            "repeatmodechanged" -> listener.onRepeatModeChanged()
            "shufflemodechanged" -> listener.onShuffleModeChanged()
            "mediastorechanged" -> listener.onMediaStoreChanged()
        }
    }
}
