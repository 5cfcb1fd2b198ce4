package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The splash's app-open ad callback. Open, so the splash adds its navigation on dismissal to the
 * clearing of the used ad here.
 */
open class SplashAdCallback(val mFragment: EntranceFragment) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("AdsInformation", "open splash dismissed")
        // Runs on every dismissal, before the isAdded check, so it happens even when the fragment
        // is already detached.
        e_2.r = null
        // The dismissal can arrive after the fragment left its activity, so work is queued only
        // while it is attached. launchWhenResumed then waits for the resumed state.
        if (mFragment.isAdded) {
            mFragment.lifecycleScope.launchWhenResumed {

            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.d("AdsInformation", "open splash shown")
    }
}
