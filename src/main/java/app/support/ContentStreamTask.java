/*
 * Opens a content URI through the app's ContentResolver on an executor thread and hands the
 * outcome to two consumers, completing the future first and then the load callback. On success
 * both receive a StreamData wrapping the open stream. On any exception both receive the exception
 * instead.
 */
package app.support;

import android.net.Uri;

import com.koushikdutta.ion.ResponseServedFrom;

import java.io.InputStream;

public final class ContentStreamTask implements Runnable {
    public final ImageContext $builder;
    public final CacheKey2 $params;
    public final LoadCallback<ImageLoader.LoadResult> $cb;
    public final TokenListAdapter $future;

    public ContentStreamTask(ImageContext imageContext, CacheKey2 cacheKey, TokenListAdapter future, LoadCallback<ImageLoader.LoadResult> loadCallback) {
        this.$builder = imageContext;
        this.$params = cacheKey;
        this.$future = future;
        this.$cb = loadCallback;
    }

    @Override
    public final void run() {
        try {
            InputStream inputStreamOpenInputStream = this.$builder.context.getContentResolver().openInputStream(Uri.parse(this.$params.uri.toString()));
            // openInputStream can return null, and throwing here sends that case down the same
            // failure path as any other error.
            if (inputStreamOpenInputStream == null) {
                throw new Exception("Unable to load content stream");
            }
            // available() is only an estimate of the bytes readable without blocking; it is read
            // before wrapping and passed into the LoadResult.
            int available = inputStreamOpenInputStream.available();
            StreamData streamData = new StreamData(this.$builder.config.executor, inputStreamOpenInputStream);
            this.$future.complete(null, streamData, null);
            this.$cb.onComplete(new ImageLoader.LoadResult(streamData, available, ResponseServedFrom.LOADED_FROM_CACHE, null, null), null);
        } catch (Exception e) {
            this.$future.complete(e, null, null);
            this.$cb.onComplete(null, e);
        }
    }
}
