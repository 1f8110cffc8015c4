/*
 * Channel-style sink with a suspending send, non-suspending offer and trySend, and close.
 */
package app.support;

import kotlin.coroutines.Continuation;

public interface ElementChannel<E> {

    Object send(E element, Continuation<? super UnitValue> callback);

    boolean close(Throwable throwable);

    boolean offer(E element);

    Object trySend(E element);

    boolean isClosedForSend();
}
