/*
 * Provides a coroutine dispatcher that also works as a plain Executor. It sends all work to a
 * delegate that is built once, when the class loads, from the default scheduler. Closing it is
 * refused with an exception.
 */
package app.support;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcher extends kotlinx.coroutines.k implements Executor {
    public static final IoDispatcher instance = new IoDispatcher();
    public static final CoroutineDispatcher delegate;

    static {
        DefaultScheduler defaultScheduler = DefaultScheduler.instance;
        CoroutineDispatcher dispatcher = defaultScheduler;
        int processorCount = CpuInfo.processorCount;
        // Parallelism comes from the kotlinx.coroutines.io.parallelism system property, and
        // defaults to the larger of 64 and the processor count: 8 processors give 64, and 96 give
        // 96.
        int parallelism = Flow.systemProp("kotlinx.coroutines.io.parallelism",
                64 >= processorCount ? 64 : processorCount, 0, 0, 12);
        dispatcher.getClass();
        Flow.checkParallelism(parallelism);
        // Below the scheduler's maximum, the shared scheduler is wrapped in a LimitedDispatcher
        // capped at that parallelism; otherwise it is used directly.
        if (parallelism < Schedulers2.MAX_SUPPORTED_PARALLELISM) {
            Flow.checkParallelism(parallelism);
            dispatcher = new LimitedDispatcher(defaultScheduler, parallelism);
        }
        delegate = dispatcher;
    }

    @Override
    public final void R(CoroutineContext coroutineContext, Runnable runnable) {
        com.telvazo.android.R(coroutineContext, runnable);
    }

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }

    @Override
    public final void e(CoroutineContext coroutineContext, Runnable runnable) {
        delegate.e(coroutineContext, runnable);
    }

    @Override
    public final void execute(Runnable runnable) {
        // Executor calls dispatch with an empty coroutine context.
        e(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
