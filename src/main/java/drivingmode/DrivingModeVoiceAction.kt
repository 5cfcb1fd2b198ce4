/*
 * Performs one driving-mode control action, fixed at construction, each time it is invoked as a
 * no-argument function. Speech input goes through the fragment's speechLauncher and shows a
 * message when no recognizer exists. The repeat and shuffle branches restyle the two buttons and
 * then pass a mode value to MusicPlayerRemote.
 */
package drivingmode

import analytics.AnalyticsLogger
import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import com.bumptech.glide.d_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.driving_mode.DrivingModeFragment
import java.util.Locale
import app.playback.MusicPlayerRemote

/**
 * Action 0 starts speech input, 1 selects repeat, and every other value selects shuffle.
 */
class DrivingModeVoiceAction(
    val mFragment: DrivingModeFragment,
    val mAction: Int

) : () -> Unit {

    @Override
    override fun invoke() {
        when (mAction) {
            0 -> {
                // The event is logged before the launch, so it is recorded even when no recognizer
                // is installed.
                AnalyticsLogger.logEvent("drive_mood_voice_click")
                val speechRecognitionIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    // toLanguageTag gives a language tag such as en-US, which is the form
                    // EXTRA_LANGUAGE takes.
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                    putExtra(RecognizerIntent.EXTRA_PROMPT, mFragment.getString(R.string.speech_prompt))
                }

                try {
                    mFragment.speechLauncher.launch(speechRecognitionIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    val message = mFragment.getString(R.string.speech_not_supported)
                    d_2.A(mFragment, message)
                }
            }

            1 -> {
                // Each branch styles one button selected and the other not, then sets the matching
                // shuffle mode: 0 for repeat, 1 for shuffle.
                mFragment.styleButtons(mFragment._binding!!.btnRepeat, mFragment._binding!!.btnShuffle)
                MusicPlayerRemote.setPlaybackPosition(0)
            }

            else -> {
                // The same two buttons as in the repeat branch, passed in the opposite order.
                mFragment.styleButtons(mFragment._binding!!.btnShuffle, mFragment._binding!!.btnRepeat)
                MusicPlayerRemote.setPlaybackPosition(1)
            }
        }
    }
}
