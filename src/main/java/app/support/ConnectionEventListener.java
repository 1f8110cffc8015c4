/*
 * Moves DownloadListener callbacks to long-valued counts. Each int-valued override here is an
 * empty body. Subclasses must implement the long-valued progress, paused and pending, while the
 * long-valued connected and retry default to no-ops.
 */
package app.support;

public abstract class ConnectionEventListener extends DownloadListener {
    public ConnectionEventListener() {
    }

    /**
     * Passes callbackOnMainThread unchanged to the DownloadListener constructor.
     */
    public ConnectionEventListener(int callbackOnMainThread) {
        super(callbackOnMainThread);
    }

    /**
     * Nothing in this class forwards int-valued calls to the long-valued overloads, so subclasses
     * only see counts that arrive through the long versions.
     */
    @Override
    public void progress(DownloadTask task, int completed, int total) {
    }

    public abstract void progress(DownloadTask task, long completed, long total);

    @Override
    public void connected(DownloadTask task, String tag, boolean resumable, int completed, int total) {
    }

    public void connected(DownloadTask task, String tag, boolean resumable, long completed, long total) {
    }

    @Override
    public void paused(DownloadTask task, int completed, int total) {
    }

    public abstract void paused(DownloadTask task, long completed, long total);

    @Override
    public void pending(DownloadTask task, int checkedDownloadLength, int total) {
    }

    public abstract void pending(DownloadTask task, long checkedDownloadLength, long total);

    @Override
    public void retry(DownloadTask task, Throwable error, int retryCount, int completed) {
    }

    public void retry(DownloadTask task, Throwable error, int retryCount, long completed) {
    }
}
