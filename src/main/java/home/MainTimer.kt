package home

import analytics.AnalyticsLogger
import android.os.CountDownTimer
import com.bumptech.glide.e_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

/**
 * The main screen's two timers. Built without a duration it is the exit dialog's: the stay button
 * is held off for three seconds so the exit ad is seen. Built with a duration it is the interstitial
 * pause: the time left is kept in AnalyticsLogger.millisInter so a recreated activity resumes it,
 * and at the end the click counter may show an interstitial again.
 */
class MainTimer private constructor(
    val activity: MainActivity,
    millis: Long,
    private val adInterval: Boolean,
) : CountDownTimer(millis, 1000L) {

    constructor(activity: MainActivity) : this(activity, EXIT_DELAY_MS, false)

    constructor(activity: MainActivity, millis: Long) : this(activity, millis, true)

    override fun onTick(millisUntilFinished: Long) {
        if (adInterval) {
            AnalyticsLogger.millisInter = millisUntilFinished
        }
    }

    override fun onFinish() {
        if (adInterval) {
            AnalyticsLogger.taskTimerInter = false
            AnalyticsLogger.millisInter = 2 * 60 * 1000L
            e_2.b = true
        } else {
            activity.exitDialogBinding?.btnStay?.isEnabled = true
        }
    }

    companion object {
        const val EXIT_DELAY_MS = 3000L
    }
}
