package app.pool

/** Makes a new instance each time a pool is empty. */
interface InstanceFactory {
    fun create(): Any
}
