/*
 * Holds the load callback that HttpFetchProducer hands to the HTTP executor along with a request.
 */
package app.support;

public final class HttpFetchCallbackWrapper
implements Marker12 {
    public final LoadCallback callback;

    public HttpFetchCallbackWrapper(LoadCallback loadCallback) {
        this.callback = loadCallback;
    }
}
