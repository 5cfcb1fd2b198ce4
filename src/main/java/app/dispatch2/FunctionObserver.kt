/*
 * Adapts a function-typed callback to a LiveData Observer. The same kind number drives every
 * member: onChanged, equals, getFunctionDelegate and hashCode each cast callback to the type that
 * kind selects. Equality and hashing rest on the wrapped function, not on the wrapper. A second
 * wrapper built around the same callback therefore matches an earlier one wherever observers are
 * compared by equality. A callback whose real type differs from what its kind expects throws
 * ClassCastException on first use.
 */
package app.dispatch2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.callbacks.ValueCallback
import app.di.modules.ActionDispatcher
import app.media.DispatchingLambda
import app.premium.ui.PremiumDialogCallback
import theme.ThemeFragmentListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments.SongSelectionHandler

// The shrinker merged one more kind in here (17, a lifecycle-library lambda) whose function class
// is not in the tree and which no observer is built with; it is not built.
/** Observer that forwards to a function; [kind] selects the concrete function type of [callback]. */
class FunctionObserver(
    val kind: Int,
    val callback: Function1<Any?, Any?>,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Kinds 0–2 and 4–9 share one type, as do 10, 14 and 15, and any kind outside 0–16 is treated
     * like 11.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0,1,2,4,5,6,7,8,9 -> (callback as SwitchLambda).invoke(value)
            3 -> (callback as ValueCallback).invoke(value)
            10,14,15 -> (callback as ActionDispatcher).invoke(value)
            11 -> (callback as DispatchingLambda).invoke(value)
            12 -> (callback as PremiumDialogCallback).invoke(value)
            13 -> (callback as SongSelectionHandler).invoke(value)
            16 -> (callback as ThemeFragmentListener).invoke(value)
            else -> (callback as DispatchingLambda).invoke(value)
        }

    }

    override fun equals(other: Any?): Boolean {
        val functionAdapter = other is FunctionAdapter
        // Null or anything that is not both a FunctionAdapter and an Observer is unequal, whatever
        // the callback.
        if (!functionAdapter || other !is Observer<*>) return false
        // The other observer's kind is never read, so two kind-3 wrappers around one ValueCallback
        // instance are equal even though they are distinct objects.
        return when (kind) {
            0,1,2,4,5,6,7,8,9 -> (callback as SwitchLambda).equals(
                    (other as FunctionAdapter).getFunctionDelegate())
            3 -> (callback as ValueCallback).equals(
                (other as FunctionAdapter).getFunctionDelegate())
            10,14,15 -> (callback as ActionDispatcher).equals(
                (other as FunctionAdapter).getFunctionDelegate())
            11 -> (callback as DispatchingLambda).equals(
                (other as FunctionAdapter).getFunctionDelegate())
            12 -> (callback as PremiumDialogCallback).equals(
                (other as FunctionAdapter).getFunctionDelegate())
            13 -> (callback as SongSelectionHandler).equals(
                (other as FunctionAdapter).getFunctionDelegate())
            16 -> (callback as ThemeFragmentListener).equals(
                (other as FunctionAdapter).getFunctionDelegate())
            else -> (callback as DispatchingLambda).equals(
                (other as FunctionAdapter).getFunctionDelegate())
        }
    }

    /**
     * Returns callback itself; the cast only checks that it has the type the kind expects.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0,1,2,4,5,6,7,8,9 -> callback as SwitchLambda
        3 -> callback as ValueCallback
        10,14,15 -> callback as ActionDispatcher
        11 -> callback as DispatchingLambda
        12 -> callback as PremiumDialogCallback
        13 -> callback as SongSelectionHandler
        16 -> callback as ThemeFragmentListener
        else -> callback as DispatchingLambda
    }

    /**
     * The hash comes from the callback alone, so wrappers that equals treats as the same function
     * hash alike.
     */
    override fun hashCode(): Int = when (kind) {
        0,1,2,4,5,6,7,8,9 -> (callback as SwitchLambda).hashCode()
        3 -> (callback as ValueCallback).hashCode()
        10,14,15 -> (callback as ActionDispatcher).hashCode()
        11 -> (callback as DispatchingLambda).hashCode()
        12 -> (callback as PremiumDialogCallback).hashCode()
        13 -> (callback as SongSelectionHandler).hashCode()
        16 -> (callback as ThemeFragmentListener).hashCode()
        else -> (callback as DispatchingLambda).hashCode()
    }

}
