/*
 * Receiving side of a coroutine channel: iterate, poll without waiting, suspend in receive, or
 * cancel with a cause.
 */
package app.support;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public interface DataChannel<E> {

    SuspendingIterator<E> iterator();

    Object poll();

    Object receive(Continuation<? super ChannelResult<? extends E>> continuation);

    void cancel(CancellationException cause);
}
