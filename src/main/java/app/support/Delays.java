/*
 * Suspending delay. Non-positive times return unit at once. Otherwise it builds a cancellable
 * continuation and has the context's DelayScheduler, or DefaultDelay if there is none, resume it
 * after timeMillis. It then returns the suspension marker or unit.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class Delays {
    public static final Object delay(long timeMillis, CoroutineContinuation<? super UnitValue> continuation) {
        if (timeMillis <= 0) {
            return UnitValue.instance;
        }
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(1, ContinuationHelpers.intercepted(continuation));
        // Links the wait to the coroutine's job so that cancelling the coroutine cancels the
        // delay.
        cancellable.initCancellability();
        // Long.MAX_VALUE schedules nothing, so the continuation waits until it is cancelled.
        if (timeMillis < Long.MAX_VALUE) {
            // Use the context's own delay support if it has one, else the default
            CoroutineContext.Element element = cancellable.getContext().get(Interceptor.Key.INSTANCE);
            DelayScheduler scheduler;
            if (element instanceof DelayScheduler) {
                scheduler = (DelayScheduler) element;
            } else {
                scheduler = null;
            }
            (scheduler == null ? DefaultDelay.INSTANCE : scheduler).scheduleResume(timeMillis, cancellable);
        }
        Object result = cancellable.getResult();
        // The suspension marker is passed up so the caller suspends; any other result means it
        // completed immediately, and unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.instance;
    }
}
