/*
 * Sets the text gravity once, when the view is inflated from XML, based on the stored language
 * name. A later language change affects only views inflated after it.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.prefs.AppSettings

class LanguageAwareTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        // Arabic, Urdu and Persian text is aligned to the end
        gravity = when (AppSettings.getLanguageName()) {
            "ar", "ur", "fa" -> Gravity.END

            else -> Gravity.START

        }
    }

}
