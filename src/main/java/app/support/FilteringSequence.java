/*
 * Sequence that pairs a source sequence with a predicate. Each call to iterator builds a new
 * FilteringIterator over a fresh source iterator, and it yields elements while the predicate
 * holds.
 */
package app.support;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;
import java.util.Iterator;

public final class FilteringSequence<T> implements Sequence<T> {

    public final Sequence<T> sequence;

    public final Function1<T, Boolean> predicate;

    public FilteringSequence(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        this.sequence = (Sequence<T>) sequence;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    @Override
    public Iterator<T> iterator() {
        return new FilteringIterator(this);
    }
}
