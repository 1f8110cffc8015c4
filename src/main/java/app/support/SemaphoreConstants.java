/*
 * Tuning values and named markers for a semaphore. The spin count and the segment size are read
 * once, when the class loads, from kotlinx.coroutines system properties, with defaults of 100 and
 * 16. Four distinct marker objects stand for the permit, taken, broken and cancelled states.
 */
package app.support;

public final class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = SystemPropertyReader.intProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final SparseMapHolder PERMIT_STATE = new SparseMapHolder("PERMIT", 2);
    public static final SparseMapHolder TAKEN_STATE = new SparseMapHolder("TAKEN", 2);
    public static final SparseMapHolder BROKEN_STATE = new SparseMapHolder("BROKEN", 2);
    public static final SparseMapHolder CANCELLED_STATE = new SparseMapHolder("CANCELLED", 2);
    public static final int SEGMENT_SIZE = SystemPropertyReader.intProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
