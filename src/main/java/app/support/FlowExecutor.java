/*
 * Contract for running a suspend-style function with a given continuation.
 */
package app.support;

import kotlin.coroutines.Continuation;

public interface FlowExecutor<P> {
    Object execute(Function2<? super P, ? super Continuation<? super P>, ?> function2, Continuation<? super P> continuationCallback);
}
