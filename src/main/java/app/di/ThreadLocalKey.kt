/*
 * Keys a coroutine context element by its ThreadLocal, compared by equality.
 */
package app.di

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext.Key as ContextKey

internal data class ThreadLocalKey(
    val threadLocal : ThreadLocal < * >
) : ContextKey<ThreadContextElement<*>>
