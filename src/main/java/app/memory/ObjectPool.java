/*
 * Holds recycled PoolEntry objects in a deque for reuse; recycle clears an entry before queueing
 * it.
 */
package app.memory;

import app.chars.CharTable;
import app.entries.PoolEntry;

import java.util.ArrayDeque;

public final class ObjectPool
{
    public final ArrayDeque pool;
    
    /**
     * Kind 1 creates the deque with a capacity hint of 0, and any other kind uses the default
     * capacity.
     */
    public ObjectPool(final int kind) {
        switch (kind) {
            case 1: {
                // reads the shared char table before creating an empty queue
                final char[] chars = CharTable.CHARS;
                this.pool = new ArrayDeque(0);
                return;
            }
            default:
                this.pool = new ArrayDeque();
                return;
        }
    }
    
    /**
     * Synchronized because ArrayDeque is not thread-safe; clearing data and state first stops
     * pooled entries from keeping old objects reachable.
     */
    public final synchronized void recycle(final PoolEntry entry) {
        entry.data = null;
        entry.state = null;
        this.pool.offer(entry);
    }
}
