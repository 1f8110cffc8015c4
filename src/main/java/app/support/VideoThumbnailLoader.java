/*
 * Image loader that handles only local video files. It returns null for anything else; otherwise
 * it starts frame extraction in the background and returns the future at once.
 */
package app.support;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;

public final class VideoThumbnailLoader extends NoOpLoaderProvider {
    @Override
    public final CancellableFuture<CacheEntry> loadImage(Context context, ImageContext imageContext, String key, String uri, int width, int height, boolean animated) {
        if (!uri.startsWith("file")) {
            return null;
        }
        HashMap<String, MediaFileTypes.FileTypeInfo> hashMap = MediaFileTypes.typesByExtension;
        // 46 is the '.' character. The extension after the last dot is upper-cased with
        // Locale.ROOT, so "clip.mp4" looks up "MP4", and a name without a dot gets no type.
        int lastIndexOf = uri.lastIndexOf(46);
        MediaFileTypes.FileTypeInfo typeInfo;
        if (lastIndexOf < 0) {
            typeInfo = null;
        } else {
            typeInfo = MediaFileTypes.typesByExtension.get(uri.substring(lastIndexOf + 1).toUpperCase(Locale.ROOT));
        }
        // Only video file types get a thumbnail from this loader.
        if (typeInfo != null && ((21 <= typeInfo.fileType && typeInfo.fileType <= 31) || (200 <= typeInfo.fileType && typeInfo.fileType <= 200))) {
            AsyncFuture future = new AsyncFuture();
            // Accepted types are 21 through 31 or exactly 200. The task runs on
            // ImageContext.loadExecutor, so the caller gets the unfinished future right away.
            ImageContext.loadExecutor.execute(new VideoFrameTask(uri, future, width, height, key, typeInfo));
            return future;
        }
        return null;
    }
}
