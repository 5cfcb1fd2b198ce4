package ads.banners.switchmap

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.CollapsiblePositionType

/** The splash screens name the same banner loader under both names. */
typealias SwitchBannerLoader = SwitchMapBannerAds

/**
 * Loads the splash banner into a screen's placeholder. The placeholder is shown only once a
 * banner has arrived, and hidden for a paying or offline user, with the mode off, or when no ad
 * came, so the screen never keeps an empty ad strip.
 */
class SwitchMapBannerAds {
    private var adView: AdView? = null

    /** [onDone] hears the end of the request, whether a banner came or not. */
    fun loadBanner(
        mActivity: Activity?,
        container: ViewGroup,
        admobKey: String,
        bannerMode: Int,
        isPremium: Boolean,
        isOnline: Boolean,
        collapsiblePositionType: CollapsiblePositionType,
        onDone: () -> Unit
    ) {
        if (mActivity == null || bannerMode == 0 || isPremium || !isOnline || admobKey.isEmpty()) {
            container.visibility = View.GONE
            onDone()
            return
        }
        val banner = AdView(mActivity)
        banner.adUnitId = admobKey
        val widthDp = (mActivity.resources.displayMetrics.widthPixels / mActivity.resources.displayMetrics.density).toInt()
        banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, widthDp))
        banner.adListener = object : AdListener() {
            override fun onAdLoaded() {
                container.removeAllViews()
                container.addView(banner)
                container.visibility = View.VISIBLE
                onDone()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e("AdsInformation", "banner ($collapsiblePositionType) onAdFailedToLoad: ${loadAdError.message}")
                container.visibility = View.GONE
                onDone()
            }
        }
        adView?.destroy()
        adView = banner
        banner.loadAd(AdRequest.Builder().build())
    }
}
