/*
 * Job that turns a block into an unintercepted continuation once at construction, passing this job
 * as both arguments after the block, and starts it only when runBody resumes it with the unit
 * value after interception.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

/**
 * Runs the given block as a coroutine that is started by {@link #runBody()}.
 */
public final class ScopedCoroutine extends ExceptionLoggingJob {

    public final Continuation<UnitValue> continuation;

    public ScopedCoroutine(CoroutineContext context,
                           BinaryFunction<? super LaunchScope, ? super Continuation<? super UnitValue>, ?> scopedCoroutine) {
        super(context, false);
        continuation = CommonUtils3.createCoroutineUnintercepted(scopedCoroutine, this, this);
    }

    @Override
    public final void runBody() {
        Continuation<UnitValue> continuation = this.continuation;
        try {
            Coroutines.resumeDispatched(CommonUtils3.intercepted(continuation), (UnitValue.instance), null);
        } catch (Throwable e) {
            // If dispatch throws, the job is first completed with that failure and the error is
            // then rethrown to the caller.
            this.resumeWith((kotlin.ResultKt.createFailure(e)));
            throw e;
        }
    }

}
