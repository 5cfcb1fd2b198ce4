/*
 * Shows the offer countdown. Each non-null millisecond value is written to the timer as minutes
 * and seconds in the fragment's typeface. Nothing is shown while the host activity is missing or
 * finishing.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import android.util.Log
import analytics.AnalyticsLogger
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

internal class OfferInitObserver3(private val fragment: OfferDialogFragment) : Function1<Long?, Unit> {

    override fun invoke(millis: Long?) {
        millis?.let {
            val activity = (fragment.hostActivity as MainActivity?)
            if (activity == null || activity.isFinishing) {
            } else if (millis != 0L && !AnalyticsLogger.isOfferExpired) {
                fragment.binding.timerText.typeface = fragment.typeface

                // For example, 125000 ms is 125 s, giving "02:05". Minutes are not wrapped into
                // hours, so 3600000 ms shows "60:00".
                fragment.binding.timerText.text = String.format(
                    ("%02d:%02d"),
                    (millis / 1000 / 60),
                    ((millis / 1000) % 60)
                )
                Log.d(
                    "offerTime",
                    "initObserver: Offer Timer = ${
                        String.format(
                            ("%02d:%02d"),
                            (millis / 1000 / 60),
                            ((millis / 1000) % 60)
                        )
                    }"
                )
            } else {
                Log.d("offerTime", "initObserver: Millis Finish 0L")
            }
        }
    }
}
