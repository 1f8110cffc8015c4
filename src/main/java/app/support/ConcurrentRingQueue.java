/*
 * Implements a bounded lock-free array queue where one long holds the head index, the tail index
 * and the frozen and closed flags, each change to it made by compare-and-set. offer reserves a
 * slot by moving the tail and then stores the element, and poll takes from the head. grow freezes
 * the queue and copies the live range into a queue of double capacity linked through _next. After
 * that, offer on the old queue returns 1 and poll returns REMOVE_FROZEN, and the copy holds the
 * live elements.
 */
package app.support;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ConcurrentRingQueue<E> {
    private volatile Object _next = null;
    public final boolean isSingleProducer;
    private volatile long _state = 0; // bits: F_FROZEN, F_CLOSED, 30 bits head, 30 bits tail
    public final int capacity;
    /**
     * index & mask maps the ever-growing head and tail counters onto slots; capacity 8 gives mask
     * 7, so index 10 maps to slot 2.
     */
    public final int mask;
    public final AtomicReferenceArray array;
    public static final AtomicReferenceFieldUpdater _next$FU = AtomicReferenceFieldUpdater.newUpdater(ConcurrentRingQueue.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater _state$FU = AtomicLongFieldUpdater.newUpdater(ConcurrentRingQueue.class, "_state");
    /**
     * Returned by poll instead of an element once the queue is frozen.
     */
    public static final NamedMarker REMOVE_FROZEN = new NamedMarker("REMOVE_FROZEN", 2);

    public ConcurrentRingQueue(int capacity, boolean isSingleProducer) {
        this.capacity = capacity;
        this.isSingleProducer = isSingleProducer;
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray(capacity);
        // Head and tail take 30 bits each, so the mask must fit in 30 bits, and capacity must be a
        // power of two for masking to wrap; 8 passes, while 12 fails since 12 & 11 is 8.
        if (!(mask <= 1073741823)) {
            String str3 = "Check failed.".toString();
            throw new IllegalStateException(str3);
        } else if (!((capacity & mask) == 0)) {
            String str4 = "Check failed.".toString();
            throw new IllegalStateException(str4);
        }
    }

    // Returns 0 when added, 1 when full or frozen, 2 when closed.
    public final int offer(E element) {
        while (true) {
            long state = _state$FU.get(this);
            // Bit 60 is the frozen flag and bit 61 the closed flag; closed wins when both are set.
            if ((state & 3458764513820540928L) != 0) {
                return (2305843009213693952L & state) != 0 ? 2 : 1;
            }
            int head = (int) ((state & 1073741823) >> 0);
            int tail = (int) ((state & 1152921503533105152L) >> 30);
            // Full is two short of capacity: with capacity 8 and head 0, tail 6 gives (6 + 2) & 7
            // == 0, so at most 6 elements are held.
            if ((((tail + 2) & mask) == (head & mask))) {
                return 1;
            }
            // A non-null slot at the tail was already passed by the head but not yet cleared by
            // poll; small or more than half full queues report full, larger ones spin and reread
            // the state.
            if ((isSingleProducer == false) && array.get(tail & mask) != null) {
                if (capacity < 1024 || ((tail - head) & 1073741823) > (capacity >> 1)) {
                    return 1;
                }
            } else if (_state$FU.compareAndSet(this, state, ((state & (-1152921503533105153L)) | ((long) ((tail + 1) & 1073741823) << 30)))) {
                array.set(tail & mask, element);
                ConcurrentRingQueue<E> cur = this;
                // a concurrent freeze may have copied the slot before the element was stored
                while ((_state$FU.get(cur) & 1152921504606846976L) != 0) {
                    cur = cur.grow();
                    Object slot = cur.array.get(tail & cur.mask);
                    // grow copies an unfilled reserved slot as a Slot with its index; the element
                    // is written into the copy only while that placeholder is still there,
                    // following further copies while each is frozen too.
                    if ((slot instanceof Slot) && ((Slot) slot).index == tail) {
                        cur.array.set(tail & cur.mask, element);
                    } else {
                        cur = null;
                    }
                    if (cur == null) {
                        break;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * Freezes this queue, then builds or returns its one successor; _next is only ever set from
     * null, so every caller gets the same copy.
     */
    public final ConcurrentRingQueue<E> grow() {
        long state;
        while (true) {
            long state2 = _state$FU.get(this);
            if ((state2 & 1152921504606846976L) != 0) {
                state = state2;
                break;
            } else if (_state$FU.compareAndSet(this, state2, (state2 | 1152921504606846976L))) {
                state = state2 | 1152921504606846976L;
                break;
            }
        }
        while (true) {
            ConcurrentRingQueue<E> next = (ConcurrentRingQueue<E>) _next$FU.get(this);
            if (next != null) {
                return next;
            }
            ConcurrentRingQueue<E> newQueue = new ConcurrentRingQueue<>(2 * this.capacity, this.isSingleProducer);
            // The frozen state no longer changes, so head and tail are stable while copying.
            int head = (int) ((state & 1073741823) >> 0);
            int tail = (int) ((state & 1152921503533105152L) >> 30);
            int i = head;
            // Indices keep their absolute value: with capacity 8, head 6 and tail 10, old slots 6,
            // 7, 0, 1 land in slots 6 to 9 of the 16-slot copy.
            while (((i & this.mask) == (tail & this.mask)) == false) {
                Object obj = this.array.get(i & this.mask);
                if (obj == null) {
                    obj = new Slot(i);
                }
                newQueue.array.set(i & newQueue.mask, obj);
                i++;
            }
            // The copy keeps head, tail and the closed flag but starts unfrozen.
            _state$FU.set(newQueue, state & (-1152921504606846977L));
            // retry until a copy is installed, ours or another thread's
            while (!_next$FU.compareAndSet(this, null, newQueue) && _next$FU.get(this) == null) {
            }
        }
    }

    /**
     * Returns the head element, null when empty or the head is not filled yet, or REMOVE_FROZEN
     * once frozen.
     */
    public final Object poll() {
        while (true) {
            long state = _state$FU.get(this);
            if ((state & 1152921504606846976L) != 0) {
                return REMOVE_FROZEN;
            }
            int head = (int) ((state & 1073741823) >> 0);
            int tail = (int) ((state & 1152921503533105152L) >> 30);
            if ((head & mask) == (tail & mask)) {
                return null;
            }
            Object element = array.get(head & mask);
            // A null head is a reservation still being filled; with isSingleProducer false poll
            // spins until it appears, otherwise it reports empty.
            if (element == null) {
                if (isSingleProducer) {
                    return null;
                }
            } else if (element instanceof Slot) {
                return null;
            } else {
                // Only the head bits change; tail and flags are kept.
                long newState = (state & (-1073741824)) | (((head + 1) & 1073741823) << 0);
                if (_state$FU.compareAndSet(this, state, newState)) {
                    // The slot is cleared only after the head moves, which is what offer's
                    // non-null tail check observes.
                    array.set(head & mask, null);
                    return element;
                } else if (isSingleProducer) {
                    // the queue may have been frozen and copied meanwhile; move the head on the newest copy
                    ConcurrentRingQueue<E> cur = this;
                    while (true) {
                        long state2 = _state$FU.get(cur);
                        int head2 = (int) ((state2 & 1073741823) >> 0);
                        if ((state2 & 1152921504606846976L) != 0) {
                            cur = cur.grow();
                        } else if (_state$FU.compareAndSet(cur, state2, ((state2 & (-1073741824)) | (newState & 1073741823)))) {
                            cur.array.set(head2 & cur.mask, null);
                            return element;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the closed flag; returns true if it was already closed and false if the queue is
     * frozen.
     */
    public final boolean close() {
        while (true) {
            long state = _state$FU.get(this);
            if ((state & 2305843009213693952L) != 0) {
                return true;
            }
            if ((1152921504606846976L & state) != 0) {
                return false;
            }
            if (_state$FU.compareAndSet(this, state, state | 2305843009213693952L)) {
                return true;
            }
        }
    }

    /**
     * Placeholder grow writes for a reserved but empty index, keeping the index so offer can match
     * it.
     */
    public static final class Slot {
        public final int index;

        public Slot(int index) {
            this.index = index;
        }
    }
}
