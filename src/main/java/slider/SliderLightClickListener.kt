package slider

import com.bumptech.glide.d_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragmentLight
import functions.ActionCallback

/** The light intro slider's taps; the kinds are those of [SliderClickListener]. */
class SliderLightClickListener(private val fragment: SliderFragmentLight, private val kind: Int) : ActionCallback {
    override fun invoke(): Any {
        when (kind) {
            0 -> fragment.openPremiumScreen()
            1 -> choose(2, "VideoClickedSplashChoice")
            2 -> choose(1, "AudioClickedSplashChoice")
            3 -> choose(1, null)
            else -> choose(2, null)
        }
        return Unit
    }

    private fun choose(choice: Int, event: String?) {
        if (event != null) d_2.A(event)
        d_2.a_3 = choice
        // A detached fragment has no activity to move on with.
        if (fragment.isAdded) (fragment.activity as EntranceActivity).navigateNext()
    }
}
