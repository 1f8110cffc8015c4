package app.support;

import java.util.Iterator;

import app.support.y91;

/**
 * Lazy: nothing is tested until iteration, and each iterator() call starts a fresh pass over the
 * source.
 */
public final class FilteringSequence<T> implements TypedIterable<T> {

    public final TypedIterable<T> sequence;

    public final y91<T, Boolean> predicate;

    public FilteringSequence(TypedIterable<? extends T> sequence, y91<? super T, Boolean> predicate) {
        this.sequence = (TypedIterable<T>) sequence;
        this.predicate = (y91<T, Boolean>) predicate;
    }

    @Override
    public Iterator<T> iterator() {
        return new FilteringIterator(this);
    }
}
