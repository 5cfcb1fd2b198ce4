package androidx.appcompat.widget

import android.view.View

/**
 * The search screen's view-binding holder, which the shrinker moved into this package. The screen
 * casts each field to the view it put there.
 */
class v3(
    root: View,
    val a: Any?,
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val f: Any?,
    val g: Any?,
)
