/*
 * Base for one-shot asynchronous results. It holds a StepHandler result and a completion callback,
 * and reports a failure to that callback at most once.
 */
package app.support;

public abstract class AsyncResult implements BaseListener {
    public boolean completed;
    public Cancellable3 callback;
    public StepHandler result;

    public void fail(Exception exc) {
        // The completed flag turns every later fail into a no-op. If no callback is set yet, the
        // first failure still sets the flag and is never reported.
        if (!this.completed) {
            this.completed = true;
            Cancellable3 cancellable3 = this.callback;
            if (cancellable3 != null) {
                cancellable3.onCompleted(exc);
            }
        }
    }

    @Override
    public StepHandler getResult() {
        return this.result;
    }

    @Override
    public void setResult(StepHandler handler) {
        this.result = handler;
    }

    @Override
    public final void setCallback(Cancellable3 cancellable3) {
        this.callback = cancellable3;
    }
}
