package helper

/** A hook the current audio screen leaves on MainActivity, run when an ad step ends. */
typealias AdHelper = () -> Unit
