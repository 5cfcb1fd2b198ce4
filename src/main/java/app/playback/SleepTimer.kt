package app.playback

import android.os.CountDownTimer

/** The in-app sleep countdown; at its end playback pauses, as the scheduled worker would. */
class SleepTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        MusicPlayerRemote.sleepTimerActive = true
    }

    override fun onFinish() {
        MusicPlayerRemote.sleepTimerActive = false
        MusicPlayerRemote.onSleepTimerFinished()
    }
}
