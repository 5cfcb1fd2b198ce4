/*
 * Holds the two text buttons of the personalised-ads sheet; both are looked up once, when the
 * binding is built from its root view.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/** Views of the personalised-ads sheet (layout custom_dialog_personalized_ads). */
class CustomDialogPersonalizedAdsBinding(val root: View) {
    /**
     * The fields are non-null, so construction throws if the layout lacks either id.
     */
    val btnPersonalizedAd: TextView = root.findViewById(R.id.btn_personalized_ad)
    val btnNext: TextView = root.findViewById(R.id.btn_next)

    companion object {
        // Lets Java call inflate on the class. With a null parent and no attach, the root comes
        // back unattached, for the caller to place.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CustomDialogPersonalizedAdsBinding =
            CustomDialogPersonalizedAdsBinding(inflater.inflate(R.layout.custom_dialog_personalized_ads, null, false))
    }
}
