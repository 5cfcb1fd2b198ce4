package bindings

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of a section header in the theme grid. The adapter also passes two values the
 * shrinker folded into this constructor; nothing reads them.
 */
class TextItemBinding(
    val root: ConstraintLayout,
    val textView: TextView,
    @Suppress("UNUSED_PARAMETER") viewType: Int,
    @Suppress("UNUSED_PARAMETER") attached: Boolean
)
