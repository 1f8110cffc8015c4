/*
 * Creates five executor lanes at construction, each with its own named thread factory and an
 * unbounded queue, and keeps the given callback beside them.
 */
package app.support;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorPool {
    public final ArrayList lanes;
    public final FlowDispatcher.Callback callback;

    public ExecutorPool(FlowDispatcher.Callback callback) {
        this.callback = callback;
        this.lanes = new ArrayList();
        // Lane indexes 0 to 4 give the thread names Flow-0 through Flow-4.
        for (int libIndex = 0; libIndex < 5; libIndex++) {
            this.lanes.add(new ExecutorLane(libIndex));
        }
    }
    public final class ExecutorLane {
        public final ThreadPoolExecutor executor;
        public final ArrayList pending = new ArrayList();
        public ExecutorLane(int libIndex) {
            final String lrName = StringConcat.of("Flow-", libIndex);
            LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
            NamedThreadFactory threadFactory = new NamedThreadFactory(lrName);
            // With one core thread, one maximum thread and an unbounded queue, a lane runs its
            // tasks one at a time in the order they are queued.
            ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(1, 1, 15L, TimeUnit.SECONDS, workQueue, threadFactory);
            // Lets an idle lane's thread end after 15 seconds, so an unused lane holds no thread.
            poolExecutor.allowCoreThreadTimeOut(true);
            executor = poolExecutor;
        }
    }
}
