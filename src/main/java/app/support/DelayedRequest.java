/*
 * Request built from an existing request that adds a retry delay and a flag saying whether the
 * result may be cached.
 */
package app.support;

public final class DelayedRequest extends BaseRequest {

    public final boolean cacheable;

    public final long retryDelay;

    public DelayedRequest(BaseRequest request, long timeDelay, boolean cacheable) {
        super(request);
        this.retryDelay = timeDelay;
        this.cacheable = cacheable;
    }
}
