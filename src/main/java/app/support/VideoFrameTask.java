/*
 * Background task that takes one frame from a local video file, downscales it when it is much
 * larger than requested, and completes the future with either a CacheEntry or an exception.
 * Samsung devices use ThumbnailUtils and other devices use MediaMetadataRetriever, which is
 * released afterwards. A future that is already cancelled is left untouched, and no frame is read.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;

import com.koushikdutta.ion.ResponseServedFrom;

import java.io.File;
import java.net.URI;

public final class VideoFrameTask implements Runnable {
    public final AsyncFuture future;
    public final MediaFileTypes.FileTypeInfo info;
    public final String key;
    public final String path;
    /**
     * The requested size, used only for the downscale test and the scale factor.
     */
    public final int val$height;
    public final int val$width;

    public VideoFrameTask(String str, AsyncFuture asyncFuture, int width, int height, String key, MediaFileTypes.FileTypeInfo info) {
        this.path = str;
        this.future = asyncFuture;
        this.val$width = width;
        this.val$height = height;
        this.key = key;
        this.info = info;
    }

    @Override
    public final void run() {
        // path is a URI string, such as a file: URI, which is converted to a File.
        File file = new File(URI.create(path));
        if (!future.isCancelled()) {
            Bitmap bitmap = null;
            try {
                // The manufacturer name is matched case-insensitively.
                if (Build.MANUFACTURER.toLowerCase().contains("samsung")) {
                    bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), 1);
                } else {
                    String absolutePath = file.getAbsolutePath();
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(absolutePath);
                    try {
                        bitmap = mediaMetadataRetriever.getFrameAtTime();
                    } finally {
                        // Release failures are swallowed, so they cannot replace the frame or the
                        // original error.
                        try {
                            mediaMetadataRetriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (bitmap != null) {
                    boolean z = true;
                    // Records the frame's original size before any scaling.
                    Point point = new Point(bitmap.getWidth(), bitmap.getHeight());
                    if (!(bitmap.getWidth() > val$width * 2 && bitmap.getHeight() > val$height * 2)) {
                        z = false;
                    }
                    // Downscale frames that are more than twice the requested size.
                    if (z) {
                        // Example: a 1920x1080 frame requested at 320x240 exceeds 640x480, so the
                        // scale is min(0.167, 0.222) = 0.167, giving 320x180 with the aspect ratio
                        // kept.
                        float min = Math.min(((float) val$width) / ((float) bitmap.getWidth()), ((float) val$height) / ((float) bitmap.getHeight()));
                        // If the requested width or height is 0, min is 0 and the frame is kept at
                        // full size.
                        if (min != 0.0f) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) * min), (int) (min * ((float) bitmap.getHeight())), true);
                        }
                    }
                    CacheEntry cacheEntry = new CacheEntry(key, info.mimeType, bitmap, point);
                    cacheEntry.servedFrom = ResponseServedFrom.LOADED_FROM_CACHE;
                    future.setResult(null, cacheEntry, null);
                    return;
                }
                // A null frame becomes this exception, which is caught below and reported through
                // the future.
                throw new Exception("video bitmap failed to load");
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is wrapped, so the future receives an Exception on this path as
                // well.
                future.setResult(new Exception(e), null, null);
            } catch (Exception e2) {
                future.setResult(e2, null, null);
            }
        }
    }
}
