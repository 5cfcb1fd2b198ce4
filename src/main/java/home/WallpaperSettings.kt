package home

import android.content.SharedPreferences
import app.prefs.AppSettings

/**
 * The picture theme's look as the customize screen stored it: blur radius and opacity, read by the
 * main screen when it draws the wallpaper behind the screens.
 */
object WallpaperSettings {
    val prefs: SharedPreferences get() = AppSettings.sharedPreferences

    fun blurRadius(): Float = prefs.getFloat("blur_radius", 25f)
}
