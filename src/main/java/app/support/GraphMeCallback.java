/*
 * Graph API request callback that passes the completed response to Utility.a. It sends it along
 * with the cache key and caller callback captured at construction.
 */
package app.support;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;

public final class GraphMeCallback implements GraphRequest.Callback {
    public final String cacheKey;
    public final Utility.GraphMeRequestWithCacheCallback cacheCallback;

    public GraphMeCallback(String cacheKey, Utility.GraphMeRequestWithCacheCallback cacheCallback) {
        this.cacheCallback = cacheCallback;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        Utility.a(cacheCallback, cacheKey, response);
    }
}
