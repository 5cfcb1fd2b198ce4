package functions

/** A callback handed one value, such as the prepared-or-failed flag of a player. */
fun interface ValueCallback {
    fun invoke(value: Any?): Any?
}
