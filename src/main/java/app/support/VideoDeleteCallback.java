/*
 * Logs at verbose level how an offline video deletion turned out, naming the video in each
 * message.
 */
package app.support;

import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.model.Video;

public final class VideoDeleteCallback implements OfflineCallback {
   public final Video video;

   @Override
   public final void onFailure(Throwable throwable) {
      String message;
      // A null throwable still yields a message, with the reason written as "null".
      if (throwable != null) {
         message = throwable.getLocalizedMessage();
      } else {
         message = null;
      }

      StringBuilder builder = new StringBuilder("Delete failed for Video = ").append(this.video).append(", reason : ").append(message);

      LogHub.verbose(builder.toString());
   }

   @Override
   public final void onSuccess(Object success) {
      // success is cast to Boolean. A null value prints "null", and any other type throws
      // ClassCastException.
      StringBuilder builder = (new StringBuilder()).append("Delete status - ").append((Boolean)success).append(" for Video = ").append(this.video);

      LogHub.verbose(builder.toString());
   }

   public VideoDeleteCallback(Video video) {
      this.video = video;
   }
}
