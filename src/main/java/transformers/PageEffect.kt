package transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * The theme preview's page look, by kind: 0 shrinks the pages beside the one shown, any other
 * kind dims them, so the chosen theme stands out while its neighbours stay in sight.
 */
class PageEffect(private val kind: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // position is 0 for the page shown and ±1 for its neighbours.
        val away = abs(position).coerceAtMost(1f)
        when (kind) {
            0 -> {
                val scale = 1f - 0.15f * away
                page.scaleX = scale
                page.scaleY = scale
            }
            else -> page.alpha = 1f - 0.5f * away
        }
    }
}
