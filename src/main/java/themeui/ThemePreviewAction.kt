/*
 * Runs one of two theme-preview actions chosen by behaviorType: 0 goes back, and any other value
 * applies the previewed theme. Applying reads blurApplied, selectedIndex and imagePath, which
 * PageChangeDispatcher set on the fragment when the page changed. It then either sends a
 * non-premium user to the premium screen or saves the theme and recreates the activity.
 */
package themeui

import android.os.Bundle
import app.prefs.AppSettings
import adconfig.AdConfig
import functions.ActionCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.theme_preview.ThemePreviewFragment

class ThemePreviewAction(
    private val fragment: ThemePreviewFragment,
    private val behaviorType: Int
) : ActionCallback {
    override fun invoke() {
        when (behaviorType) {
            // The host activity must be MainActivity, or the cast throws ClassCastException.
            0 -> {
                (fragment.requireActivity() as MainActivity).applyStatusBarMargin()
                fragment.popFromDestination(R.id.themePreviewFragment)
            }
            else -> {
                if (fragment.blurApplied && !AppSettings.isPremium()) {
                    fragment.navigateToActionWithArgs(
                        R.id.themePreviewFragment,
                        R.id.action_themePreviewFragment_to_premiumFragment,
                        Bundle().apply { putBoolean("data", true) }
                    )
                } else {
                    // Indexes 0 to 9 map to fixed styles; 10 and above share Theme_WallpaperTheme
                    // and differ only in the saved wallpaper path.
                    val themeToSet = when (fragment.selectedIndex) {
                        0 -> R.style.Theme_White
                        1 -> R.style.Theme_Music_Black
                        2 -> R.style.Theme_GradientWhitePink
                        3 -> R.style.Theme_GradientBlueWhite
                        4 -> R.style.Theme_GradientRedPink
                        5 -> R.style.Theme_GradientStateBlue
                        6 -> R.style.Theme_GradientRedBlue
                        7 -> R.style.Theme_GradientBlueOrange
                        8 -> R.style.Theme_GradientBlueBlue
                        9 -> R.style.Theme_GradientPinkOrange
                        else -> R.style.Theme_WallpaperTheme
                    }

                    // The style resource ID and the wallpaper path are saved in two separate
                    // edits. apply() makes each visible in memory at once, before the activity is
                    // recreated.
                    AppSettings.sharedPreferences.edit().apply {
                        putInt("current_theme", themeToSet)
                        apply()
                    }

                    AppSettings.sharedPreferences.edit().apply {
                        putString("current_wallpaper", fragment.imagePath)
                        apply()
                    }

                    fragment.showToast(
                        fragment.context?.resources?.getString(R.string.theme_updated)
                            ?: "Theme Updated successfully"
                    )
                    AdConfig.isDirectionFromNotification = 6
                    fragment.popFromDestination(R.id.themePreviewFragment)
                    // Recreated after the preview is popped, so the activity is rebuilt once the
                    // new preferences are already in memory.
                    fragment.activity?.recreate()
                }
            }
        }
    }
}
