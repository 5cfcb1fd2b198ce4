package app.binding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import databinding.FragmentPremiumLightBinding
import f9.FragmentPremiumDarkBinding
import f9.FragmentPremiumPromotionalBinding

/**
 * Binds the layouts of the dark, light and promotional purchase screens, which the app's mapper
 * does not list; DataBindingUtil asks this one for the layouts that mapper does not know.
 */
class PurchaseScreensBinderMapper : DataBinderMapper() {
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.fragment_premium_dark -> FragmentPremiumDarkBinding(view)
            R.layout.fragment_premium_light -> FragmentPremiumLightBinding(view)
            R.layout.fragment_premium_promotional -> FragmentPremiumPromotionalBinding(view)
            else -> null
        }

    /** Each of these layouts has one root, so no binding spans several views. */
    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    /** The layouts carry no binding tag. */
    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
