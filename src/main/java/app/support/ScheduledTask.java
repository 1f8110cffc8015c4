/*
 * A DelayedTask that runs a wrapped Runnable and then resets its executor, even when the Runnable
 * throws.
 */
package app.support;

import androidx.annotation.NonNull;

public final class ScheduledTask extends DelayedTask {

    public final Runnable runnable;

    public ScheduledTask(
            @NonNull final Runnable task,
            final long delay,
            @NonNull final Scheduler sender) {

        super(delay, sender);

        this.runnable = task;
    }

    @Override
    public final void run() {
        try {
            this.runnable.run();
        } finally {
            // The finally block resets the executor on both normal completion and exceptions, and
            // any exception still propagates to the caller.
            this.executor.reset();
        }
    }

    @Override
    @NonNull
    public final String toString() {
        // The output has the form Task[SimpleName@identity hash, delay, executor], built from the
        // wrapped Runnable and the fields inherited from DelayedTask.
        return AppUtils2.startStringBuilder("Task[")
                .append(this.runnable.getClass().getSimpleName())
                .append('@')
                .append(ViewFinder2.identityHash(this.runnable))
                .append(", ")
                .append(this.delay)
                .append(", ")
                .append(this.executor)
                .append(']')
                .toString();
    }

}
