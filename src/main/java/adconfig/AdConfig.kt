package adconfig

import app.prefs.AppSettings

/**
 * Ad modes of the screens (0 = off), read from the remote values in [AppSettings], and the one-shot
 * route request of a notification tap.
 */
object AdConfig {
    /** Screen a notification asked to open, or -1 once handled. */
    @JvmField var isDirectionFromNotification = -1

    @JvmStatic val splashInterstitialMode: Int get() = AppSettings.firstTimeLanguageInter
    @JvmStatic val splashNativeMode: Int get() = AppSettings.languageNative
    @JvmStatic val bannerAdMode: Int get() = AppSettings.splashBanner
    @JvmStatic val interstitialType: Int get() = AppSettings.videoClickInter
    @JvmStatic val interstitialAdMode: Int get() = AppSettings.musicClickInter
    @JvmStatic val exitNativeAdMode: Int get() = AppSettings.nativeExit
    @JvmStatic val interstitialFrequency: Int get() = AppSettings.interstitialFrequency
    @JvmStatic val rewardAttempts: Int get() = AppSettings.rewardedEqualizer
}
