/*
 * Lazily created, process-wide holder with a main-thread executor and a disk IO executor. Both
 * route through the current singleton's ThreadExecutors helper. Posting to the main thread uses a
 * handler that is created on first use against the main looper.
 */
package app.support;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutor extends SerialCodec
{
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile TaskExecutor instance;
    public static final Executor mainThreadExecutor = new Executor()
    {
        @Override
        public final void execute(Runnable r)
        {
            TaskExecutor.getInstance().postToMainThread(r);
        }
    };
    public static final Executor ioExecutor = new Executor()
    {
        @Override
        public final void execute(Runnable r)
        {
            // Uses the diskIO executor of whatever instance getInstance returns when the task is
            // submitted.
            TaskExecutor.getInstance().helper.diskIO.execute(r);
        }
    };
    public ThreadExecutors helper = new ThreadExecutors();

    public static TaskExecutor getInstance()
    {
        if(instance != null)
        {
            return instance;
        }
        // The second null check inside the lock stops two racing threads from both creating an
        // instance.
        synchronized(TaskExecutor.class)
        {
            if(instance == null)
            {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public final boolean isMainThread()
    {
        helper.getClass();
        // True only when called on the thread that owns the main looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable)
    {
        ThreadExecutors executors = helper;
        // The handler is created once, under the helper's lock, on the first post. Later posts
        // skip the lock.
        if(executors.mainHandler == null)
        {
            synchronized(executors.lock)
            {
                if(executors.mainHandler == null)
                {
                    executors.mainHandler = ThreadExecutors.createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        executors.mainHandler.post(runnable);
    }
}
