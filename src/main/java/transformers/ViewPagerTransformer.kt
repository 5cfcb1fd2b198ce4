package transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page transitions of the app's pagers. kind 0 (the audio home) fades a page out as it slides
 * away; kinds 1 and 2 (the dark and light intro sliders) shrink and fade the pages beside the one
 * shown, so the next slide zooms in as it arrives.
 */
class ViewPagerTransformer(val kind: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (kind == 0) {
            page.alpha = if (abs(position) >= 1f) 0f else 1f - abs(position)
        } else {
            val away = abs(position).coerceAtMost(1f)
            page.scaleX = 1f - 0.15f * away
            page.scaleY = 1f - 0.15f * away
            page.alpha = 1f - 0.5f * away
        }
    }
}
