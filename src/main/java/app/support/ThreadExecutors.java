/*
 * Holds two shared executors. directExecutor runs each task inline on the caller's thread.
 * mainThreadExecutor posts tasks to the main looper, so they run later on the main thread in the
 * order they were posted.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadExecutors {
    public static final DirectExecutor directExecutor = new DirectExecutor();
    public static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

    public static final class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper whichever thread first loads the class.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        public final void execute(Runnable runnable) {
            this.mainHandler.post(runnable);
        }
    }

    public ThreadExecutors() {
    }
}
