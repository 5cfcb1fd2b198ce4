package app.sync

/**
 * A gate that opens once [count] calls have arrived (ActionRunnable kind 17 takes one per call);
 * a failure stored under [lock] tells waiters why it never opened.
 */
class CountDownGate(var count: Int) {
    val lock = Any()
    var closed: Boolean = false
    var failure: Throwable? = null

    /** Opens the gate once; later calls find it closed to further counting. */
    fun release() {
        synchronized(lock) { closed = true }
    }
}
