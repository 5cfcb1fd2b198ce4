/*
 * Linear smooth scroller timed at 5000 ms per inch of screen, so at 400 dpi each pixel takes 12.5
 * ms.
 */
package app.playback

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class FastSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
  override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
    return 5000f / displayMetrics.densityDpi
  }
}
