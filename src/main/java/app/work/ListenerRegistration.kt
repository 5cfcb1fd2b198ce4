package app.work

/** A listener's registration with its owner; closing it (ActionRunnable kind 7) releases the key. */
class ListenerRegistration(val owner: Owner, val key: Any?, var listener: Listener?) {
    var closed: Boolean = false

    class Owner {
        val registrations = ArrayList<ListenerRegistration>()
    }

    fun interface Listener {
        fun release(key: Any?)
    }
}

/** A result set once from another thread (ActionRunnable kind 8 completes it with null). */
class PendingResult {
    @Volatile
    var value: Any? = null
    @Volatile
    var isDone: Boolean = false

    fun set(result: Any?) {
        value = result
        isDone = true
    }
}
