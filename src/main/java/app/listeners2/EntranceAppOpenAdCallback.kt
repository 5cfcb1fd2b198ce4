/*
 * Receives the result of an app-open ad load for the entrance screen. A loaded ad is stored in
 * e_2.r and a failure clears that field; both outcomes set the fragment's skipSplash flag.
 */
package app.listeners2

import android.util.Log
import androidx.media3.common.util.h_2
import com.bumptech.glide.e_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceFragment

class EntranceAppOpenAdCallback(val fragment: EntranceFragment) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        h_2.A("open Ad is FailedToLoad: ", loadAdError.message, "AdsInformation")
        // A failed load clears any ad stored by an earlier success.
        e_2.r = null
        fragment.skipSplash = true
    }

    override fun onAdLoaded(openAdd: AppOpenAd) {
        super.onAdLoaded(openAdd)
        e_2.r = openAdd
        fragment.skipSplash = true
        Log.d("AdsInformation", "open splash is onAdLoaded")
    }
}
