package drivingmode

import android.app.Activity
import android.speech.RecognizerIntent
import android.util.Log
import androidx.activity.result.ActivityResult
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.driving_mode.DrivingModeFragment
import g.a_2
import app.playback.MusicPlayerRemote
import si.k

class SpeechResultListener(val mFragment: DrivingModeFragment) : a_2<ActivityResult> {

    /**
     * Only the first recognition result is used, and only while the fragment is still added.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val results = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            val spokenText = results?.get(0)

            if (mFragment.isAdded && spokenText != null) {
                Log.d("SPOKENTEXT", "Text is $spokenText")

                // Checks run in order and the first match wins, so a phrase containing several
                // keywords triggers only one action.
                when {
                    k.h0(spokenText, "next", true) -> {
                        MusicPlayerRemote.toggleShuffle()
                    }
                    k.h0(spokenText, "previous", true) -> {
                        MusicPlayerRemote.service?.playPreviousSong()
                    }
                    k.h0(spokenText, "play", true) -> {
                        MusicPlayerRemote.service?.play()
                    }
                    k.h0(spokenText, "pause", true) || k.h0(spokenText, "stop", true) -> {
                        Log.d("SPOKENTEXT", "inside")
                        MusicPlayerRemote.onSleepTimerFinished()
                    }
                }
            }
        }
    }
}
