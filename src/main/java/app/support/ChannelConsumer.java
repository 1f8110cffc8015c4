/*
 * Coroutine that owns a buffered channel and closes it when the coroutine ends: with no cause on
 * normal completion, or with the failure cause on cancellation.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferedChannel;

public final class ChannelConsumer<E> extends BaseChannelCoroutine implements ObservableItems<E> {
    @Override
    public final boolean isActive() {
        return super.isActive();
    }

    public ChannelConsumer(CoroutineContext parentContext, BufferedChannel _channel) {
        super(parentContext, _channel);
    }

    @Override
    public final void onCompleted(Object value) {
        UnitValue unitValue = (UnitValue) value;
        this.channel.close(null);
    }

    @Override
    public final void onCancelled(boolean cancelled, Throwable cause) {
        // close returns false when the channel is already closed; in that case a cause that is not
        // a cancellation goes to the context's exception handler instead of being dropped.
        if (!this.channel.close(cause) && !cancelled) {
            CoroutineExceptionHandling.handleException(this.context, cause);
        }
    }
}
