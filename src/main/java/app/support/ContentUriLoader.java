/*
 * Loader that accepts only content-scheme sources and returns null for anything else. Accepted
 * asynchronous loads are run on the configured executor by a ContentStreamTask.
 */
package app.support;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class ContentUriLoader extends BaseContentLoader {

    @Override
    public final CancellableFuture<CacheEntry> loadContent(Context context, ImageContext builder, String cacheKey, String calculatedKey, int resizeWidth, int resizeHeight, boolean isCancelled) {
        // Case-sensitive prefix check on the computed key; a key starting with http: returns null
        // without reaching the base class.
        if (!calculatedKey.startsWith("content:/")) {
            return null;
        }
        return super.loadContent(context, builder, cacheKey, calculatedKey, resizeWidth, resizeHeight, isCancelled);
    }

    @Override
    public final CancellableFuture<ImageSource2> startContentLoad(ImageContext imageContext, CacheKey2 params, LoadCallback<ImageLoader.LoadResult> cb) {
        // Unlike the key check above, this tests the parsed scheme; a URI with no scheme returns
        // null.
        if (params.uri.getScheme() == null || !params.uri.getScheme().startsWith("content")) {
            return null;
        }
        TokenListAdapter future = new TokenListAdapter();
        // The future is returned at once and completed later by the task on the executor thread.
        imageContext.config.executor.execute(new ContentStreamTask(imageContext, params, future, cb));
        return future;
    }

    /**
     * Opens the stream directly on the calling thread, unlike startContentLoad.
     */
    @Override
    public final InputStream openContentStream(Context appContext, String uri) throws Exception {
        return appContext.getContentResolver().openInputStream(Uri.parse(uri));
    }
}
