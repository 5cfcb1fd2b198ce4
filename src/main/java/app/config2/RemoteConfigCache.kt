/*
 * Mirrors Firebase Remote Config ad and feature values into SharedPreferences, then copies the
 * stored values into AppSettings fields. saveRemoteValues reads each remote key as a Long, narrows
 * it to Int, and writes it under the same key name. applyCachedValues reads those keys back, with
 * a default for each key that has never been stored. Both methods share the single prefs instance,
 * so values fetched in an earlier session can be applied before a new fetch completes. If apply
 * runs before any save, every field gets its default (mostly 1; some are 0, 3 or 4).
 */
package app.config2

import android.content.Context

import androidx.core.content.edit
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mbridge.msdk.advanced.signal.c_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication

import analytics.AnalyticsLogger
import app.init.lambdas.PrefsNames
import app.prefs.AppSettings

object RemoteConfigCache {

    /**
     * Resolved once, on first access to the object; the !! throws a NullPointerException if
     * MainApplication.instance is not set yet, so nothing may touch this object before the
     * application instance exists.
     */
    val prefs = MainApplication.instance!!.let {
        it.getSharedPreferences(PrefsNames.defaultName(it), Context.MODE_PRIVATE)
    }

    /**
     * Writes global AppSettings fields, so code that reads AppSettings before this call sees
     * whatever those fields held beforehand, not the cached values.
     */
    fun applyCachedValues() {

        with(prefs) {
            // A key missing from storage falls back to its default: on a fresh install
            // firstTimeLanguageInter becomes 1, nativeExit becomes 0 and nativeVideoCapping
            // becomes 4.
            AppSettings.firstTimeLanguageInter = getInt("first_time_language_inter", 1)
            AppSettings.musicClickInter = getInt("music_click_inter", 1)
            AppSettings.videoClickInter = getInt("video_click_inter", 1)
            AppSettings.languageNative = getInt("language_native", 1)
            AppSettings.rewardedEqualizer = getInt("rewarded_equalizer", 1)
            AppSettings.secondSplashNative = getInt("second_splash_native", 1)
            getInt("native_timer_ad", 0)
            AppSettings.nativeVideoAll = getInt("native_video_all", 1)
            AppSettings.nativeExit = getInt("native_exit", 0)
            AppSettings.nativeMusicAll = getInt("native_music_all", 1)
            AppSettings.nativeAudioAlbum = getInt("native_audio_album", 1)
            AppSettings.nativeAudioArtist = getInt("native_audio_artist", 1)
            AppSettings.appOpen = getInt("app_open", 1)
            AppSettings.openAppSplash = getInt("open_app_splash", 1)
            AppSettings.bannerCollapse = getInt("banner_collapse", 1)
            AppSettings.splashBanner = getInt("splash_banner", 1)
            AppSettings.videoClickInterCounter = getInt("video_click_inter_counter", 3)
            getInt("music_click_inter_counter", 3)
            getInt("video_click_inter_counter", 3)
            getInt("music_click_inter_counter", 3)
            getBoolean("halloweenEnable", false)
            AppSettings.nativeAudioCapping = getInt("native_audio_capping", 4)
            AppSettings.nativeVideoCapping = getInt("native_video_capping", 4)
            getInt("app_open_capping", 1)
           getInt("yearly_offer_dialog_main", 1)
            c_2.D(AppSettings.nativeVideoCapping, "assignRemoteValues: 1 = ", "RemoteConfigValues")
        }
    }


