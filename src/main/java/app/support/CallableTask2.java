/*
 * Callable that picks one call by kind. Kind 0 calls AbstractOfflineCatalog.i with a String uri,
 * and any other kind calls OfflineStoreManager.h with a Long. Both fields are held as Object and
 * cast only when call runs.
 */
package app.support;

import com.brightcove.player.edge.AbstractOfflineCatalog;
import com.brightcove.player.edge.OfflineStoreManager;

import java.util.concurrent.Callable;

public final class CallableTask2 implements Callable {
    public final int kind;
    public final Object target;
    public final Object uri;

    public CallableTask2(int i, Object obj, Object uri) {
        this.kind = i;
        this.target = obj;
        this.uri = uri;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return AbstractOfflineCatalog.i((AbstractOfflineCatalog) this.target, (String) this.uri);
            // Every kind other than 0 lands here, so target must be an OfflineStoreHandle and uri
            // a Long.
            default:
                return OfflineStoreManager.h((OfflineStoreHandle) this.target, (Long) this.uri);
        }
    }
}
