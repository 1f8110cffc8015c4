/*
 * Runs download runnables on a fixed-size network thread pool. It keeps them in a SparseArray
 * keyed by id so that the pool can tell whether work is still in progress. enqueue sets the task's
 * status, registers the runnable and then submits it, and it prunes the registry every so often.
 * setMaxNetworkThreads rebuilds the executor only when pruning leaves the registry empty. This
 * object's lock guards the registry.
 */
package app.support;

import android.util.SparseArray;

import com.liulishuo.filedownloader.download.DownloadLaunchRunnable;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadThreadPool {
    public ThreadPoolExecutor executor;
    public SparseArray<DownloadLaunchRunnable> runnables = new SparseArray<>();
    public int submitCount = 0;

    public DownloadThreadPool(int maxNetworkThreadCount) {
        // Core and maximum sizes are equal and the queue is unbounded, so extra runnables wait in
        // the queue instead of adding threads; idle threads exit after 15 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(maxNetworkThreadCount, maxNetworkThreadCount, 15, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("Network"));
        this.executor = threadPoolExecutor;
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    public final void enqueue(DownloadLaunchRunnable runnable) {
        runnable.g(runnable.f.f(runnable.b.a));
        TaskState state = runnable.a;
        // Status 1 is set, persisted and reported before submission, so it is in place before the
        // runnable can start.
        state.task.setStatus((byte) 1);
        state.store.update(state.task.id);
        state.onStatusChanged((byte) 1);
        synchronized (this) {
            this.runnables.put(runnable.b.a, runnable);
        }
        this.executor.execute(runnable);
        int i = this.submitCount;
        // Periodically drop runnables that are no longer alive
        if (i >= 600) {
            pruneFinished();
            this.submitCount = 0;
            return;
        }
        this.submitCount = i + 1;
    }

    public final synchronized void pruneFinished() {
        SparseArray<DownloadLaunchRunnable> newArray = new SparseArray<>();
        int size = this.runnables.size();
        for (int i = 0; i < size; i++) {
            int key = this.runnables.keyAt(i);
            DownloadLaunchRunnable runnable = this.runnables.get(key);
            // Only entries whose runnable is non-null and whose h() returns true are copied into
            // the new array.
            if (runnable != null && runnable.h()) {
                newArray.put(key, runnable);
            }
        }
        this.runnables = newArray;
    }

    public final boolean setMaxNetworkThreads(int newNetworkThreadCount) {
        synchronized (this) {
            int i;
            synchronized (this) {
                pruneFinished();
                i = this.runnables.size();
            }
            if (i > 0) {
                DownloadLog.warn(this, "Can't change the max network thread count, because the  network thread pool isn't in IDLE, please try again after all running tasks are completed or invoking FileDownloader#pauseAll directly.");
                return false;
            }
            int newNetworkThreadCount2 = DownloadConfig.threadCountFor(newNetworkThreadCount);
            // shutdownNow returns the queued runnables that never started; they are only counted
            // for the warning and are not resubmitted.
            List<Runnable> leakTasks = this.executor.shutdownNow();
            ThreadPoolExecutor newThreadPool = new ThreadPoolExecutor(newNetworkThreadCount2, newNetworkThreadCount2, 15, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("Network"));
            this.executor = newThreadPool;
            newThreadPool.allowCoreThreadTimeOut(true);
            if (leakTasks.size() > 0) {
                DownloadLog.warn(this, "recreate the network thread pool and discard %d tasks", Integer.valueOf(leakTasks.size()));
            }
            return true;
        }
    }
}
