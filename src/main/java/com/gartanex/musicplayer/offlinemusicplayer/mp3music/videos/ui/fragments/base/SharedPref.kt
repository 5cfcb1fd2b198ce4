package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import app.prefs.AppSettings

/** The video screens' handle on the app's settings file. */
class SharedPref(val preferences: SharedPreferences)

fun Fragment.sharedPref(): SharedPref = SharedPref(AppSettings.preferences)
