package app.support;

public final class ResumeRunnable implements Runnable {
    public final kotlinx.coroutines.android.a_2 handlerContext;
    public final ResumableTask dispatcher;

    public ResumeRunnable(kotlinx.coroutines.d resumableTask, kotlinx.coroutines.android.a_2 handlerContext) {
        this.dispatcher = resumableTask;
        this.handlerContext = handlerContext;
    }

    @Override
    public void run() {
        // Resumes the task with Unit on the current thread without dispatching it again through
        // handlerContext.
        this.dispatcher.resumeUndispatched(this.handlerContext, UnitValue.instance);
    }
}
