/*
 * Iterable that calls the producer afresh on each iterator() call and wraps that Iterator in an
 * IndexedIterator, so each pass starts over; the constructor cast only adjusts generics.
 */
package app.support;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.functions.Function0;
import java.util.Iterator;

public final class IterableSequence<T> implements Iterable<IndexedItem<? extends T>>, KMappedMarker {
    public final Function0<Iterator<T>> producer;

    public IterableSequence(Function0<? extends Iterator<? extends T>> producer) {
        this.producer = (Function0<Iterator<T>>) (Function0) producer;
    }

    @Override
    public final Iterator<IndexedItem<? extends T>> iterator() {
        return new IndexedIterator(this.producer.invoke());
    }
}
