package insets

/**
 * The window-inset types (WindowInsetsCompat.Type masks) each side of a view answers to; 0 leaves
 * that side alone.
 */
class InsetsValues {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0

    /** The sides without the types whose insets are [deferredTypes] (still animating). */
    fun resolve(deferredTypes: Int): InsetsValues {
        val resolved = InsetsValues()
        resolved.left = left and deferredTypes.inv()
        resolved.top = top and deferredTypes.inv()
        resolved.right = right and deferredTypes.inv()
        resolved.bottom = bottom and deferredTypes.inv()
        return resolved
    }
}
