package app.callbacks

/**
 * A no-argument action: click helpers take a plain Kotlin lambda here, and the merged listener
 * classes pass themselves as one.
 */
typealias ActionCallback = () -> Unit
