package app.dialogs

import android.content.Context
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.listeners.SeekBarListener
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Views of the playback speed sheet (layout dialog_playback_speed). */
class PlaybackSpeedBinding(val root: View) {
    @JvmField val seekBar: SeekBar = root.findViewById(R.id.seek_bar)
    @JvmField val speedLabel: TextView = root.findViewById(R.id.speed_label)
}

/**
 * The player's speed sheet: four preset buttons and a seek bar at ten steps per 1x. While it
 * shows, music is muted unless something was playing; the volume comes back when it closes.
 */
class PlaybackSpeedDialog(context: Context) : BottomSheetDialog(context) {
    @JvmField var wasPlaying = false
    @JvmField var savedVolume = 0
    /** Run after the sheet closes (the player refreshes its speed label). */
    @JvmField var onDismissCallback: (() -> Unit)? = null
    var binding: PlaybackSpeedBinding? = null

    val isPlaying: Boolean get() = wasPlaying

    fun requireBinding(): PlaybackSpeedBinding = binding!!

    init {
        val binding = PlaybackSpeedBinding(LayoutInflater.from(context).inflate(R.layout.dialog_playback_speed, null, false))
        this.binding = binding
        setContentView(binding.root)
        binding.seekBar.progress = (AppSettings.playbackSpeed * 10).toInt()
        binding.speedLabel.text = "${AppSettings.playbackSpeed}X"
        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))
        val buttons = intArrayOf(R.id.speed_05, R.id.speed_10, R.id.speed_15, R.id.speed_20)
        buttons.forEachIndexed { action, id -> binding.root.findViewById<View>(id).setOnClickListener(SpeedClickListener(this, action)) }
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        setOnShowListener(MuteOnShowListener(audioManager, this))
        setOnDismissListener(RestoreVolumeDismissListener(audioManager, this))
    }
}
