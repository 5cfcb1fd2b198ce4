package androidx.datastore.core

/**
 * The data store's single-process store, as the shrinker merged its refresh into the purchase
 * collector: [h] holds the cached state, and [e] reads the stored data again.
 */
interface d_2 {
    val h: StateCache
    fun e(force: Boolean)

    interface StateCache {
        fun f(): Any?
    }
}
