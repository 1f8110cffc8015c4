package app.support;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

/**
 * Passes the executor, the wrapped listener and each removal notification to RemovalListeners for
 * every cache removal.
 */
public final class NotifyingRemovalListener implements RemovalListener {

    public final RemovalListener listener;

    public final Executor executor;

    @Override
    public final void onRemoval(RemovalNotification removalNotification) {
        RemovalListeners.b(this.executor, this.listener, removalNotification);
    }

    public NotifyingRemovalListener(RemovalListener removalListener, Executor executor) {
        this.executor = executor;
        this.listener = removalListener;
    }
}
