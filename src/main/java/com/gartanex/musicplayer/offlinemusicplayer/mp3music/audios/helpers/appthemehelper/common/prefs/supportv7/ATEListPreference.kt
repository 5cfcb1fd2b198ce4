package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.appthemehelper.common.prefs.supportv7

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.preference.ListPreference

@SuppressLint("RestrictedApi")
class ATEListPreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs, -1, -1) {

    init {
        configureSummary()
    }


    private fun configureSummary() {
        @Suppress("ReplaceIsEmptyWithIfEmpty")
        if (a() == null || a().toString().trim { it <= ' ' }.length == 0) {
            if (l != null) {
                // Runs from init, so this throws while the preference is being constructed.
                throw IllegalStateException("Preference already has a SummaryProvider set.")
            }
            if (!TextUtils.equals(d, "%s")) {
                d = "%s"
                // c() is called only when d actually changes.
                c()
            }
            p = "%s"
        }
    }
}
