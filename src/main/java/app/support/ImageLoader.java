/*
 * Contract for an image loader that is started and released around use. It fetches a decoded image
 * for a cache key, reporting through a callback. It also loads a URL with a placeholder at a
 * target size into a CacheEntry. Both fetch methods return a CancellableFuture so callers can
 * abort.
 */
package app.support;

import android.content.Context;

import com.koushikdutta.ion.ResponseServedFrom;

public interface ImageLoader {

    /**
     * Bundles what a finished fetch reports: the image source, the Ion ResponseServedFrom value,
     * the cache key, the loaded parameters and the load time.
     */
    public static final class LoadResult {
        public ResponseServedFrom servedFrom;
        public ImageSource2 source;
        public CacheKey2 key;
        public Coroutines loadedParams;
        public long loadTime;

        /**
         * The long argument is stored as loadTime.
         */
        public LoadResult(ImageSource2 resource2, long j, ResponseServedFrom responseServedFrom, Coroutines resourceLoadedParams, CacheKey2 key2) {
            this.loadTime = j;
            this.source = resource2;
            this.servedFrom = responseServedFrom;
            this.loadedParams = resourceLoadedParams;
            this.key = key2;
        }
    }

    void load();

    void release();

    CancellableFuture<ImageSource2> fetchImage(ImageContext context, CacheKey2 key, LoadCallback<LoadResult> listener);

    CancellableFuture<CacheEntry> loadImage(Context context, ImageContext imageType, String url, String placeholderUrl, int width, int height, boolean cacheEnabled);
}
