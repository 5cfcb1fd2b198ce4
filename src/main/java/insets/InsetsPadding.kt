package insets

/** Four side values of a view (its padding or its margins) in pixels. */
data class InsetsPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
