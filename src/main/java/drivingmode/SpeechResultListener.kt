/*
 * Turns the result of a speech recognition activity into a playback command. Only an OK result is
 * used, and only its first recognized phrase is examined. Nothing happens if the fragment is no
 * longer added or no text came back.
 */
package drivingmode

import android.app.Activity
import android.speech.RecognizerIntent
import android.util.Log
import androidx.activity.result.ActivityResult
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.driving_mode.DrivingModeFragment
import androidx.activity.result.ActivityResultCallback
import app.playback.MusicPlayerRemote

class SpeechResultListener(val mFragment: DrivingModeFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val results = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            val spokenText = results?.get(0)

            if (mFragment.isAdded && spokenText != null) {
                Log.d("SPOKENTEXT", "Text is $spokenText")

                // The checks run in order and the first match wins. "play next" skips ahead
                // because "next" is tested first, and "stop playing" resumes playback because it
                // contains "play" before the pause/stop test is reached.
                when {
                    spokenText.contains("next", ignoreCase = true) -> {
                        MusicPlayerRemote.playNextSong()
                    }
                    spokenText.contains("previous", ignoreCase = true) -> {
                        MusicPlayerRemote.service?.playPreviousSong()
                    }
                    spokenText.contains("play", ignoreCase = true) -> {
                        MusicPlayerRemote.service?.play()
                    }
                    spokenText.contains("pause", ignoreCase = true) || spokenText.contains("stop", ignoreCase = true) -> {
                        Log.d("SPOKENTEXT", "inside")
                        MusicPlayerRemote.onSleepTimerFinished()
                    }
                }
            }
        }
    }
}
