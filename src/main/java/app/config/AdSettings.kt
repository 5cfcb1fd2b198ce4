package app.config

import app.prefs.AppSettings

/** Ad switches of the splash and video lists, read from the remote values in [AppSettings]. */
object AdSettings {
    /** How many native ads the video lists may load. */
    @JvmStatic
    val adCount: Int
        get() = AppSettings.nativeVideoCapping

    @JvmStatic
    val bannerAdType: Int
        get() = AppSettings.splashBanner

    @JvmStatic
    val appOpenAdType: Int
        get() = AppSettings.openAppSplash

    @JvmStatic
    val nativeAdType: Int
        get() = AppSettings.secondSplashNative
}
