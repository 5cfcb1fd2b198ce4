package app.di

import coroutinecontext.ContextKey

/**
 * Data class, so keys wrapping the same ThreadLocal compare equal.
 */
internal data class ThreadLocalKey(
    val threadLocal : ThreadLocal < * >
) : ContextKey<ThreadStateElement>
