package insets

import android.view.View
import android.view.ViewGroup

/**
 * The view's padding and margins as laid out, taken once (it is kept in the view's tag), so the
 * insets are added to the layout's values and not to those of an earlier pass.
 */
class InsetsState(view: View) {
    val paddings = InsetsPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    val margins = (view.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { InsetsPadding(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
        ?: InsetsPadding(0, 0, 0, 0)
}
