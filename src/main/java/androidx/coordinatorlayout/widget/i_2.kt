package androidx.coordinatorlayout.widget

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem

/**
 * A comparator of the app's that the shrinker put under this name; [kind] 4 orders plan rows from
 * the shortest period to the longest (weekly, monthly, yearly, the yearly offer), whatever order
 * the store listed the products in.
 */
class i_2(private val kind: Int) : Comparator<PremiumItem> {
    override fun compare(a: PremiumItem, b: PremiumItem): Int = rank(a).compareTo(rank(b))

    private fun rank(item: PremiumItem): Int = PLAN_ORDER.indexOf(item.productId).let { if (it < 0) PLAN_ORDER.size else it }

    private companion object {
        val PLAN_ORDER = listOf("basic_product_weekly", "basic_product_monthly", "basic_product_yearly_new", "basic_product_yearly_offer")
    }
}
