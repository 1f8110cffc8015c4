/*
 * Base for a coroutine context element that carries its own key. get and minusKey defer to the
 * library's default element behaviour and stay overridable, while fold, getKey and plus are final.
 * fold calls the operation once, on the initial value and this element, because a lone element is
 * its whole context. plus checks its argument for null before combining through the library
 * default.
 */
package app.support;

import kotlin.jvm.functions.Function2;
import app.support.Intrinsics;
import kotlin.coroutines.CoroutineContext;

public abstract class KeyedContextElement implements CoroutineContext.Element {
    public final CoroutineContext.Key<?> key;

    public KeyedContextElement( CoroutineContext.Key<?> key) {
        this.key = key;
    }

    @Override
    public <E extends CoroutineContext.Element> E get( CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.a(this, key);
    }

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(r, this);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey( CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.b(this, key);
    }

    @Override
    public final CoroutineContext plus( CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineContext.DefaultImpls.plus(this, context);
    }
}
