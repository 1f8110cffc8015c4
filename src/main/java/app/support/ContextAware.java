/*
 * Contract pairing a match test on an id and a method with the coroutine context to run in.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;

public interface ContextAware<R> {

    boolean matches(Object cid, Object method);

    CoroutineContext getContext();
}
