/*
 * Callback base for download progress on a Pooling task. State changes such as completion, error,
 * pause, pending, progress and warning must be handled. Start, connect, retry and block-complete
 * default to doing nothing.
 */
package app.support;

public abstract class DownloadListener {
    public abstract void completed(Pooling pooling);

    public abstract void error(Pooling pooling, Throwable th);

    public abstract void paused(Pooling pooling, int i, int i2);

    public abstract void pending(Pooling pooling, int i, int i2);

    public abstract void progress(Pooling pooling, int i, int i2);

    public abstract void warn(Pooling pooling);

    /**
     * The priority argument is ignored; only a warning is logged.
     */
    public DownloadListener(int priority) {
        Logger5.logWarning(this, "not handle priority any more");
    }

    public DownloadListener() {}

    /**
     * Defaults to false, marking the listener valid unless a subclass says otherwise.
     */
    public boolean isInvalid() {
        return false;
    }

    public void started(Pooling pooling) {}

    public void connected(Pooling pooling, String str, boolean z, int i, int i2) {}

    public void retry(Pooling pooling, Throwable th, int i, int i2) {}

    public void blockComplete(Pooling pooling) throws Throwable {}
}
