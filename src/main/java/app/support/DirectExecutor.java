package app.support;

import java.util.concurrent.Executor;

/**
 * Runs the task synchronously on the calling thread. Its exceptions reach the caller.
 */
public final class DirectExecutor implements Executor {
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
