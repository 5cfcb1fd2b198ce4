package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.appthemehelper.common.prefs.supportv7

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.preference.ListPreference

@SuppressLint("RestrictedApi")
class ATEListPreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs, -1, -1) {

    init {
        configureSummary()
    }


    private fun configureSummary() {
        @Suppress("ReplaceIsEmptyWithIfEmpty")
        if (summary == null || summary.toString().trim { it <= ' ' }.length == 0) {
            // setSummary throws while the preference is being constructed if a SummaryProvider is
            // already set, and notifies only when the summary actually changes.
            summary = "%s"
        }
    }
}
