/*
 * Starts a coroutine for a block and receiver, resuming it with Unit through its interceptor. If
 * starting throws, the completion gets the failure and the exception is still rethrown.
 */
package app.support;

import kotlin.Result;

public final class SuspendRunner {
    public static void startCoroutine(BlockLambda function2, Object obj, ScopeParent scopeParent) {
        try {
            Coroutines.resumeDispatched(CommonUtils3.intercepted(CommonUtils3.createCoroutineUnintercepted(function2, obj, scopeParent)), Result.constructor_impl(Unit.INSTANCE), null);
            return;
        } catch (Throwable th) {
            scopeParent.resumeWith(Result.constructor_impl(UriUtils.createFailure(th)));
            throw th;
        }
    }
}
