package databinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/**
 * DataBindingUtil's lookup of the promo splash layout. The app's mapper lists the layouts of the
 * built generation of the onboarding; the promo splashes came from another one and bind through
 * this mapper beside it.
 */
class EntrancePromoBinderMapper : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.fragment_entrance_promo) FragmentEntrancePromoBinding(view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = if (tag == TAG) R.layout.fragment_entrance_promo else 0

    override fun convertBrIdToString(localId: Int): String? = null

    private companion object {
        const val TAG = "layout/fragment_entrance_promo_0"
    }
}
