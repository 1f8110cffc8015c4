/*
 * Extends the coroutine flow base class b so that collecting this flow hands every collector to d,
 * and re-parameterizing it builds a new instance around the same d. The first constructor fills in
 * defaulted arguments from a bitmask, and the second passes all four values through unchanged.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

public final class BufferedFlow2<T> extends kotlinx.coroutines.flow.internal.b<T, T> {
    public BufferedFlow2(Flow2 flow2, kotlinx.coroutines.k context, int i, BufferOverflow bufferOverflow, int mask) {
        // Each mask bit replaces one argument. Bit 4 replaces the capacity with -3, bit 2 replaces
        // the context with EmptyCoroutineContext, and bit 8 replaces the overflow with
        // BufferOverflow.SUSPEND. For example, mask 6 gives capacity -3 and an empty context but
        // keeps the given overflow.
        super((mask & 4) != 0 ? -3 : i, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow, flow2);
    }

    @Override // kotlinx.coroutines.flow.internal.b
    public final Object l(FlowCollector<? super T> collector, Continuation<? super UnitValue> continuationCallback) {
        // The suspension marker is returned as is so that the caller suspends. Any other result
        // means collection finished and maps to UnitValue.instance.
        Object result = d.collect(collector, continuationCallback);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.instance;
    }

    @Override // kotlinx.coroutines.flow.internal.b
    public final kotlinx.coroutines.flow.internal.a_2<T> i(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        // Uses the plain constructor, so the new context, capacity and overflow are taken exactly
        // as given and no mask defaults apply.
        return new BufferedFlow2<>(i, coroutineContext, bufferOverflow, d);
    }

    @Override // kotlinx.coroutines.flow.internal.b
    public final Flow2<T> j() {
        return d;
    }

    public BufferedFlow2(int i, CoroutineContext coroutineContext, BufferOverflow bufferOverflow, Flow2 flow2) {
        super(i, coroutineContext, bufferOverflow, flow2);
    }
}
