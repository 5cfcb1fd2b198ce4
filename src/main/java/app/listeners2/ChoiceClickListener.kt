package app.listeners2

import analytics.AnalyticsLogger
import com.bumptech.glide.d_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceChoiceFragment
import functions.ActionCallback

/**
 * The audio/video choice buttons: kinds 0 video and 1 audio are the layout's no-ad variants, 2
 * video and 3 audio the buttons beside the ad. The choice is kept for the rest of the start
 * (d_2.a_3: 1 audio, 2 video) and the onboarding moves on.
 */
class ChoiceClickListener(private val fragment: EntranceChoiceFragment, private val kind: Int) : ActionCallback {
    override fun invoke(): Any {
        val video = kind == 0 || kind == 2
        d_2.a_3 = if (video) 2 else 1
        AnalyticsLogger.logEvent(if (video) "choice_video_click" else "choice_audio_click")
        fragment.intentMethod()
        return Unit
    }
}
