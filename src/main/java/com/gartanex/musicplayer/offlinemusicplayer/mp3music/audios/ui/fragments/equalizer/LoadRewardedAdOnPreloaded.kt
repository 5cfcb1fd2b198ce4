/*
 * Handles the preloaded case the same way: it sets adReady, and only while adShown is false
 * dismisses the dialog, shows the ad and cancels the timer.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer

class LoadRewardedAdOnPreloaded(val equalizerFragment: EqualizerFragment){

    fun run() {
        equalizerFragment.adReady = true
        if (!equalizerFragment.adShown) {
            EqualizerFragment.dismissProgressDialog( equalizerFragment)
            EqualizerFragment.showRewardedAd(equalizerFragment)
            equalizerFragment.cancelTimer()
        }
    }
}
