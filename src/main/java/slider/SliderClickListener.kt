package slider

import com.bumptech.glide.d_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import androidx.fragment.app.Fragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragmentLight
import functions.ActionCallback

/**
 * The intro slider's taps. Kind 0 is a slide's own button: the slides show the pro features, so
 * it opens the premium offer. Kinds 1 video and 2 audio are the header's no-ad choices, 3 audio
 * and 4 video the buttons beside the ad; each keeps the choice for the rest of the start
 * (d_2.a_3: 1 audio, 2 video) and the onboarding moves on. The dark and the light slider share it.
 */
class SliderClickListener(private val fragment: Fragment, private val kind: Int) : ActionCallback {
    override fun invoke(): Any {
        when (kind) {
            0 -> if (fragment is SliderFragment) fragment.openPremiumScreen() else (fragment as SliderFragmentLight).openPremiumScreen()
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

/** The light slider's name for the same taps. */
typealias SliderLightClickListener = SliderClickListener
