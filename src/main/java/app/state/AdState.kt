package app.state

/** An ad slot's state; a ready ad carries the version of the load that produced it. */
sealed class AdState {
    open val version: Int get() = 0

    object Idle : AdState()
    class Ready(override val version: Int) : AdState()
    class Error(val message: String) : AdState()
    object Final : AdState()
}
