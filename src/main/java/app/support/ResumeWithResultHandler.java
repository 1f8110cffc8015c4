package app.support;

import kotlin.Result;

public final class ResumeWithResultHandler<T> extends JobNode {
    public final kotlinx.coroutines.CancellableContinuation<T> continuation;

    public ResumeWithResultHandler(kotlinx.coroutines.CancellableContinuationImpl<T> continuation) {
        this.continuation = continuation;
    }

    /**
     * The th argument is not used. The outcome comes from getJob().getState$kotlinx_coroutines_core(). An ExceptionWrapper
     * resumes the continuation with its exception as failure. Any other state is unboxed and
     * resumed as success.
     */
    @Override
    public final void onCompletion(Throwable th) {
        Object state = getJob().getState$kotlinx_coroutines_core();
        if (state instanceof ExceptionWrapper) {
            this.continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(((ExceptionWrapper) state).exception)));
        } else {
            this.continuation.resumeWith(Result.constructor_impl(ResultKt.unboxState(state)));
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException for a non-null argument that is not a Throwable.
        onCompletion((Throwable) obj);
        return UnitValue.INSTANCE;
    }
}
