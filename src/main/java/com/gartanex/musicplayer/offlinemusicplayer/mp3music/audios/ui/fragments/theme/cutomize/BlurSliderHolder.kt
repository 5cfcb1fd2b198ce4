package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.cutomize

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import app.prefs.AppSettings

/**
 * Applies the customize sliders to the picture shown and keeps their values, so the theme
 * preview and the activities draw the saved picture with the same blur and opacity.
 */
class BlurSliderHolder(private val fragment: FragmentCustomize) {

    /** Blurs the preview picture; RenderEffect exists from Android 12, below it only the value is kept. */
    fun applyBlur(radius: Float) {
        AppSettings.sharedPreferences.edit().putFloat("blur_radius", radius).apply()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        // A radius of 0 is not a valid blur, so it removes the effect.
        fragment.binding.imgMainBg.setRenderEffect(
            if (radius > 0f) RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP) else null
        )
    }

    fun applyOpacity(opacity: Float) {
        AppSettings.sharedPreferences.edit().putFloat("opacity_value", opacity).apply()
        fragment.binding.imgMainBg.alpha = opacity
    }
}
