/*
 * A growable circular queue of QueueItems in which indexes wrap by AND-ing with mask. This acts as
 * modulo only while the array length is a power of two, and growth doubles the length, so a
 * power-of-two length stays one.
 */
package app.memory;

import app.collections.CollectionUtils;
import app.queue.QueueItem;

public final class RingBuffer
{
    public Object elements;
    public int head;
    public int mask;
    public int tail;
    
    public void add(final QueueItem item) {
        final Object[] elements = (Object[])this.elements;
        final int tail = this.tail;
        elements[tail] = item;
        // For example, with length 8 and mask 7, a tail of 7 wraps to 0.
        this.tail = ((tail + 1) & this.mask);
        // buffer is full: double the capacity and unwrap the contents
        if (this.tail == this.head) {
            final int head = this.head;
            final int length = elements.length;
            // n is the count of slots from head to the end of the array; these hold the oldest
            // elements.
            final int n = length - head;
            final int length2 = elements.length;
            final int n2 = length2 << 1;
            // Doubling a length of 2^30 or more overflows to a negative number, so growth stops
            // there.
            if (n2 < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }
            final Object[] array = new Object[n2];
            CollectionUtils.copyInto(elements, 0, array, head, length2);
            CollectionUtils.copyInto((Object[])this.elements, n, array, 0, this.head);
            this.elements = array;
            this.head = 0;
            // With head at 0 and tail at the old length, the copied elements fill the first half
            // in queue order and the second half is free.
            this.tail = length2;
            this.mask = n2 - 1;
        }
    }
}
