/*
 * Keeps elements in a chain of ConcurrentRingQueue buffers and always works on the one held in
 * _cur. Each operation reads _cur through the field updater and tries that buffer. When the buffer
 * turns the operation away, it asks the buffer for grow() and tries to swing _cur to the result
 * before retrying.
 */
package app.support;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {
    private volatile Object _cur = new ConcurrentRingQueue<E>(8, false);

    public static final AtomicReferenceFieldUpdater CUR_UPDATER =
        AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    /**
     * Appends the element, moving on to the next buffer while the current one asks for it.
     */
    public final boolean addLast(E element) {
        AtomicReferenceFieldUpdater updater = CUR_UPDATER;
        while (true) {
            ConcurrentRingQueue cur = (ConcurrentRingQueue) updater.get(this);
            int result = cur.offer(element);
            // A result of 0 means the element was stored and 2 gives false. A result of 1 moves on
            // to the buffer from grow, and any other result retries with a fresh read of _cur.
            if (result == 0) return true;
            if (result != 1) {
                if (result != 2) continue;
                return false;
            }
            ConcurrentRingQueue next = cur.grow();
            // The CAS loop ends once this thread swaps or sees that another thread already
            // replaced cur; either way the outer loop reloads.
            while (!updater.compareAndSet(this, cur, next) && updater.get(this) == cur) {}
        }
    }

    /**
     * Closes the queue.
     */
    public final void close() {
        AtomicReferenceFieldUpdater updater = CUR_UPDATER;
        while (true) {
            ConcurrentRingQueue cur = (ConcurrentRingQueue) updater.get(this);
            if (cur.close()) return;
            ConcurrentRingQueue next = cur.grow();
            while (!updater.compareAndSet(this, cur, next) && updater.get(this) == cur) {}
        }
    }

    /**
     * Reads the current buffer only, so under concurrent use the count is a snapshot. The
     * difference is masked to 30 bits, so wrap-around still counts correctly: tail 2 and head
     * 0x3ffffffe give 4.
     */
    public final int size() {
        ConcurrentRingQueue cur = (ConcurrentRingQueue) CUR_UPDATER.get(this);
        long state = ConcurrentRingQueue.STATE_UPDATER.get(cur);
        // tail index sits in bits 30..59, head index in bits 0..29
        return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) ((0x3fffffffL & state) >> 0);
    }

    public final E removeFirstOrNull() {
        AtomicReferenceFieldUpdater updater = CUR_UPDATER;
        while (true) {
            ConcurrentRingQueue cur = (ConcurrentRingQueue) updater.get(this);
            Object result = cur.poll();
            if (result != ConcurrentRingQueue.removedFrozenMarker) return (E) result;
            ConcurrentRingQueue next = cur.grow();
            while (!updater.compareAndSet(this, cur, next) && updater.get(this) == cur) {}
        }
    }
}
