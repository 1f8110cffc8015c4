/*
 * Loader provider that does no work: both load methods return null instead of a future, and
 * neither calls the callback it is given. load and release are empty.
 */
package app.support;

import android.content.Context;

public class NoOpLoaderProvider implements LoaderProvider {
    public NoOpLoaderProvider() {
    }

    @Override
    public CancellableFuture<CacheEntry> loadImage(Context context, ImageContext imageContext, String tag, String key, int width, int height, boolean flag) {
        return null;
    }

    @Override
    public CancellableFuture<ImageSource2> fetchImage(ImageContext imageContext, LoadParams params, LoadCallback<LoaderProvider.LoadResult> callback) {
        return null;
    }

    @Override
    public final void load() {
    }

    @Override
    public final void release() {
    }
}
