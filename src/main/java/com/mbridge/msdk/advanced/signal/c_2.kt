package com.mbridge.msdk.advanced.signal

import android.util.Log

/** The app's debug log of one number under a label; the shrinker parked it in this package. */
object c_2 {
    @JvmStatic
    fun D(value: Int, label: String, tag: String) {
        Log.d(tag, label + value)
    }
}
