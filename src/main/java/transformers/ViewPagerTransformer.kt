package transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page transitions of the app's pagers. kind 0 (the audio home) fades a page out as it slides
 * away; any other kind leaves the plain slide.
 */
class ViewPagerTransformer(val kind: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (kind == 0) {
            page.alpha = if (abs(position) >= 1f) 0f else 1f - abs(position)
        }
    }
}
