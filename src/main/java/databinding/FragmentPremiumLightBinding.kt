/*
 * Keeps the light premium screen's views as fields and registers the root through the base binding
 * class. With no variables in the layout, the three overrides at the end are empty or return a
 * constant.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import base.ViewBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/** Binding of fragment_premium_light: the views PremiumLightFragment sets; the layout binds no variables. */
class FragmentPremiumLightBinding(root: View) : ViewBinding(root, 0, null) {
    /**
     * Each view is found once, in the constructor, on the given root. A view missing from the
     * layout, or of another class, fails here rather than later.
     */
    val btnBack: ImageView = root.findViewById(R.id.btn_back)
    val titleText: TextView = root.findViewById(R.id.title_text)
    val scrollView: NestedScrollView = root.findViewById(R.id.scroll_view)
    val featureRecyclerView: RecyclerView = root.findViewById(R.id.feature_recycler_view)
    val proContent: LinearLayout = root.findViewById(R.id.pro_content)
    val subscriptionRecyclerView: RecyclerView = root.findViewById(R.id.subscription_recycler_view)
    val footerText: TextView = root.findViewById(R.id.footer_text)
    val btnPurchase: TextView = root.findViewById(R.id.btn_purchase)
    val btnTermsConditions: TextView = root.findViewById(R.id.btn_terms_conditions)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    /**
     * This always returns false, because no variable can change; executeBindings would have
     * nothing to run anyway.
     */
    override fun hasPendingBindings() = false

    override fun invalidateAll() {}
}
