package functions

/** A deferred action; its result, if any, is for the caller that asked for it. */
fun interface ActionCallback {
    fun invoke(): Any?
}
