package databinding

import android.view.View
import android.widget.TextView
import base.ViewBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/**
 * Views of the promo splash screens (layout fragment_entrance_promo): the line that tells a paid
 * user the app is ad-free. Nothing is bound from variables, so there is nothing to execute.
 */
class FragmentEntrancePromoBinding(root: View) : ViewBinding(root, 0, null) {
    val adsFreeText: TextView = root.findViewById(R.id.ads_free_text)

    init {
        root.tag = null
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
