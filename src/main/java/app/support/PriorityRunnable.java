package app.support;

public final class PriorityRunnable implements Runnable {
    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // 10 is Android's background priority, applied to the running thread before the task
        // starts.
        android.os.Process.setThreadPriority(10);
        this.runnable.run();
    }
}
