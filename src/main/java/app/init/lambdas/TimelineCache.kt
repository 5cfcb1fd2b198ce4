/*
 * A holder whose untyped fields mean different things depending on the constructor. It can be a
 * lock with a reference count for a handler thread, a record of name, value, read-only list and
 * payload, or the child table of a navigation graph. The navigation methods treat target as the
 * owning graph and data as its id-keyed node map. They walk down into child graphs and up into
 * parents, each time passing the graph just left as exclude so that the walk never turns back into
 * it.
 */
package app.init.lambdas

import android.os.Handler
import android.os.HandlerThread
import android.util.SparseIntArray
import androidx.core.app.j_2
import androidx.core.view.c1_2
import androidx.media3.common.util.Assertions
import app.collections.CollectionUtils
import app.collections.CollectionUtils2
import app.runtime.MultiStateHolder
import collection.SparseArrayMap
import navigation.DestinationMatch
import navigation.NavDestinationEvent
import navigation.NavDestinationGroup
import sequences.SequenceUtils
import java.util.ArrayList
import java.util.Collections

class TimelineCache {

    var target: Any? = null
    var data: Any? = null
    var extra: Any? = null
    var count: Int = 0

    constructor(type: Int) {
        when (type) {
            // Type 4 uses a fresh object only as the lock for release and starts the count at 0;
            // every other type starts it at 1.
            4 -> {
                target = Any()
                data = null
                extra = null
                count = 0
            }
            else -> {
                target = arrayOfNulls<SparseIntArray>(9)
                data = ArrayList<Any?>()
                extra = j_2(this)
                count = 1
            }
        }
    }

    /**
     * type is never read; entries is wrapped read-only, or an empty list is used when it is null.
     */
    constructor(type: Int, name: String?, value: Int, entries: ArrayList<*>?, payload: ByteArray?) {
        extra = name
        count = value
        target = if (entries == null) Collections.EMPTY_LIST else Collections.unmodifiableList(entries)
        data = payload
    }

    constructor()

    fun searchCurrentTimeline(
        id: Int,
        exclude: NavDestinationEvent?,
        match: NavDestinationEvent?,
        searchChildren: Boolean
    ): NavDestinationEvent? {
        val graph: NavDestinationEvent = target as NavDestinationGroup
        val nodes = data as SparseArrayMap
        var result = nodes.get(id) as NavDestinationEvent?
        // a requested match only counts when it has the same parent
        if (match != null) {
            if (result == match && result!!.parent == match.parent) {
                return result
            }
            result = null
        } else if (result != null) {
            return result
        }
        if (searchChildren) {
            // Recurses into each child graph except exclude, passing this graph as the new
            // exclude, and stops at the first non-null result; when the iterator runs out, result
            // stays null.
            val iterator = SequenceUtils.asSequence(c1_2(nodes, 3)).iterator()
            do {
                if (!iterator.hasNext()) {
                    result = null
                    break
                }
                val child = iterator.next() as NavDestinationEvent
                result = if (child is NavDestinationGroup && child != exclude) {
                    child.nodes.searchCurrentTimeline(id, graph, match, true)
                } else {
                    null
                }
            } while (result == null)
        }
        if (result == null) {
            // fall back to the parent, unless that is where the search came from
            val parent = graph.parent
            if (parent != null && parent != exclude) {
                return graph.parent!!.nodes.searchCurrentTimeline(id, graph, match, searchChildren)
            }
            return null
        }
        return result
    }

    /**
     * count 2 gives 2048, count 3 gives 512, and any other value gives 0.
     */
    val capabilityFlags: Int
        get() {
            val value = this@TimelineCache.count
            if (value != 2) {
                if (value != 3) {
                    return 0
                }
                return 512
            }
            return 2048
        }

    fun findMediaItem(
        current: DestinationMatch?,
        request: MultiStateHolder,
        searchParent: Boolean,
        exclude: NavDestinationEvent?
    ): DestinationMatch? {
        val graph = target as NavDestinationGroup

        // Collects every child's match except exclude's, then returns the greatest of the caller's
        // current match, the best child match and, when searchParent is set, the parent's match;
        // it returns null when none exists.
        val mixer = ArrayList<DestinationMatch>()

        val iterator = graph.iterator()
        while (iterator.hasNext()) {
            val child = iterator.next() as NavDestinationEvent
            val match = if (child != exclude) child.matchRequest(request) else null
            if (match != null) {
                mixer.add(match)
            }
        }

        val bestChild = CollectionUtils2.maxOrNull(mixer) as DestinationMatch?
        val parent = graph.parent
        return CollectionUtils2.maxOrNull(
                CollectionUtils.filterNotNull(
                        arrayOf(
                                current,
                                bestChild,
                                if (parent != null && searchParent && parent != exclude) {
                                    parent.matchFromChild(request, graph)
                                } else {
                                    null
                                }
                        )
                )
        ) as DestinationMatch?
    }

    fun release() {
        synchronized(target!!) {
            // The count must be positive. The call that brings it to zero quits the handler thread
            // held in extra and drops both extra and data, all while holding the lock in target.
            Assertions.checkState(count > 0)
            if (--count == 0) {
                val thread = extra as HandlerThread?
                if (thread != null) {
                    thread.quit()
                    extra = null
                    data = null
                }
            }
        }
    }

    companion object {
        @JvmField
        var sharedThread: HandlerThread? = null

        @JvmField
        var sharedHandler: Handler? = null
    }
}
