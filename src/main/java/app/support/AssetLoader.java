package app.support;

import android.content.Context;
import android.net.Uri;

import com.koushikdutta.ion.ResponseServedFrom;

import java.io.InputStream;

public final class AssetLoader extends BaseContentLoader {
    @Override
    public final CancellableFuture<CacheEntry> loadFromAsset(Context context, ImageContext imageContext, String key, String uri, int width, int height, boolean animated) {
        CancellableFuture<CacheEntry> future;
        if (uri.startsWith("file:///android_asset/")) {
            future = super.loadFromAsset(context, imageContext, key, uri, width, height, animated);
        } else {
            future = null;
        }

        return future;
    }

    @Override
    public final CancellableFuture<ImageSource2> loadAssetResponse(final ImageContext imageContext, final CacheKey2 cacheKey, final LoadCallback<ImageLoader.LoadResult> loadCallback) {
        // A URI with no scheme, such as a bare path, is declined before the string prefix check.
        if (cacheKey.uri.getScheme() == null || !cacheKey.uri.toString().startsWith("file:///android_asset/")) {
            return null;
        }
        final TokenListAdapter future = new TokenListAdapter();
        imageContext.loader.server.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    InputStream open = openAsset(imageContext.context, cacheKey.uri.toString());
                    if (open != null) {
                        // available() gives the byte count the stream reports at this moment, and
                        // it is passed on as the result length.
                        int available = open.available();
                        StreamEmitter emitter = new StreamEmitter(imageContext.loader.server, open);
                        // The future completes before the callback runs, so callers waiting on
                        // either one receive the same emitter.
                        future.setComplete(null, emitter, null);
                        loadCallback.onCompleted(new ImageLoader.LoadResult(emitter, available, ResponseServedFrom.LOADED_FROM_CACHE, null, null), null);
                        return;
                    }
                    // A null stream is turned into an exception so the catch below reports it the
                    // same way as any failure to open.
                    throw new Exception("Unable to load content stream");
                } catch (Exception e) {
                    future.setComplete(e, null, null);
                    loadCallback.onCompleted(null, e);
                }
            }
        });
        return future;
    }

    @Override
    public final InputStream openAsset(Context context, String str) throws Exception {
        return context.getAssets().open(Uri.parse(str).getPath().replaceFirst("^/android_asset/", ""));
    }
}
