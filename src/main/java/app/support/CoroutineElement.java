/*
 * A coroutine context element with no state, identified by the single static key, so adding it to
 * a context lets code look it up under that key.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineElement implements CoroutineContext.Element {
    public static final CoroutineElement.ElementKey key = new CoroutineElement.ElementKey();

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // The operation runs once, on the initial value and this element, because a single element
        // has nothing else to visit.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Merging is delegated to the standard context implementation, where a later element with
        // the same key takes the place of an earlier one.
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> elementKey) {
        return CoroutineContext.Element.DefaultImpls.get(this, elementKey);
    }

    @Override
    public final CoroutineContext.Key<CoroutineElement> getKey() {
        return key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> elementKey) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, elementKey);
    }

    public static final class ElementKey implements CoroutineContext.Key<CoroutineElement> {
    }
}
