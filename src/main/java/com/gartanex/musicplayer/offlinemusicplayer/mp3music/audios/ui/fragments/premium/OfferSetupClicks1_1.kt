/*
 * Opens the privacy policy URL from the app's string resources in a viewing app through the host
 * activity. With no host nothing happens, and any launch error is logged under "privacyPolicy".
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import logging.CrashLogger
import android.content.Intent
import android.net.Uri
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

internal class OfferSetupClicks1_1(private val fragment: OfferDialogFragment) : Function0<Unit> {

    override fun invoke() {
        (fragment.hostActivity)?.let {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it.getString(R.string.privacy_policy_url)))
                it.startActivity(browserIntent)
            } catch (e: Exception) {
                CrashLogger.logError(e, "privacyPolicy")
            }
        }
    }
}
