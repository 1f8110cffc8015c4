/*
 * Service-side binder for a download service. Query and control calls go to a DownloadTaskManager,
 * which reads its database for stored download models and its thread pool for running tasks.
 * Foreground calls reach the service through a weak reference, so this binder does not keep the
 * service alive.
 */
package app.support;

import android.app.Notification;
import android.os.IBinder;

import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.lang.ref.WeakReference;

public final class FileDownloadBinder extends DownloadIpcService.Stub implements BinderHolder {
   public final DownloadTaskManager manager;
   /**
    * Weak, so the binder does not hold the service; foreground calls are dropped once the service
    * has been collected.
    */
   public final WeakReference<FileDownloadService> serviceRef;

   public FileDownloadBinder(WeakReference<FileDownloadService> serviceRef, DownloadTaskManager manager) {
      this.serviceRef = serviceRef;
      this.manager = manager;
   }

   @Override
   public final void addCallback(ListItem callback) {
   }

   @Override
   public final void clearAll() {
      // Clears every stored download record in the manager's database.
      this.manager.database.clear();
   }

   @Override
   public final byte getStatus(int id) {
      FileDownloadModel model = this.manager.database.find(id);
      byte status;
      // An id with no stored model reports status 0 and, below, 0 total bytes.
      if (model == null) {
         status = 0;
      } else {
         status = model.b();
      }

      return status;
   }

   @Override
   public final long getTotalBytes(int id) {
      FileDownloadModel model = this.manager.database.find(id);
      long total;
      if (model == null) {
         total = 0L;
      } else {
         total = model.i;
      }

      return total;
   }

   @Override
   public final IBinder getBinder() {
      return null;
   }

   @Override
   public final long getSoFarBytes(int id) {
      return this.manager.getSoFarBytes(id);
   }

   @Override
   public final boolean isDownloaded(String url, String path) {
      DownloadTaskManager manager = this.manager;
      int configValue = DownloadUtils.configValue;
      // The id is not passed in; it is generated from url and path, then the stored model for it
      // is checked.
      int id = ((IdGenerator)ComponentHolder.SingletonHolder.INSTANCE.getIdGenerator()).generateId(url, path, false);
      FileDownloadModel model = manager.database.find(id);
      boolean downloaded;
      if (manager.isDownloaded(model)) {
         downloaded = true;
      } else {
         downloaded = false;
      }

      return downloaded;
   }

   @Override
   public final boolean isDownloading(int id) {
      DownloadTaskManager manager = this.manager;
      boolean downloading;
      // Locks the manager while asking its thread pool.
      synchronized(manager) {
         downloading = manager.threadPool.isDownloading(id);
      }

      return downloading;
   }

   @Override
   public final boolean isIdle(int id) {
      return this.manager.isIdle(id);
   }

   @Override
   public final boolean isQueueEmpty() {
      DownloadThreadPool threadPool = this.manager.threadPool;
      boolean empty;
      synchronized(threadPool) {
         // cleanUp runs first, under the pool's lock, so the size counts what remains after it.
         threadPool.cleanUp();
         empty = threadPool.pool.size() <= 0;
      }

      return empty;
   }

   @Override
   public final boolean isRunning(int id) {
      return this.manager.isRunning(id);
   }

   @Override
   public final void removeCallback(ListItem callback) {
   }

   @Override
   public final void reset() {
      this.manager.reset();
   }

   @Override
   public final void startDownload(String url, String path, boolean pathAsDirectory, int progressTimes, int progressInterval, int retryTimes, boolean forceReDownload, FileDownloadHeader header, boolean wifiRequired) {
      this.manager.startDownload(url, path, pathAsDirectory, progressTimes, progressInterval, retryTimes, forceReDownload, header, wifiRequired);
   }

   @Override
   public final void startForeground(int id, Notification notification) {
      WeakReference<FileDownloadService> ref = this.serviceRef;
      // Both the reference and its target are checked; if the service is gone, nothing happens.
      if (ref != null && ref.get() != null) {
         this.serviceRef.get().startForeground(id, notification);
      }

   }

   @Override
   public final void stopForeground(boolean removeNotification) {
      WeakReference<FileDownloadService> ref = this.serviceRef;
      if (ref != null && ref.get() != null) {
         this.serviceRef.get().stopForeground(removeNotification);
      }

   }

   @Override
   public final void disconnect() {
      DownloadConnection connection = DownloaderDelegate.SingletonHolder.INSTANCE.downloader;
      Callback2 callback;
      // The onBind callback is taken from the shared downloader connection when that connection is
      // a SharedServiceConnection, and this binder is passed to it.
      if (connection instanceof SharedServiceConnection) {
         callback = (Callback2)connection;
      } else {
         callback = null;
      }

      callback.onBind(this);
   }

   public interface Callback2 {
      /**
       * Receives the binder from disconnect().
       */
      void onBind(FileDownloadBinder binder);
   }
}
