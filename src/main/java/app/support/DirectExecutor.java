/*
 * An Executor that runs each task at once on the calling thread; kind is stored but execute
 * ignores it.
 */
package app.support;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor() {
        this(0);
    }

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
