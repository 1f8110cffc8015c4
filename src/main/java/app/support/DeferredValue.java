/*
 * A coroutine whose result can be awaited or read directly once it has completed.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class DeferredValue<T> extends kotlinx.coroutines.AbstractCoroutine<T> implements AwaitableValue<T> {
    @Override
    public final Object awaitInternal(Continuation<? super T> continuationCallback) {
        Object result = super.awaitInternal(continuationCallback);
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * The true argument initialises the parent job from the context. z sets whether the coroutine
     * starts active.
     */
    public DeferredValue(CoroutineContext coroutineContext, boolean z) {
        super(coroutineContext, true, z);
    }

    @Override
    public final T getValue() {
        // Returns the completed result. kotlinx throws IllegalStateException if this is read
        // before the coroutine has finished.
        return (T) getCompletedInternal$kotlinx_coroutines_core();
    }
}
