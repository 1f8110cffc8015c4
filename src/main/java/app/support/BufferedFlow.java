/*
 * Declares a flow that can be rebuilt with a buffer. A Defaults helper fills in omitted buffer
 * arguments from a bit mask and then delegates to buffer.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

import org.jetbrains.annotations.NotNull;

public interface BufferedFlow<T> extends Flow3<T> {

    @NotNull
    Flow3<T> buffer(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow);

    public static final class Defaults {

        /**
         * Bit 1 of $mask replaces the context with the empty context, bit 2 sets capacity to -3,
         * and bit 4 sets SUSPEND. For example, mask 6 keeps the given context but overrides the
         * other two arguments.
         */
        public static Flow3 buffer(BufferedFlow flow, kotlinx.coroutines.k context, int capacity, BufferOverflow onBufferOverflow, int $mask) {
            CoroutineContext bufferContext = context;
            if (($mask & 1) != 0) {
                bufferContext = EmptyCoroutineContext.INSTANCE;
            }

            if (($mask & 2) != 0) {
                capacity = -3;
            }

            if (($mask & 4) != 0) {
                onBufferOverflow = BufferOverflow.SUSPEND;
            }

            return flow.buffer(bufferContext, capacity, onBufferOverflow);
        }
    }
}
