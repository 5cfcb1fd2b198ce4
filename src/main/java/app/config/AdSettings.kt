package app.config

import app.prefs.AppSettings

/**
 * The splash and video-list ad modes under the names the splash and the video adapters read.
 * RemoteConfigCache writes the remote values into [AppSettings] only, so each mode here is read
 * from the switch that carries the same remote key, and a fetched value reaches these readers too.
 */
object AdSettings {
    /** "splash_banner": the splash banner. */
    @JvmStatic val bannerAdType: Int get() = AppSettings.splashBanner

    /** "open_app_splash": the splash app-open ad (1 = AdMob). */
    @JvmStatic val appOpenAdType: Int get() = AppSettings.openAppSplash

    /** "second_splash_native": the native ad preloaded at the splash for the next screen. */
    @JvmStatic val nativeAdType: Int get() = AppSettings.secondSplashNative

    /** "native_video_all": the native ad rows of the video lists. */
    @JvmStatic val adCount: Int get() = AppSettings.nativeVideoAll
}
