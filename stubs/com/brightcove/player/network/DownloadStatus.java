// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.network;

/** The state of one video download; codes follow android.app.DownloadManager (8 complete, 16 failed). */
public class DownloadStatus {
    public static final int STATUS_NOT_QUEUED = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_COMPLETE = 8;
    public static final int STATUS_FAILED = 16;

    private final int code;
    private final int reason;
    private final long maxSize;
    private final long bytesDownloaded;
    private final long time;

    public DownloadStatus(int code, int reason, long maxSize, long bytesDownloaded) {
        this.code = code;
        this.reason = reason;
        this.maxSize = maxSize;
        this.bytesDownloaded = bytesDownloaded;
        this.time = System.currentTimeMillis();
    }

    public int getCode() {
        return code;
    }

    public int getReason() {
        return reason;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public long getActualSize() {
        return bytesDownloaded;
    }

    /** Percent done, 0 to 100; a complete download with unknown size counts as 100. */
    public double getProgress() {
        if (maxSize > 0) {
            return bytesDownloaded * 100.0 / maxSize;
        }
        return code == STATUS_COMPLETE ? 100.0 : 0.0;
    }

    public long getTime() {
        return time;
    }
}
