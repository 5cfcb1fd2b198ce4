package ads

import android.app.Activity
import android.content.Context
import com.bumptech.glide.e_2

/**
 * Shows the held interstitial over the screen's activity. Nothing shows when none is held, which
 * is always the case for premium users, for whom none is loaded.
 */
fun showInterAd(context: Context) {
    val activity = context as? Activity ?: return
    e_2.m?.show(activity)
}
