package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

/**
 * Kind 0: a promo splash's wait for its ad loads. It checks once a second until the native and the
 * interstitial slot are both done, at most ten times, then takes the screen's interstitial step
 * (EntrancePromoIntentAction, or runIntentPromo of EntranceStartPromoFragment). Both screens post
 * it with kind 0; each has its own flags.
 */
class PromoRunnable(private val fragment: BaseEntranceFragment<*>, private val kind: Int) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        when (val f = fragment) {
            is EntrancePromoFragment -> {
                f.handler.removeCallbacks(this)
                if ((f.nativeFinished && f.interstitialFinished) || f.retryCount++ >= MAX_CHECKS) {
                    EntrancePromoIntentAction(f).run()
                } else {
                    f.handler.postDelayed(this, 1000L)
                }
            }
            is EntranceStartPromoFragment -> {
                f.handler.removeCallbacks(this)
                if ((f.nativeDone && f.interstitialDone) || f.retryCount++ >= MAX_CHECKS) {
                    f.runIntentPromo()
                } else {
                    f.handler.postDelayed(this, 1000L)
                }
            }
        }
    }

    private companion object {
        const val MAX_CHECKS = 10
    }
}
