/*
 * Keeps HeapNode objects in an array-backed binary min-heap ordered by their compareTo, and each
 * node records its owning heap and current slot. add appends a node and sifts it up. removeAt
 * moves the last node into the gap and sifts it up or down, and swap keeps every node's index
 * equal to its slot. The element count is a volatile field read and written through SIZE_UPDATER,
 * and items is allocated on the first add.
 */
package app.di

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import tasks.Heap
import tasks.HeapNode

open class BinaryHeap {
    companion object {
        @JvmField
        val SIZE_UPDATER: AtomicIntegerFieldUpdater<BinaryHeap> =
            AtomicIntegerFieldUpdater.newUpdater(BinaryHeap::class.java, "_size\$volatile")
    }

    var items: Array<HeapNode?>? = null

    @Volatile
    private var `_size$volatile` = 0

    fun add(node: HeapNode) {
        // Throws ClassCastException unless this instance is a Heap subclass.
        val dpated: Heap? = (this as Heap)
        node.heap =dpated


        var items = this.items
        if (items == null) {
            items = arrayOfNulls<HeapNode>(4)
            this.items = items
        } else if (SIZE_UPDATER[this] >= items.size) {
            items = items.copyOf(SIZE_UPDATER[this] * 2)
            this.items = items
        }

        // Stores the node at the old size and then increments the size, so its index is the new
        // size minus one.
        items[SIZE_UPDATER[this].also {
            SIZE_UPDATER[this] = it + 1
        }] = node
        node.index = SIZE_UPDATER[this] - 1
        siftUp(node.index)
    }

    fun removeAt(index: Int): HeapNode {
        var i = index
        val items: Array<HeapNode?> = this.items!!

        // Removing index 1 of five nodes: the size drops to 4, the node at 4 moves to 1 and
        // re-sifts, and the removed node is taken from slot 4 with index -1.
        SIZE_UPDATER[this] -= 1
        if (i < SIZE_UPDATER[this]) {
            swap(i, SIZE_UPDATER[this])

            val parentIndex = (i - 1) / 2
            if (i > 0 && items[i]!! < items[parentIndex]!!) {
                // sift up
                swap(i, parentIndex)
                siftUp(parentIndex)
            } else {
                // or sift down
                while (i * 2 + 1 < SIZE_UPDATER[this]) {
                    var nextIndex = i * 2 + 1
                    if (i * 2 + 2 < SIZE_UPDATER[this] && items[i * 2 + 2]!! < items[i * 2 + 1]!!) nextIndex = i * 2 + 2
                    if (items[i]!! <= items[nextIndex]!!) break

                    swap(i, nextIndex)
                    i = nextIndex
                }
            }
        }
        val toReturn = items[SIZE_UPDATER[this]]!!
        toReturn.heap = null
        toReturn.index = -1
        items[SIZE_UPDATER[this]] = null
        return toReturn
    }

    fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val items: Array<HeapNode?> = this.items!!

            val parentIndex = (i - 1) / 2
            if (items[parentIndex]!! <= items[i]!!) break
            swap(i, parentIndex)
            i = parentIndex
        }
    }

    fun swap(i: Int, j: Int) {
        val items: Array<HeapNode?> = this.items!!
        val tmp = items[j]!!
        val other = items[i]!!
        items[i] = tmp
        items[j] = other
        tmp.index = i
        other.index = j
    }
}
