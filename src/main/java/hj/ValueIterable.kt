/*
 * Hands out an iterator chosen by kind: kind 0 wraps an ItemSequence, kind 1 an ElementSource, and
 * any other value the array inside an ArrayHolder.
 */
package hj

import app.init.lambdas.ArrayHolder
import androidx.core.view.c1_2
import jj.ItemSequence
import ri.IteratorWrapper
import si.ElementSource
import si.ElementSourceIterator

class ValueIterable(
    @JvmField val source : Any?,
    @JvmField val kind:Int,
) : Iterable<Any?> {

    override fun iterator(): Iterator<Any?> {
        // A new iterator is built on each call, and a source of the wrong type for its kind fails
        // the cast here.
        return when (kind) {
            0 ->   c1_2(source as ItemSequence?)
            1 ->   ElementSourceIterator(source as ElementSource?)
            else -> IteratorWrapper(((source as ArrayHolder).target as Array<Any?>).iterator())
        }
    }
}
