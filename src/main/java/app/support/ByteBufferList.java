/*
 * Holds a queue of heap ByteBuffers read as one byte stream, with totalBytes counting the readable
 * bytes, and shares a static pool of spare buffers, ordered by size, across all instances. Appends
 * and prepends first try to copy into spare room in the neighbouring buffer before queueing a new
 * one, and buffers that become empty go to recycle. peekBuffer merges the front buffers when a
 * caller needs more contiguous bytes than the head holds, and readTo moves whole buffers, or a
 * split copy, into another list. The pool is guarded by poolLock and is not used on the Android
 * main thread.
 */
package app.support;

import android.annotation.TargetApi;
import android.os.Looper;

import com.koushikdutta.async.util.ArrayDeque;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Comparator;
import java.util.PriorityQueue;

@TargetApi(9)
public final class ByteBufferList {
	/**
	 * Orders buffers by capacity, smallest first, so the pool's head is always its smallest
	 * buffer.
	 */
	public static final class ByteBufferSizeComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            Buffer byteBuffer = (ByteBuffer) obj;
            Buffer byteBuffer2 = (ByteBuffer) obj2;
            if (byteBuffer.capacity() == byteBuffer2.capacity()) {
                return 0;
            }
            return byteBuffer.capacity() > byteBuffer2.capacity() ? 1 : -1;
        }
    }

    /**
     * Shared by all instances and changed only while poolLock is held.
     */
    public static PriorityQueue<ByteBuffer> bufferPool = new PriorityQueue(8, new ByteBufferSizeComparator());
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocate(0);
    /**
     * At least the capacity of every pooled buffer, which lets obtain skip the pool for larger
     * requests; it is reset to zero only when the pool empties.
     */
    public static int largestPooled = 0;
    /**
     * Buffers above this capacity, 256 KiB, are never pooled.
     */
    public static int maxBufferSize = 262144;
    /**
     * Budget for the total capacity held in the pool, 1 MiB; recycle refuses new buffers while
     * pooledBytes is above it, so one add can push the total past it.
     */
    public static int maxPoolBytes = 1048576;
    /**
     * Sum of the capacities of the buffers now in the pool.
     */
    public static int pooledBytes = 0;
    public static final Object poolLock = new Object();
    public ArrayDeque<ByteBuffer> buffers = new ArrayDeque();
    public ByteOrder order = ByteOrder.BIG_ENDIAN;
    /**
     * Readable bytes across all queued buffers; the add methods only add to it while it is not
     * negative.
     */
    public int totalBytes = 0;

    /**
     * Returns a buffer whose capacity is at least i: off the main thread it tries the pool first,
     * and otherwise it allocates.
     */
    public static ByteBuffer obtain(int i) {
        PriorityQueue priorityQueue = null;
        // Skips the pool when no pooled buffer can be large enough.
        if (i <= largestPooled) {
            Looper mainLooper = Looper.getMainLooper();
            // A null main looper counts as being off the main thread, so the pool is used.
            if (mainLooper == null || Thread.currentThread() != mainLooper.getThread()) {
                priorityQueue = bufferPool;
            }
            if (priorityQueue != null) {
                synchronized (poolLock) {
                    while (priorityQueue.size() > 0) {
                        ByteBuffer byteBuffer = (ByteBuffer) priorityQueue.remove();
                        // When the pool empties, largestPooled is reset so that later requests go
                        // straight to allocation.
                        if (priorityQueue.size() == 0) {
                            largestPooled = 0;
                        }
                        pooledBytes -= byteBuffer.capacity();
                        // Smaller buffers popped on the way are dropped from the pool, not put
                        // back; e.g. with pooled capacities 8192 and 16384 and i = 10000, the 8192
                        // buffer is discarded and the 16384 one is returned.
                        if (byteBuffer.capacity() >= i) {
                            return byteBuffer;
                        }
                    }
                }
            }
        }
        // Fresh buffers hold at least 8192 bytes, e.g. a request for 100 bytes gets 8192, which is
        // also the smallest capacity recycle accepts.
        return ByteBuffer.allocate(Math.max(8192, i));
    }

    /**
     * Puts a buffer into the shared pool when it qualifies and otherwise just drops it; null is
     * ignored.
     */
    public static void recycle(ByteBuffer byteBuffer) {
        // Only heap buffers whose backing array starts at offset 0 and matches the capacity are
        // pooled, so callers of obtain can write through array() from index 0.
        if (byteBuffer != null && !byteBuffer.isDirect() && byteBuffer.arrayOffset() == 0 && byteBuffer.array().length == byteBuffer.capacity()) {
            PriorityQueue priorityQueue;
            // Capacity must lie between 8192 and maxBufferSize, both inclusive.
            if (byteBuffer.capacity() >= 8192) {
                if (byteBuffer.capacity() <= maxBufferSize) {
                    Looper mainLooper = Looper.getMainLooper();
                    // Buffers are never pooled from the main thread.
                    if (mainLooper == null || Thread.currentThread() != mainLooper.getThread()) {
                        priorityQueue = bufferPool;
                        if (priorityQueue != null) {
                            synchronized (poolLock) {
                                // While the pool is over budget, evicts pooled buffers smaller
                                // than the incoming one, smallest first.
                                while (pooledBytes > maxPoolBytes && priorityQueue.size() > 0 && ((ByteBuffer) priorityQueue.peek()).capacity() < byteBuffer.capacity()) {
                                    pooledBytes -= ((ByteBuffer) priorityQueue.remove()).capacity();
                                }
                                // If it is still over budget, the incoming buffer is dropped
                                // instead.
                                if (pooledBytes > maxPoolBytes) {
                                    return;
                                }
                                ((Buffer) byteBuffer).position(0);
                                ((Buffer) byteBuffer).limit(byteBuffer.capacity());
                                // Position and limit were reset just above, so the next obtain
                                // hands out a fully writable buffer.
                                pooledBytes += byteBuffer.capacity();
                                priorityQueue.add(byteBuffer);
                                largestPooled = Math.max(largestPooled, byteBuffer.capacity());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Prepends the readable bytes of byteBuffer; an empty buffer is recycled at once.
     */
    public final void addFirst(ByteBuffer byteBuffer) {
        if (byteBuffer.remaining() > 0) {
            if (this.totalBytes >= 0) {
                this.totalBytes += byteBuffer.remaining();
            }
            if (this.buffers.size() > 0) {
                ByteBuffer byteBuffer2 = this.buffers.getFirst();
                // If the head has at least that many already-read bytes before its position, the
                // new bytes are written there and the position moved back; e.g. head position 10
                // and 4 new bytes write bytes 6 to 9 and leave the position at 6.
                if (byteBuffer2.position() >= byteBuffer.remaining()) {
                    ((Buffer) byteBuffer2).position(byteBuffer2.position() - byteBuffer.remaining());
                    ((Buffer) byteBuffer2).mark();
                    byteBuffer2.put(byteBuffer);
                    ((Buffer) byteBuffer2).reset();
                    // The bytes now live in the head buffer, so the source goes to the pool.
                    recycle(byteBuffer);
                    return;
                }
            }
            this.buffers.addFirst(byteBuffer);
            return;
        }
        recycle(byteBuffer);
    }

    /**
     * Appends the readable bytes of byteBuffer; an empty buffer is recycled at once.
     */
    public final void addLast(ByteBuffer byteBuffer) {
        if (byteBuffer.remaining() > 0) {
            if (this.totalBytes >= 0) {
                this.totalBytes += byteBuffer.remaining();
            }
            if (this.buffers.size() > 0) {
                ByteBuffer byteBuffer2 = this.buffers.getLast();
                // When the tail has room between its limit and capacity, the bytes go there and
                // the limit is extended, while mark and reset keep its read position; e.g. limit
                // 100, capacity 8192 and 50 new bytes give limit 150.
                if (byteBuffer2.capacity() - byteBuffer2.limit() >= byteBuffer.remaining()) {
                    ((Buffer) byteBuffer2).mark();
                    ((Buffer) byteBuffer2).position(byteBuffer2.limit());
                    ((Buffer) byteBuffer2).limit(byteBuffer2.capacity());
                    byteBuffer2.put(byteBuffer);
                    ((Buffer) byteBuffer2).limit(byteBuffer2.position());
                    ((Buffer) byteBuffer2).reset();
                    recycle(byteBuffer);
                    // peekBuffer(0) only clears fully read buffers off the front of the queue.
                    peekBuffer(0);
                    return;
                }
            }
            this.buffers.add(byteBuffer);
            peekBuffer(0);
            return;
        }
        recycle(byteBuffer);
    }

    public final int bufferCount() {
        return this.buffers.size();
    }

    /**
     * Recycles every queued buffer and sets the count to zero.
     */
    public final void clear() {
        while (this.buffers.size() > 0) {
            recycle(this.buffers.remove());
        }
        this.totalBytes = 0;
    }

    /**
     * Moves every readable byte into byteBufferList through readTo.
     */
    public final void drainAll(ByteBufferList byteBufferList) {
        readTo(byteBufferList, this.totalBytes);
    }

    public final boolean hasBytes() {
        return this.totalBytes > 0;
    }

    public final boolean isEmpty() {
        return this.totalBytes == 0;
    }

    /**
     * Returns the head buffer, set to this list's byte order and holding at least i readable
     * bytes, merging leading buffers when needed; a caller that reads from it must lower
     * totalBytes itself, as readChar does.
     */
    public final ByteBuffer peekBuffer(int i) {
        // Throws when fewer than i bytes are queued.
        if (this.totalBytes < i) {
            throw new IllegalArgumentException("count : " + this.totalBytes + "/" + i);
        }
        ByteBuffer byteBuffer;
        ByteBuffer byteBuffer2;
        // Drops and recycles buffers at the head that have nothing left to read.
        for (byteBuffer = this.buffers.peek(); byteBuffer != null && !byteBuffer.hasRemaining(); byteBuffer = this.buffers.peek()) {
            recycle(this.buffers.remove());
        }
        // An empty queue yields the shared buffer of capacity zero.
        if (byteBuffer == null) {
            return EMPTY_BUFFER;
        }
        if (byteBuffer.remaining() >= i) {
            return byteBuffer.order(this.order);
        }
        // Copies exactly i bytes from successive buffers into one obtained buffer with its limit
        // set to i; e.g. heads of 3 and 5 bytes with i = 6 take all 3 bytes, then 3 of the 5,
        // leaving 2 in the second.
        byteBuffer = obtain(i);
        ((Buffer) byteBuffer).limit(i);
        byte[] bytes = byteBuffer.array();
        int i2 = 0;
        byteBuffer2 = null;
        while (i2 < i) {
            byteBuffer2 = this.buffers.remove();
            int min = Math.min(i - i2, byteBuffer2.remaining());
            byteBuffer2.get(bytes, i2, min);
            i2 += min;
            if (byteBuffer2.remaining() == 0) {
                recycle(byteBuffer2);
                byteBuffer2 = null;
            }
        }
        // A partly read source goes back to the front first, and the merged buffer is then placed
        // ahead of it, so the byte order is kept.
        if (byteBuffer2 != null && byteBuffer2.remaining() > 0) {
            this.buffers.addFirst(byteBuffer2);
        }
        this.buffers.addFirst(byteBuffer);
        return byteBuffer.order(this.order);
    }

    /**
     * Removes the head buffer and takes its readable bytes off the count.
     */
    public final ByteBuffer pollBuffer() {
        ByteBuffer byteBuffer = this.buffers.remove();
        this.totalBytes -= byteBuffer.remaining();
        return byteBuffer;
    }

    /**
     * Moves exactly i bytes from the front of this list to the end of byteBufferList, passing
     * whole buffers across and copying only the part of a buffer that crosses the boundary.
     */
    public final void readTo(ByteBufferList byteBufferList, int i) {
        if (this.totalBytes < i) {
            throw new IllegalArgumentException("length");
        }
        int i2 = 0;
        while (i2 < i) {
            ByteBuffer byteBuffer = this.buffers.remove();
            int remaining = byteBuffer.remaining();
            // Buffers with nothing left to read are recycled and do not count toward i.
            if (remaining == 0) {
                recycle(byteBuffer);
            } else if (remaining + i2 <= i) {
                byteBufferList.addLast(byteBuffer);
                i2 += remaining;
            } else {
                // Split case: e.g. with 10 bytes still needed and a 30-byte head, 10 bytes are
                // copied into a new buffer and the head, now holding 20, goes back to the front.
                remaining = i - i2;
                ByteBuffer obtain = obtain(remaining);
                ((Buffer) obtain).limit(remaining);
                byteBuffer.get(obtain.array(), 0, remaining);
                byteBufferList.addLast(obtain);
                this.buffers.addFirst(byteBuffer);
                break;
            }
        }
        // Taken off once for the whole move; the receiving list already counted these bytes in
        // addLast.
        this.totalBytes -= i;
    }

    public final char readChar() {
        char c = (char) peekBuffer(1).get();
        this.totalBytes--;
        return c;
    }
}
