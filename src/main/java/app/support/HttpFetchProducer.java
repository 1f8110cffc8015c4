/*
 * Image fetcher that starts an HTTP request with the context's client and returns the response
 * future, but only for http-style schemes.
 */
package app.support;

public final class HttpFetchProducer
extends NoOpLoaderProvider {
    @Override
    public final CancellableFuture<ImageSource2> fetchImage(ImageContext imageContext, CacheKey2 request, LoadCallback<ImageLoader.LoadResult> callback) {
        String scheme = request.uri.getScheme();
        // startsWith also matches https; a null or other scheme returns null.
        if (scheme != null && scheme.startsWith("http")) {
            AsyncHttpExecutor executor = imageContext.httpClient;
            HttpFetchCallbackWrapper wrapper = new HttpFetchCallbackWrapper(callback);
            AsyncHttpExecutor.ResponseFuture future = new AsyncHttpExecutor.ResponseFuture();
            executor.execute(request, 0, future, wrapper);
            return future;
        }
        return null;
    }
}
