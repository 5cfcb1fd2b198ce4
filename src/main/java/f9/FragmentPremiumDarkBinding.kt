/*
 * Keeps the dark premium screen's views as fields, each found once by id on the given root, and
 * registers that root with the base binding class. Its ids differ from the light screen's
 * (tv_title, rv_features, layout_pro_active), so the two layouts can't share one binding.
 */
package f9

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import base.ViewBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/** Binding of fragment_premium_dark: the views PremiumDarkFragment sets; the layout binds no variables. */
class FragmentPremiumDarkBinding(root: View) : ViewBinding(root, 0, null) {
    /**
     * If a view is missing from fragment_premium_dark, or has another class, the lookup fails when
     * the binding is built.
     */
    val btnBack: ImageView = root.findViewById(R.id.btn_back)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val scrollView: NestedScrollView = root.findViewById(R.id.scroll_view)
    val rvFeatures: RecyclerView = root.findViewById(R.id.rv_features)
    val layoutProActive: LinearLayout = root.findViewById(R.id.layout_pro_active)
    val rvSubscriptions: RecyclerView = root.findViewById(R.id.rv_subscriptions)
    val tvFooter: TextView = root.findViewById(R.id.tv_footer)
    val btnPurchase: TextView = root.findViewById(R.id.btn_purchase)
    val btnTermsConditions: TextView = root.findViewById(R.id.btn_terms_conditions)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings() = false

    override fun invalidateAll() {}
}
