/*
 * When run, resumes the stored continuation undispatched in the given handler context with the
 * unit value, so the suspended code continues on whichever thread runs this task.
 */
package app.support;

public final class ResumeRunnable implements Runnable {
    public final kotlinx.coroutines.android.HandlerContext handlerContext;
    public final ResumableTask dispatcher;

    public ResumeRunnable(kotlinx.coroutines.CancellableContinuation resumableTask, kotlinx.coroutines.android.HandlerContext handlerContext) {
        this.dispatcher = resumableTask;
        this.handlerContext = handlerContext;
    }

    @Override
    public void run() {
        this.dispatcher.resumeUndispatched(this.handlerContext, UnitValue.instance);
    }
}
