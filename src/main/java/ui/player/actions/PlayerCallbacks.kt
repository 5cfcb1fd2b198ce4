package ui.player.actions

import analytics.AnalyticsLogger
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player.PlayerPlaybackControlsFragment

/**
 * Used as a callback. Type 0 opens the speed dialog, type 1 opens the equalizer, and any other
 * type refreshes the speed label.
 */
class PlayerCallbacks(private val fragment: PlayerPlaybackControlsFragment, private val type: Int) :
    () -> Unit {
    override fun invoke() {
        when (type) {

            // The dismiss callback is type 2, so the label is refreshed when the dialog closes.
            0 -> {
                AnalyticsLogger.logEvent("music_speed")
                (fragment.mainActivity.mBottomSheetDialog)?.show()
                (fragment.mainActivity.mBottomSheetDialog)?.onDismissCallback =
                    PlayerCallbacks(
                        fragment, 2
                    )
            }

            // The panel collapses first, as for the queue, so the equalizer is not left under it.
            1 -> fragment.mainActivity.run { collapsePanel(); openEqualizer() }
            else -> if (fragment.isAdded) {
                // Runs only while the fragment is added, so binding is not touched after detach.
                // For example, 1.5 shows "1.5X".
                fragment.binding.tvMusicSpeed.text = "${AppSettings.playbackSpeed}X"
                if (MusicPlayerRemote.isPlaying()) {
                    fragment.onPlayStateChanged()
                    fragment.updatePlayPauseIcon()
                }
            }
        }
    }
}
