/*
 * When the fragment is attached, sets adShown and clears adReady so the load callbacks no longer
 * show the ad, then dismisses the progress dialog.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer

import android.util.Log

class RunnableRewardedAd( val equalizerFragment: EqualizerFragment){

    fun run() {
        if (equalizerFragment.isAdded) {
            Log.d(equalizerFragment.logTag, "runnableRewardedAd executed")
            equalizerFragment.adShown = true
            equalizerFragment.adReady = false
            EqualizerFragment.dismissProgressDialog(equalizerFragment)
        }
    }

}
