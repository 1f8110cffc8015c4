/*
 * Emits one fixed value into a flow collector, so it acts as a flow of exactly one element.
 */
package app.support;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EmitAdapter implements Flow3 {
    public final Object value;

    public EmitAdapter(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The value is the one stored at construction, so each collect emits that same object
        // again.
        Object emit = flowCollector.emit(this.value, continuation);
        // If emit suspended, the suspension marker must be passed up so the coroutine machinery
        // can resume later; otherwise collect completes with Unit.
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return UnitValue.INSTANCE;
    }
}
