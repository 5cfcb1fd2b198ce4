/*
 * Wraps a function as a LiveData observer, so each changed value is passed straight to that
 * function.
 */
package app.album.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Every kind forwards to the same wrapped function.
class LiveDataObserverAdapter(
    private val kind: Int,
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hashCode both depend only on the wrapped function, so two adapters around the
     * same function count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode() = function.hashCode()
}
