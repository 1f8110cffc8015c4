package app.support;

import java.util.concurrent.Executor;

/**
 * Runs each task on the calling thread before execute returns, for any kind; exceptions reach the
 * caller.
 */
public final class DirectExecutor implements Executor {
    public final int kind;

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }

    public DirectExecutor(int kind) {
        this.kind = kind;
    }
}
