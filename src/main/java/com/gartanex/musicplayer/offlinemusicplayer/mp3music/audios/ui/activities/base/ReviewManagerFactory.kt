/*
 * Creates a b_2 wrapping a new ReviewClient each time it is invoked, building the client on the
 * application context when one is available and on the activity otherwise.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.base

import android.content.Context
import com.google.android.play.core.review.b_2
import playreview.ReviewClient

internal class ReviewManagerFactory(slidingmusicpanelactivity: SlidingMusicPanelActivity) : Function0<b_2> {
    private val activity: SlidingMusicPanelActivity = slidingmusicpanelactivity

    override fun invoke(): b_2 {
        // Prefer the application context, falling back to the activity itself
        val applicationContext: Context? = activity.applicationContext
        val context: Context = applicationContext ?: activity
        // Nothing is cached here, so every call yields a separate client and wrapper.
        return b_2(ReviewClient(context))
    }
}
