/*
 * Subclasses DialogPreference, passing 0 for both the default style attribute and the default
 * style resource.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.appthemehelper.common.prefs.supportv7

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.preference.DialogPreference

@SuppressLint("RestrictedApi")
open class ATEDialogPreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs, 0, 0)
