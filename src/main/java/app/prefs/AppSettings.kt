package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.init.lambdas.PrefsNames
import org.koin.core.context.GlobalContext
import premium.PremiumStatus

/**
 * The user's settings, kept in the default preferences file that the settings screen and the
 * remote-config cache also use, and the remote ad switches, which live for the process and are
 * filled from that cache at start (RemoteConfigCache.applyCachedValues).
 *
 * The file is opened on first use with the application context the DI container was started with,
 * so nothing may touch these settings before the application has started Koin.
 */
object AppSettings {
    /** The default preferences file; the code reads it under all four names. */
    @JvmField val preferences: SharedPreferences = PrefsNames.preferences(appContext())
    @JvmField val sharedPreferences: SharedPreferences = preferences
    @JvmField val getSharedPreferences: SharedPreferences = preferences
    @JvmField val prefs: SharedPreferences = preferences

    private fun appContext(): Context = GlobalContext.getOrNull()?.getOrNull<Context>()
        ?: throw IllegalStateException("AppSettings used before the application started Koin")

    /** The stored premium state; only the purchase flow assigns it (see [PremiumStatus]). */
    @get:JvmName("premiumState")
    var isPremium: Boolean
        get() = PremiumStatus.isPremium()
        set(value) = PremiumStatus.setPremium(value)

    @JvmStatic
    fun isPremium(): Boolean = PremiumStatus.isPremium()

    /** The chosen theme style; 0 until the user picks one on the theme screen. */
    @get:JvmName("currentThemeValue")
    val currentTheme: Int
        get() = preferences.getInt("current_theme", 0)

    @JvmStatic
    fun getCurrentTheme(): Int = currentTheme

    @JvmStatic
    fun currentThemeId(): Int = currentTheme

    /** Uri of the wallpaper of the wallpaper theme; empty when none was chosen. */
    @JvmStatic
    fun getCurrentWallpaper(): String = preferences.getString("current_wallpaper", "") ?: ""

    /** Language code of the app's texts; the locale wrapper reads the same key. */
    @get:JvmName("languageNameValue")
    val languageName: String
        get() = preferences.getString("language_name", "en") ?: "en"

    val getLanguageName: String
        get() = languageName

    @JvmStatic
    fun getLanguageName(): String = languageName

    @JvmStatic
    fun setLanguageName(code: String) = preferences.edit().putString("language_name", code).apply()

    /** Song sort key ("title", "artist", "date_modified" ...), direction, and their SQL order. */
    @get:JvmName("songSortingTypeValue")
    @set:JvmName("storeSongSortingType")
    var songSortingType: String
        get() = preferences.getString("song_sorting_type", "title") ?: "title"
        set(value) = preferences.edit().putString("song_sorting_type", value).apply()

    @JvmStatic
    fun getSongSortingType(): String = songSortingType

    @JvmStatic
    fun setSongSortingType(value: String) {
        songSortingType = value
    }

    @get:JvmName("sortingAscDescValue")
    @set:JvmName("storeSortingAscDesc")
    var sortingAscDesc: String
        get() = preferences.getString("sorting_asc_desc", "ASC") ?: "ASC"
        set(value) = preferences.edit().putString("sorting_asc_desc", value).apply()

    @JvmStatic
    fun getSortingAscDesc(): String = sortingAscDesc

    @JvmStatic
    fun setSortingAscDesc(value: String) {
        sortingAscDesc = value
    }

    @get:JvmName("songSortOrderValue")
    @set:JvmName("storeSongSortOrder")
    var songSortOrder: String
        get() = preferences.getString("song_sort_order", "title") ?: "title"
        set(value) = preferences.edit().putString("song_sort_order", value).apply()

    @JvmStatic
    fun getSongSortOrder(): String = songSortOrder

    @JvmStatic
    fun setSongSortOrder(value: String) {
        songSortOrder = value
    }

    @get:JvmName("playbackSpeedValue")
    val playbackSpeed: Float
        get() = preferences.getFloat("playback_speed", 1.0f)

    @JvmStatic
    fun setPlaybackSpeed(speed: Float) = preferences.edit().putFloat("playback_speed", speed).apply()

    /** Index of the chosen equalizer preset. */
    @get:JvmName("equalizerPresetValue")
    val equalizerPreset: Int
        get() = preferences.getInt("equalizer_preset", 0)

    @JvmStatic
    fun setEqualizerPreset(preset: Int) = preferences.edit().putInt("equalizer_preset", preset).apply()

    @JvmStatic
    fun saveEqualizerPreset(preset: Int) = setEqualizerPreset(preset)

    /** Cross-fade between songs in seconds; 0 plays songs back to back. */
    val crossFadeDuration: Int
        get() = preferences.getInt("cross_fade_duration", 0)

    /** The bottom banner was closed by the user; it stays hidden until a screen change resets it. */
    @JvmField var bannerDismissed = false

    // Remote ad switches (1 = on) and counters, with the defaults the cache falls back to.
    @JvmField var firstTimeLanguageInter = 1
    @JvmField var musicClickInter = 1
    @JvmField var videoClickInter = 1
    @JvmField var languageNative = 1
    @JvmField var rewardedEqualizer = 1
    @JvmField var secondSplashNative = 1
    @JvmField var nativeVideoAll = 1
    @JvmField var nativeExit = 0
    @JvmField var nativeMusicAll = 1
    @JvmField var nativeAudioAlbum = 1
    @JvmField var nativeAudioArtist = 1
    @JvmField var appOpen = 1
    @JvmField var openAppSplash = 1
    @JvmField var bannerCollapse = 1
    @JvmField var splashBanner = 1
    @JvmField var videoClickInterCounter = 3
    @JvmField var nativeAudioCapping = 4
    @JvmField var nativeVideoCapping = 4

    /** The audio lists' native ad capping; below 1 one ad is shared by all three lists. */
    val capping: Int
        get() = nativeAudioCapping

    /** Every how many content clicks an interstitial is due. */
    val interstitialFrequency: Int
        get() = videoClickInterCounter

    /** The app-open ad switch. */
    @JvmStatic
    val adsMode: Int
        get() = appOpen

    /** The video lists' native ad switch. */
    val nativeAdStyle: Int
        get() = nativeVideoAll
}
