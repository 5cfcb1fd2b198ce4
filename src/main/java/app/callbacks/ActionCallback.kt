package app.callbacks

/**
 * A no-argument action: click helpers take a plain Kotlin lambda here, and the merged listener
 * classes pass themselves as one. What it returns is ignored, so actions that also serve as lazy
 * initialisers fit.
 */
typealias ActionCallback = () -> Any?
