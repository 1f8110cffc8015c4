/*
 * An Executor that runs each task by posting it to the given Handler's queue. A null task throws
 * NullPointerException, and a post the Handler refuses throws RejectedExecutionException.
 */
package app.support;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        if (!this.handler.post(runnable)) {
            throw new RejectedExecutionException(this.handler + " is shutting down");
        }
    }
}
