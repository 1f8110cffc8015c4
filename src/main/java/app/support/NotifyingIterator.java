/*
 * Iterates a collection through the collection's own iterator. On remove, it tells a listener
 * which element was removed, namely the one last returned by next.
 */
package app.support;

import java.util.Collection;
import java.util.Iterator;

public final class NotifyingIterator<T> implements Iterator<T> {

    public final Iterator<T> delegate;
    public final RemovalListener2 removalListener;
    public T lastReturned;

    public NotifyingIterator(Collection<T> collection, RemovalListener2 removalListener) {
        this.delegate = collection.iterator();
        this.removalListener = removalListener;
    }

    @Override
    public final void remove() {
        // The delegate removes first, so a remove before next throws before the listener is
        // called. A null element or a null listener gets no callback.
        delegate.remove();
        final RemovalListener2 removalListener = this.removalListener;
        if ((null != removalListener) && (null != lastReturned)) {
            removalListener.onRemoved(lastReturned);
        }
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final T next() {
        return lastReturned = delegate.next();
    }
}
