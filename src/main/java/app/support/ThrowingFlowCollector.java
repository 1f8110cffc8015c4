/*
 * Flow collector that fails on the first emit by throwing the error given at construction,
 * whatever value is emitted.
 */
package app.support;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
public final class ThrowingFlowCollector implements FlowCollector<Object> {

    public final Throwable error;

    public ThrowingFlowCollector(Throwable error) {
        this.error = error;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        throw sneakyThrow(this.error);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception passes through without being wrapped. A
        // null error makes this throw NullPointerException.
        throw (T) thrown;
    }
}
