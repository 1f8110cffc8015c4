/*
 * Runs a suspend block as a deferred value that does not start on its own. The constructor builds
 * the coroutine with this object as its completion, and startCoroutine dispatches it by resuming
 * with Unit.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineRunner<T> extends DeferredValue<T> {
    public final Continuation<UnitValue> continuation;

    public CoroutineRunner(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2) {
        super(coroutineContext, false);
        this.continuation = CommonUtils3.createCoroutineUnintercepted(function2, this, this);
    }

    @Override
    public final void startCoroutine() {
        Continuation<UnitValue> continuation = this.continuation;
        try {
            Coroutines.resumeDispatched(CommonUtils3.intercepted(continuation), Result.constructor_impl(UnitValue.instance), null);
        } catch (Throwable e) {
            resumeWith(Result.constructor_impl(ResultUtils.createFailure(e)));
            throw e;
        }
    }
}
