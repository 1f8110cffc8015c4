/*
 * Joins a coroutine scope and a send channel into one object, so code running in that scope can
 * read its context and push elements through the same reference. Context lookups go to the held
 * scope, while send and close pass straight to the channel given at construction and return its
 * results unchanged.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ChannelCoroutineScope<T> implements CoroutineContextHolder, ChannelReceiver<T>, ElementSender<T> {
    public final ElementSender<T> delegate;
    public final CoroutineContextHolder scope;

    public ChannelCoroutineScope(CoroutineContextHolder scope, MessageChannel channel) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.scope = scope;
        this.delegate = channel;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    @Override
    public final Object send(T t, Continuation<? super UnitValue> continuationCallback) {
        return this.delegate.send(t, continuationCallback);
    }

    @Override
    public final boolean close(Throwable cause) {
        return this.delegate.close(cause);
    }
}
