/*
 * Declares what a download service connection offers: binding to a context, starting a download,
 * querying one download by id, and closing or resetting the connection.
 */
package app.support;

import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public abstract interface DownloadConnection {

    boolean startDownload(String url, String path, boolean isContinue, int callbackProgressTimes, FileDownloadHeader headers, boolean isForce);

    boolean isDownloading(int downloadId);

    byte getStatus(int downloadId);

    void bindService(Context context);

    boolean isIdle(int downloadId);

    void close();

    void reset();

    boolean isConnected();

    boolean isStarted();
}
