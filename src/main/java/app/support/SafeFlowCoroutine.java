/*
 * Continuation whose cancellation hook treats a ChildCancelledException as already handled and
 * returns true, while any other cause goes to the inherited cancelWithCause, whose result is
 * returned.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class SafeFlowCoroutine<T> extends ResumableContinuation<T> {
    @Override
    public final boolean handleCancellation(Throwable cause) {
        return cause instanceof ChildCancelledException ? true : cancelWithCause(cause);
    }

    public SafeFlowCoroutine(Continuation continuationCallback, CoroutineContext coroutineContext) {
        super(continuationCallback, coroutineContext);
    }
}
