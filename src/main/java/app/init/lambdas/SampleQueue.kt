/*
 * One class that serves three unrelated roles, chosen by constructor, and casts its untyped fields
 * to whatever that role stored. As a proxy list it holds the proxies and a next index. As a
 * reordering queue it copies written samples into recycled buffers, holds them in a priority queue
 * and passes them to the ProgressListener owner once more than the limit are waiting. The
 * navigation form only sets up an empty list and map. A method meant for one role fails on its
 * casts in another.
 */
package app.init.lambdas

import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import app.handlers.AdFlowAction
import http.RequestCall
import http.RequestUrl
import http.ServerAddress
import httputil.HttpUtils
import media.ProgressListener
import media.SampleHolder
import navigation.NavDestinationEvent
import java.net.Proxy
import java.net.URI
import java.util.AbstractCollection
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.PriorityQueue

class SampleQueue {

    val owner: Any
    var store: Any? = null
    var pool: Any? = null
    var current: Any? = null
    val entries: AbstractCollection<*>
    var index: Int = 0

    // Proxy selection for an address: pool holds the proxies, index the next one to try.
    constructor(address: ServerAddress, routeDatabase: AdFlowAction, call: RequestCall) {
        this.owner = address
        store = routeDatabase
        pool = emptyList<Any?>()
        current = pool
        entries = ArrayList<Any?>()
        val url: RequestUrl = address.url
        val uri: URI = url.toUri()
        val proxies: List<*>
        // A URI without a host, or a selector that returns null or an empty list, yields a single
        // NO_PROXY entry.
        if (uri.host == null) {
            proxies = HttpUtils.immutableListOf(Proxy.NO_PROXY)
        } else {
            val list: List<Proxy>? = address.proxySelector.select(uri)
            proxies = if (list != null && !list.isEmpty()) {
                HttpUtils.toImmutableList(list)
            } else {
                HttpUtils.immutableListOf(Proxy.NO_PROXY)
            }
        }
        pool = proxies
        index = 0
    }

    // Reordering queue: store holds spare buffers, pool spare holders, entries the pending samples.
    constructor(output: ProgressListener) {
        this.owner = output
        store = ArrayDeque<ParsableByteArray>()
        pool = ArrayDeque<SampleHolder>()
        entries = PriorityQueue<SampleHolder>()
        // -1 means no limit, so every write is queued until setLimit sets one.
        index = -1
    }

    constructor(destination: NavDestinationEvent) {
        this.owner = destination
        entries = ArrayList<Any?>()
        current = LinkedHashMap<Any?, Any?>()
    }

    fun hasPendingData(): Boolean {
        // Proxy role only: there is more data while index is below the proxy count, or while
        // entries is non-empty.
        return index < (pool as List<*>).size
                || !(entries as ArrayList<*>).isEmpty()
    }

    fun setLimit(newLimit: Int) {
        // The limit cannot go back to -1 through here, and lowering it trims the queue at once.
        Assertions.checkState(newLimit >= 0)
        this.index = newLimit
        trimTo(newLimit)
    }

    fun write(timeUs: Long, buffer: ParsableByteArray) {
        val holders = pool as ArrayDeque<SampleHolder>
        val queue = entries as PriorityQueue<SampleHolder>
        val offset: Int = this.index
        // A limit of 0 passes the sample straight to the owner. Otherwise the sample is queued
        // when there is no limit, when fewer than the limit are waiting, or when its time is not
        // before the head's; in every other case it is emitted directly. Example with limit 2 and
        // two holders queued: a sample earlier than the head goes straight out, while a later one
        // is queued and trimTo(2) then emits the head.
        if (offset != 0 && (offset == -1 || queue.size < this.index || timeUs >= Util.castNonNull(queue.peek()).timeUs)) {
            val buffers = store as ArrayDeque<ParsableByteArray>
            val copy: ParsableByteArray = if (buffers.isEmpty()) {
                ParsableByteArray()
            } else {
                buffers.pop()
            }
            copy.reset(buffer.bytesLeft())
            // Copies the unread bytes from the source's position; the source buffer's own position
            // is not advanced.
            System.arraycopy(buffer.data, buffer.position, copy.data, 0, copy.bytesLeft())
            val last = this.current as SampleHolder?
            if (last != null && timeUs == last.timeUs) {
                last.buffers.add(copy)
                return
            }
            val res: SampleHolder = if (holders.isEmpty()) {
                SampleHolder()
            } else {
                holders.pop()
            }
            val items = res.buffers
            Assertions.checkArgument(timeUs != -9223372036854775807L) // C.TIME_UNSET
            Assertions.checkState(items.isEmpty())
            res.timeUs = timeUs
            items.add(copy)
            queue.add(res)
            this.current = res
            val i = this.index
            if (i != -1) {
                trimTo(i)
            }
            return
        }
        (owner as ProgressListener).onSample(timeUs, buffer)
    }

    fun trimTo(size: Int) {
        val queue = entries as PriorityQueue<SampleHolder>
        while (queue.size > size) {
            val ins: SampleHolder = Util.castNonNull(queue.poll())
            val items = ins.buffers
            var i = 0
            while (i < items.size) {
                val item = items[i]
                (owner as ProgressListener).onSample(ins.timeUs, item)
                (store as ArrayDeque<ParsableByteArray>).push(item)
                i++
            }
            items.clear()
            val last = this.current as SampleHolder?
            if (last != null && last.timeUs == ins.timeUs) {
                this.current = null
            }
            (pool as ArrayDeque<SampleHolder>).push(ins)
        }
    }
}
