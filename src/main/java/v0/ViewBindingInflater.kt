package v0

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates a layout through the app's binding mapper, not yet attached to [parent]. */
object ViewBindingInflater {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> inflate(parent: ViewGroup?, inflater: LayoutInflater, layoutId: Int): T =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false) as T
}
