package com.google.firebase.concurrent

import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The equalizer's touch feedback, which the shrinker moved into this package. */
object g_2 {
    /** A short tick, as long as the fixed 100 ms vibration used before API 26. */
    @RequiresApi(26)
    @JvmStatic
    fun g(): VibrationEffect = VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE)
}
