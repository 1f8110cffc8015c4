/*
 * Decouples cache removal from the work of the wrapped listener. The listener's thread and timing
 * depend on the given executor, not on the cache operation that caused the removal.
 */
package app.support;

import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

/**
 * Hands each cache removal notification to the wrapped listener on the executor.
 */
public final class NotifyingRemovalListener implements RemovalListener {

    public final RemovalListener listener;

    public final Executor executor;

    @Override
    public final void onRemoval(RemovalNotification removalNotification) {
        // Each notification becomes one task, and onRemoval returns as soon as execute accepts it.
        // An exception thrown by execute reaches the caller of onRemoval.
        this.executor.execute(() -> this.listener.onRemoval(removalNotification));
    }

    public NotifyingRemovalListener(RemovalListener removalListener, Executor executor) {
        this.executor = executor;
        this.listener = removalListener;
    }
}
