/*
 * Coroutine context that pairs a delegate context with a Throwable and passes each of the four
 * CoroutineContext operations straight to the delegate, so lookups, folding and key removal behave
 * exactly as they do on the delegate.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;

public final class ExceptionCoroutineContext implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable exception;

    public ExceptionCoroutineContext(CoroutineContext delegate, Throwable exception) {
        this.exception = exception;
        this.delegate = delegate;
    }

    @Override
    public final CoroutineContext minusKey(Key<?> key) {
        return delegate.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // The result is the delegate's combined context rather than a new wrapper, so the stored
        // exception does not travel with it.
        return delegate.plus(coroutineContext);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public final <E extends Element> E get(Key<E> key) {
        return delegate.get(key);
    }
}