    /**
     * Save remote configuration values to SharedPreferences.
     */
    fun saveRemoteValues(config: FirebaseRemoteConfig) {

        // Each key is written in its own edit block, which applies to memory at once. If a getLong
        // call throws partway through, the keys before it stay saved and the later keys keep their
        // previously stored values.
        try {

            // Long.toInt keeps only the low 32 bits, so a remote value of 4294967297 would be
            // stored as 1. Values within the Int range pass through unchanged.
            val firstTimeLanguageInter = config.getLong("first_time_language_inter").toInt()
            // The KTX edit block applies rather than commits. The in-memory prefs update
            // immediately, so an applyCachedValues call right after this one reads the new values
            // while the disk write finishes in the background.
            prefs.edit{ putInt("first_time_language_inter", firstTimeLanguageInter) }

            val musicClickInter = config.getLong("music_click_inter").toInt()
            prefs.edit { putInt("music_click_inter", musicClickInter) }

            val videoClickInter = config.getLong("video_click_inter").toInt()
            prefs.edit { putInt("video_click_inter", videoClickInter) }

            val languageNative = config.getLong("language_native").toInt()
            prefs.edit { putInt("language_native", languageNative) }

            val rewardedEqualizer = config.getLong("rewarded_equalizer").toInt()
            prefs.edit { putInt("rewarded_equalizer", rewardedEqualizer) }

            val secondSplashNative = config.getLong("second_splash_native").toInt()
            prefs.edit { putInt("second_splash_native", secondSplashNative) }

            val nativeTimerAd = config.getLong("native_timer_ad").toInt()
            prefs.edit { putInt("native_timer_ad", nativeTimerAd) }


            val nativeVideoAll = config.getLong("native_video_all").toInt()
            prefs.edit { putInt("native_video_all", nativeVideoAll) }

            val nativeExit = config.getLong("native_exit").toInt()
            prefs.edit { putInt("native_exit", nativeExit) }

            val nativeMusicAll = config.getLong("native_music_all").toInt()
            prefs.edit { putInt("native_music_all", nativeMusicAll) }

            val nativeAudioAlbum = config.getLong("native_audio_album").toInt()
            prefs.edit { putInt("native_audio_album", nativeAudioAlbum) }

            val nativeAudioArtist = config.getLong("native_audio_artist").toInt()
            prefs.edit { putInt("native_audio_artist", nativeAudioArtist) }

            val bannerCollapse = config.getLong("banner_collapse").toInt()
            prefs.edit { putInt("banner_collapse", bannerCollapse) }

            val splashBanner = config.getLong("splash_banner").toInt()
            prefs.edit { putInt("splash_banner", splashBanner) }

            val appOpen = config.getLong("app_open").toInt()
            prefs.edit { putInt("app_open", appOpen) }

            val openAppSplash = config.getLong("open_app_splash").toInt()
            prefs.edit { putInt("open_app_splash", openAppSplash) }

            val musicClickInterCounter = config.getLong("music_click_inter_counter").toInt()
            prefs.edit { putInt("music_click_inter_counter", musicClickInterCounter) }

            val videoClickInterCounter = config.getLong("video_click_inter_counter").toInt()
            prefs.edit { putInt("video_click_inter_counter", videoClickInterCounter) }

            val nativeAudioCapping = config.getLong("native_audio_capping").toInt()
            prefs.edit { putInt("native_audio_capping", nativeAudioCapping) }

            val nativeVideoCapping = config.getLong("native_video_capping").toInt()
            prefs.edit { putInt("native_video_capping", nativeVideoCapping) }

            val appOpenCapping = config.getLong("app_open_capping").toInt()
            prefs.edit { putInt("app_open_capping", appOpenCapping) }

            val yearlyOfferDialogMain = config.getLong("yearly_offer_dialog_main").toInt()
            prefs.edit { putInt("yearly_offer_dialog_main", yearlyOfferDialogMain) }

            val abTesting = config.getLong("ab_testing").toInt()
            prefs.edit { putInt("ab_testing", abTesting) }

            // Stored with putBoolean, so it must be read back with getBoolean. Reading this key
            // with getInt would throw a ClassCastException.
            val halloweenEnable = config.getBoolean("halloweenEnable")
            prefs.edit { putBoolean("halloweenEnable", halloweenEnable) }

        } catch (e: Exception) {
            // The exception is logged and the method returns normally, so callers cannot tell a
            // full save from a partial one.
            AnalyticsLogger.log(e, "saveRemoteValuesTAG")
        }
    }

    /** The splash's names for the same two steps: store the fetched values, then apply them. */
    fun load(config: FirebaseRemoteConfig) = saveRemoteValues(config)

    /**
     * Has the same effect as calling applyCachedValues directly, so it should run after load when
     * the fresh values are meant to reach AppSettings.
     */
    fun applyValues() = applyCachedValues()
}
