/*
 * A single DownloadConnection that forwards each call unchanged to one underlying downloader. The
 * downloader is chosen when the instance is created: a ServiceDownloader if the config's
 * useNewDownloader flag is set, otherwise a DirectDownloader. Callers reach the shared instance
 * through SingletonHolder, so the choice stays fixed once that holder is initialised.
 */
package app.support;

import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public final class DownloaderDelegate implements DownloadConnection {
  /**
   * The flag is read only once, at construction, so changing it later does not switch this
   * instance's downloader.
   */
  public final DownloadConnection downloader = DownloadConfig.Holder.INSTANCE.useNewDownloader ? new ServiceDownloader() : new DirectDownloader();

  /**
   * Holder-class idiom: INSTANCE is built the first time SingletonHolder is touched, and JVM class
   * initialisation makes that thread-safe.
   */
  public static final class SingletonHolder {
    public static final DownloaderDelegate INSTANCE = new DownloaderDelegate();
  }

  @Override
  public void bindService(Context context) {
    this.downloader.bindService(context);
  }

  @Override
  public void close() {
    this.downloader.close();
  }

  @Override
  public byte getStatus(int value) {
    return this.downloader.getStatus(value);
  }

  @Override
  public boolean isConnected() {
    return this.downloader.isConnected();
  }

  @Override
  public boolean isIdle(int value) {
    return this.downloader.isIdle(value);
  }

  @Override
  public boolean isRunning(int value) {
    return this.downloader.isRunning(value);
  }

  @Override
  public boolean isStarted() {
    return this.downloader.isStarted();
  }

  @Override
  public void reset() {
    this.downloader.reset();
  }

  @Override
  public boolean startDownload(String str, String downloadUrl, boolean z, int value, FileDownloadHeader fileDownloadHeader, boolean z2) {
    return this.downloader.startDownload(str, downloadUrl, z, value, fileDownloadHeader, z2);
  }
}
