package app.prefs

import adconfig.AdConfig
import analytics.AnalyticsLogger
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import premium.PremiumStatus
import premium.PremiumUtils
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class PremiumStateTest {
    @get:Rule val koin = KoinAppRule()

    private fun checks() = listOf(
        AppSettings.isPremium, AppSettings.isPremium(), PreferenceUtil.isPremium(), PurchasePrefs.isPremium(),
        PremiumUtils.isPremium(), PremiumUtils.isPremiumUser(), PremiumStatus.isAdsFree(), AnalyticsLogger.isPremium
    )

    @Test
    fun premiumStaysOffUntilThePurchaseFlowStoresIt_andEveryCheckReadsIt() {
        AppSettings.preferences.edit().clear().commit()
        assertEquals(List(8) { false }, checks())

        // Other settings writes leave it alone.
        AppSettings.preferences.edit().putBoolean("life_time_purchase", true).commit()
        PreferenceUtil.setUserState(1)
        assertEquals(List(8) { false }, checks())

        PremiumStatus.setPremium(true)
        assertEquals(List(8) { true }, checks())

        PremiumStatus.setPremium(false)
        assertEquals(List(8) { false }, checks())

        // The purchase result of the premium dialog stores it through AppSettings.
        AppSettings.isPremium = true
        assertEquals(List(8) { true }, checks())
    }

    @Test
    fun valuesWrittenUnderOneNameAreReadUnderTheOther() {
        // The theme screen writes the keys; the main screen reads them through PreferenceUtil.
        AppSettings.sharedPreferences.edit().putInt("current_theme", 42).putString("current_wallpaper", "file:///w.png").commit()
        assertEquals(42, PreferenceUtil.themeStyle())
        assertEquals("file:///w.png", PreferenceUtil.wallpaperPath())

        // The sorting dialog stores the sort type through AppPrefs; the sort sheets read AppSettings.
        AppPrefs.sharedPreferences.edit().putString("song_sorting_type", "date_modified").commit()
        assertEquals("date_modified", AppSettings.getSongSortingType())

        // The language screen stores the code; the locale code is read from the same key.
        AppSettings.setLanguageName("de")
        assertEquals("de", AppSettings.preferences.getString("language_name", "en"))

        // Remote values stored by the config cache drive the screens' ad modes.
        AppSettings.firstTimeLanguageInter = 0
        AppSettings.videoClickInterCounter = 5
        assertEquals(0, AdConfig.splashInterstitialMode)
        assertEquals(5, AdConfig.interstitialFrequency)
        AppSettings.firstTimeLanguageInter = 1
        AppSettings.videoClickInterCounter = 3
    }
}
