package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote-config keys of the older splash (FragmentEntrance), with their defaults in
 * R.xml.remote_config_defaults: each ad has a mode key and an on/off switch.
 */
object Constant {
    const val bannerOpenResumeShowKey = "banner_open_resume_show"
    const val isAdOnKey = "is_ad_on"
    const val nativeSplashShowKey = "native_splash_show"
    const val isNativeOnKey = "is_native_on"
    const val interLanguageShowKey = "inter_language_show"
    const val isInterOnKey = "is_inter_on"
    const val languageScreenShowKey = "language_screen_show"
}

/** An ad's mode: the [showKey]'s value while its [onKey] switch is on, else 0 (off). */
fun FirebaseRemoteConfig.getAdKeyValue(showKey: String, onKey: String): Int =
    if (getBoolean(onKey)) getLong(showKey).toInt() else 0

/** The modes the splash knows: 0 (off) and 1 (AdMob); any other value keeps the current one. */
fun validAdKey(mode: Int): Boolean = mode == 0 || mode == 1
