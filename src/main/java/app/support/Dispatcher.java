/*
 * Interface that pushes an event with dispatch and waits through a Continuation with await.
 */
package app.support;

import kotlin.coroutines.Continuation;

public interface Dispatcher {
    void dispatch(Object event);

    Object await(Continuation callback);
}
