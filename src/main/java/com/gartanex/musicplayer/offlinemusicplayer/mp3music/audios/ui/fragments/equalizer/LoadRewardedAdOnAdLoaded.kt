/*
 * On ad load, sets adReady and, unless adShown is already true, hides the progress dialog, shows
 * the ad, then cancels the timer.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer

class LoadRewardedAdOnAdLoaded( val equalizerFragment: EqualizerFragment) {

    fun run() {
        equalizerFragment.adReady = true
        if (!equalizerFragment.adShown) {
            EqualizerFragment.dismissProgressDialog(equalizerFragment)
            EqualizerFragment.showRewardedAd(equalizerFragment)
            equalizerFragment.cancelTimer()
        }
    }
}
