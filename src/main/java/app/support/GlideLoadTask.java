/*
 * Loads a file as an animated GIF with Glide, using the target's context and scaling it
 * centerInside into the image view. An exception from building or starting the request is logged
 * through the target's SDK logger instead of propagating.
 */
package app.support;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public final class GlideLoadTask implements Runnable {
  public final GlideTarget target;
  public final File imageFile;
  public final ImageView imageView;

  public GlideLoadTask(GlideTarget target, File imageFile, ImageView imageView) {
    this.target = target;
    this.imageFile = imageFile;
    this.imageView = imageView;
  }

  @Override
  public void run() {
    GlideTarget target = this.target;
    File file = this.imageFile;
    ImageView imageView = this.imageView;
    try {
      ((GlideRequest) Glide.with(target.context).asGif().load(file).centerInside()).into(imageView);
    } catch (Exception e) {
      // The exception is logged and swallowed, so when the request fails here, this task leaves
      // the image view as it was.
      target.sdkInstance.logger.log(1, e, new LogMessageSupplier(3));
    }
  }
}
