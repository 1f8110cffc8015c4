/*
 * A segment of a semaphore waiter queue with a fixed number of atomic slots; a cancelled waiter is
 * marked in its slot and the parent's cancellation counting is advanced.
 */
package app.support;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends SegmentBase<SemaphoreSegment> {
    /**
     * Sized to SemaphoreConstants.SEGMENT_SIZE, the same number getMaxSlots reports, so slot
     * indexes from 0 to that size minus 1 are valid.
     */
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long segmentId, SemaphoreSegment prevSegment, int i) {
        super(segmentId, prevSegment, i);
        this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final void onSlotCancelled(int i, CoroutineContext coroutineContext) {
        // The cancelled marker is stored before incrementPointers, so the slot already reads as
        // cancelled when the parent acts on the updated count.
        this.slots.set(i, SemaphoreConstants.CANCELLED_STATE);
        incrementPointers();
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilders.of("SemaphoreSegment[id=");
        sb.append(this.segmentId);
        sb.append(", hashCode=");
        sb.append(hashCode());
        sb.append(']');
        return sb.toString();
    }

    @Override
    public final int getMaxSlots() {
        // Must agree with the slots array length, or the parent could address slots that do not
        // exist.
        return SemaphoreConstants.SEGMENT_SIZE;
    }
}
