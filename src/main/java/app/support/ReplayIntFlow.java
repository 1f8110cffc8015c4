/*
 * Shared flow of Integer values, constructed with initialValue, that serves ValueHolder3's
 * getValue. getValue reads one entry from the flow's buffer array while holding the flow's
 * monitor.
 */
package app.support;

import kotlinx.coroutines.channels.BufferOverflow;

public final class ReplayIntFlow extends kotlinx.coroutines.flow.SharedFlowImpl<Integer> implements ValueHolder3 {
    public ReplayIntFlow(int initialValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        b(Integer.valueOf(initialValue));
    }

    @Override
    public final Object getValue() {
        int intValue;
        synchronized (this) {
            Object[] objArr = this.i;
            Checks.checkNotNull(objArr);
            // slot of the most recently emitted value in the ring buffer
            int index = (int) (this.j + (int) (this.q() + this.p - this.j) - 1L);
            // Masking with length - 1 wraps the index into the array; for example, length 8 and
            // index 9 give slot 1.
            intValue = ((Number) objArr[(objArr.length - 1) & index]).intValue();
        }
        return intValue;
    }
}
