/*
 * Completion listener for an image load. A failure goes to the request's onError. A success
 * continues with ImageLoaderHelper.load using the returned parameters, always on the main thread.
 */
package app.support;

import android.os.Looper;

import com.koushikdutta.async.AsyncServer;

public final class ImageLoadCallback implements CompletionListener<LoadParams> {
  public final ImageLoaderHelper imageLoader;
  public final ImageLoaderHelper.LoadRequest listener;

  public ImageLoadCallback(ImageLoaderHelper loaderHelper, ImageLoaderHelper.LoadRequest loadRequest) {
    this.imageLoader = loaderHelper;
    this.listener = loadRequest;
  }

  @Override
  public void onComplete(LoadParams loadParams, Exception e) {
    if (e != null) {
      // Only the exception is reported; both extra arguments are passed as null.
      this.listener.onError(e, null, null);
    } else {
      // Off the main thread the result is handed over to it first.
      if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
        // MainThreadTask carries this callback and the parameters, so the load can resume once the
        // main executor runs it.
        AsyncServer.d(ImageLoader.MAIN_EXECUTOR, new MainThreadTask(this, loadParams));
      } else {
        // Already on the main thread, the load continues directly without a thread hop.
        this.imageLoader.load(loadParams, this.listener);
      }
    }
  }
}
