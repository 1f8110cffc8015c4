package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowEmitter implements ValueFlow {
    public final ValueStore store;

    public FlowEmitter(final ValueStore store) {
        this.store = store;
    }

    @Override
    public Object emit(final ValueCollector collector, final Continuation continuation) {
        final Object emitAll = FlowUtils.emitAll(collector, store.asFlow(), continuation);
        // The suspended marker is passed back so the caller suspends; on completion Unit is
        // returned.
        if (emitAll == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emitAll;
        }
        return UnitValue.instance;
    }
}
