/*
 * Coroutine context key holding a safe-cast callback and a base key; the constructor resolves
 * nested keys, so the stored base key is the root one, not itself a ContextKey.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;

public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final CoroutineContext.Key<?> baseKey;

    public final Callback2<CoroutineContext.Element, E> safeCast;

    public ContextKey(CoroutineContext.Key<B> baseKey, Callback2<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        // Unchecked cast narrows the wildcard callback type so it can be stored.
        this.safeCast = (Callback2<CoroutineContext.Element, E>) safeCast;
        // A key built on top of another key shares that key's base key.
        this.baseKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).baseKey : baseKey;
    }
}
