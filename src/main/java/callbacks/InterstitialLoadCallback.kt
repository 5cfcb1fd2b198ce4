package callbacks

import androidx.fragment.app.Fragment
import app.ads2.AdLoadCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntrancePromoFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceStartPromoFragment

/**
 * A promo splash's interstitial load (kind 1: EntrancePromoFragment, any other kind:
 * EntranceStartPromoFragment). Loaded or failed, the slot is done, so the screen's wait
 * (PromoRunnable) no longer holds for it.
 */
class InterstitialLoadCallback(private val fragment: Fragment, private val kind: Int) : AdLoadCallback {
    override fun onAdLoaded() = finish()

    override fun onAdFailed(error: String) = finish()

    private fun finish() {
        when (kind) {
            1 -> (fragment as EntrancePromoFragment).interstitialFinished = true
            else -> (fragment as EntranceStartPromoFragment).interstitialDone = true
        }
    }
}
