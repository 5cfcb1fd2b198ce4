/*
 * Shared base for read-only lists. Positional add, addAll, removeAt and set always throw
 * UnsupportedOperationException. Equality, hashing and index searches rely only on iteration and
 * size. Iterators and sublists wrap this list in ReadOnlyListIterator and ReadOnlySubList.
 */
package app.collections

import androidx.core.view.c1_2

/**
 * Base for read-only lists; mutating operations throw [UnsupportedOperationException].
 */
abstract class AbstractReadOnlyList() : AbstractReadOnlyCollection(), MutableList<Any?> {
    final override fun add(index: Int, element: Any?): Unit = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    final override fun addAll(index: Int, elements: Collection<Any?>): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*> || other.size != this.size) return false
        val iterator = other.iterator()
        // Walks both lists in step. The size check above ensures iterator.next() never runs out,
        // and elements compare with ==, so a null matches only a null.
        return this.all { element -> element == iterator.next() }
    }
    final override fun hashCode(): Int {
        var hashCode = 1
        // Uses the List.hashCode formula. For [a, b] it is 31*(31*1 + a.hashCode()) +
        // b.hashCode(), with null counting as 0, so it agrees with other equal List types.
        for (element in this) hashCode = 31 * hashCode + (element?.hashCode() ?: 0)
        return hashCode
    }
    override fun indexOf(element: Any?): Int {
        var index = 0
        for (item in this) {
            if (item == element) return index
            index++
        }
        return -1
    }
    override fun iterator(): MutableIterator<Any?> = c1_2(this, 8)
    override fun lastIndexOf(element: Any?): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            // After previous(), the cursor sits just before the returned element, so nextIndex()
            // is that element's index. In a size-3 list matching only at the end, this returns 2.
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }
    override fun listIterator(): MutableListIterator<Any?> = ReadOnlyListIterator(this, 0)
    override fun listIterator(index: Int): MutableListIterator<Any?> = ReadOnlyListIterator(this, index)
    final override fun removeAt(index: Int): Any? = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    final override operator fun set(index: Int, element: Any?): Any? = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> = ReadOnlySubList(this, fromIndex, toIndex)
}
