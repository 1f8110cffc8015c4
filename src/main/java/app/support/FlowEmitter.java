/*
 * Exposes a channel as a Flow: collecting forwards every element received from the channel to the
 * collector through emitAll. receiveAsFlow consumes elements, so several collectors split the
 * elements between them.
 */
package app.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class FlowEmitter<T> implements Flow<T> {
    public final Channel<T> store;

    public FlowEmitter(final Channel<T> store) {
        this.store = store;
    }

    @Override
    public Object collect(final FlowCollector<? super T> collector, final Continuation<? super Unit> continuation) {
        final Object emitAll = FlowKt.emitAll(collector, FlowKt.receiveAsFlow(store), continuation);
        // The suspension marker must be returned as is so the caller's coroutine resumes later;
        // otherwise collection finished.
        if (emitAll == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emitAll;
        }
        return Unit.INSTANCE;
    }
}
