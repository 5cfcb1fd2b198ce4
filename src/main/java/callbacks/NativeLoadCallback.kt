package callbacks

import androidx.fragment.app.Fragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntrancePromoFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceStartPromoFragment

/**
 * A promo splash's native preload (kind 1: EntrancePromoFragment, any other kind:
 * EntranceStartPromoFragment). Loaded or failed, the slot is done, so the screen's wait
 * (PromoRunnable) no longer holds for it.
 */
class NativeLoadCallback(private val fragment: Fragment, private val kind: Int) : AdEventListener {
    override fun onAdLoaded() = finish()

    override fun onAdFailed(message: String) = finish()

    override fun onAdImpression() {}

    private fun finish() {
        when (kind) {
            1 -> (fragment as EntrancePromoFragment).nativeFinished = true
            else -> (fragment as EntranceStartPromoFragment).nativeDone = true
        }
    }
}
