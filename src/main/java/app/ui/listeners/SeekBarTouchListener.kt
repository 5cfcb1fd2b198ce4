/*
 * Pauses queued progress updates while the user drags the slider, then seeks to the release point
 * and restarts the updates.
 */
package app.ui.listeners

import com.google.android.material.slider.Slider
import app.playback.MusicPlayerRemote
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsPlayerControlsFragment

class SeekBarTouchListener(val fragment: AbsPlayerControlsFragment) :
    Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        fragment.progressViewUpdateHelper.removeMessages(1)
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // The float value is truncated, so 4520.8 becomes 4520; a negative result or a missing
        // service skips the seek.
        val progress = slider.value.toInt()
        try {
            MusicPlayerRemote.service?.let { service ->
                if (progress >= 0) {
                    service.seek(progress)
                }
            }
        } catch (e: Exception) {

        }
        fragment.progressViewUpdateHelper.obtainMessage(1).let { message ->
            fragment.progressViewUpdateHelper.removeMessages(1)
            // Removing pending what=1 messages first leaves exactly one update queued, sent after
            // 1 ms.
            fragment.progressViewUpdateHelper.sendMessageDelayed(message, 1)
        }
    }
}
