/*
 * Loads images for "package:" URIs. A null or other URI returns null; otherwise an icon task is
 * queued on ImageContext.executor and its future is returned at once.
 */
package app.support;

import android.content.Context;

public final class PackageIconLoader extends NoOpLoaderProvider {
    @Override
    public final ResultFuture<CacheEntry> loadImage(final Context context, final ImageContext imageContext, final String key, final String uri, final int width, final int height, boolean animateGif) {
        if (uri == null || !uri.startsWith("package:")) {
            return null;
        }
        final AsyncFuture asyncFuture = new AsyncFuture();
        ImageContext.executor.execute(new PackageIconTask(uri, imageContext, key, asyncFuture));
        return asyncFuture;
    }
}
