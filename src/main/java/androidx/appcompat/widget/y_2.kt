package androidx.appcompat.widget

/**
 * The theme wallpaper row's view-binding holder (root, import button, crown, overlay, selected
 * mark, wallpaper), which the shrinker moved into this package. The adapter casts each field to
 * the view it put there.
 */
class y_2(
    val a: Any?,
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val f: Any?,
)
