/*
 * Executor that runs submitted tasks one at a time, in submission order, on the wrapped executor.
 */
package app.support;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque();
    public final Executor thread;
    public Runnable active;

    public SerialExecutor(Executor thread) {
        this.thread = thread;
    }

    @Override
    public synchronized void execute(final Runnable task) {
        this.tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // Chaining from finally starts the next task even when this one throws.
                    SerialExecutor.this.scheduleNext();
                }
            }
        });
        // A new task starts the chain only when nothing is active; otherwise the running task's
        // finally picks it up.
        if (this.active == null) {
            scheduleNext();
        }
    }

    public final synchronized void scheduleNext() {
        this.active = this.tasks.poll();
        if (this.active != null) {
            this.thread.execute(this.active);
        }
    }
}
