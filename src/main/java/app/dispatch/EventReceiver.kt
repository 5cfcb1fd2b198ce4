/*
 * Routes broadcast intents to one of several handlers, chosen by the integer kind fixed at
 * construction, so one BroadcastReceiver type serves unrelated listeners. onReceive casts target
 * to the type the selected branch expects. Any kind other than 0 to 5 goes to the
 * DatabaseConfigHolder refresh. The BaseActivity constructor wraps the activity in a WeakReference
 * with kind 1, so the receiver holds the activity only weakly.
 */
package app.dispatch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.media3.common.AudioAttributes

import app.audio.OutputMonitor
import app.config.DatabaseConfigHolder
import app.device.OutputDevice
import app.dispatch2.BaseActivity
import app.logging.AppLogger
import app.service.ServiceTask
import app.tracking.BatteryLevelTracker
import app.tracking.ChargingTracker
import app.tracking.StateReceiverTracker
import app.tracking.StorageTracker
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService

import java.lang.ref.WeakReference

class EventReceiver: BroadcastReceiver {
    val target: Any?
    val kind: Int
    constructor(t: Any?, k: Int) : super() { target = t; kind = k }
    constructor(c: BaseActivity) : this(WeakReference(c), 1)
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            1 -> dispatchBaseActivityReceive(context, intent)
            2 -> dispatchDismissOnScreenOff(intent)
            3 -> dispatchMediaRouterInternalReceive()
            4 -> dispatchBatteryReceive(context, intent)
            5 -> dispatchMusicServiceReceive(context, intent)
            0 -> dispatchBroadcastResultHandleReceive(context, intent)
            else -> dispatchRetargetReceiverLocalCast(target as DatabaseConfigHolder, context, intent)}
    }

    /**
     * Acts only on screen-off; other actions are ignored.
     */
    private fun dispatchDismissOnScreenOff(i: Intent) {
        if (Intent.ACTION_SCREEN_OFF == i.action) {
            (target as androidx.mediarouter.app.d_2).dismiss()
        }
    }
    /**
     * Sticky broadcasts replayed at registration are skipped, so only changes that arrive
     * afterwards are reported. Capabilities are recomputed from the intent together with the
     * monitor's current audio attributes and output device.
     */
    private fun dispatchBroadcastResultHandleReceive(context: Context, i: Intent) {
        if (isInitialStickyBroadcast) return
        val r = target as OutputMonitor
        r.onCapabilitiesChanged(AudioOutputProbe.query(context, i, r.audioAttributes as AudioAttributes, r.outputDevice as OutputDevice))
    }
    /**
     * The activity is looked up on each broadcast, and if it has been collected the broadcast is
     * dropped. A null or unlisted action is ignored. Each listed action maps to exactly one
     * activity callback.
     */
    private fun dispatchBaseActivityReceive(context: Context, i: Intent) {
        val action = i.action
        val activity = (target as WeakReference<BaseActivity>).get() ?: return
        if (action != null) {
            when (action) {
                "com.gartanex.musicplayer.offlinemusicplayer.mp3music.mediastorechanged" -> activity.onMediaStoreChanged()
                "com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged" -> activity.onQueueChanged()
                "com.gartanex.musicplayer.offlinemusicplayer.mp3music.repeatmodechanged" -> activity.onRepeatModeChanged()
                "com.gartanex.musicplayer.offlinemusicplayer.mp3music.metachanged" -> activity.onMetaChanged()
                "com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged" -> activity.onPlayStateChanged()
                "com.gartanex.musicplayer.offlinemusicplayer.mp3music.favoritestatechanged" -> activity.onFavoriteStateChanged()
                "com.gartanex.musicplayer.offlinemusicplayer.mp3music.shufflemodechanged" -> activity.onShuffleModeChanged()
            }}
    }
    private fun dispatchMediaRouterInternalReceive() {
        (target as androidx.appcompat.view.menu.d_2).k()
    }
    /**
     * trackerType picks the action set: 0 for charging, 1 for battery level, any other value for
     * storage. Each branch logs the action under its tracker's tag. The action then maps to true
     * (power connected, charging, battery okay, storage OK) or false. A null action returns early,
     * and unrelated actions leave the state unchanged.
     */
    private fun dispatchBatteryReceive(context: Context, i: Intent) {
        val r = target as StateReceiverTracker
        var action: String? = null
        when (r.trackerType) {
            0 -> {
                action = i.action
                if (action == null) return
                AppLogger.get().debug(ChargingTracker.TAG, "Received " + action)
                when (action) {
                    Intent.ACTION_POWER_DISCONNECTED -> r.setState(false)
                    "android.os.action.DISCHARGING" -> r.setState(false)
                    "android.os.action.CHARGING" -> r.setState(true)
                    Intent.ACTION_POWER_CONNECTED -> r.setState(true)
                }
            }
            1 -> {
                action = i.action
                if (action == null) return
                AppLogger.get().debug(BatteryLevelTracker.TAG, "Received " + i.action)
                when (action) {
                    Intent.ACTION_BATTERY_OKAY -> r.setState(true)
                    Intent.ACTION_BATTERY_LOW -> r.setState(false)
                }
            }
            else -> {
                action = i.action
                if (action == null) return
                AppLogger.get().debug(StorageTracker.TAG, "Received " + i.action)
                when (action) {
                    Intent.ACTION_DEVICE_STORAGE_LOW -> r.setState(false)
                    Intent.ACTION_DEVICE_STORAGE_OK -> r.setState(true)
                }
            }
        }
    }
    /**
     * The intent's contents are ignored; each broadcast queues a new ServiceTask of kind 4 on the
     * service.
     */
    private fun dispatchMusicServiceReceive(context: Context, i: Intent) {
        val m = target as MusicService
        m.enqueue(ServiceTask(m, 4))
    }

    /**
     * Refreshes the held configuration; context and intent are not used.
     */
    private fun dispatchRetargetReceiverLocalCast(c: DatabaseConfigHolder, context: Context, i: Intent) {
        c.refresh()
    }
}
