/*
 * Presents a lazily mapped view of another sequence: each iteration walks the source and applies
 * the transformer to every element as it is requested.
 */
package app.support;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import java.util.Iterator;

public final class MappingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transformer;

    public MappingSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> transformer) {
        // transformer is checked against null here; source is stored as given.
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.source = (Sequence<T>) source;
        this.transformer = (Function1<T, R>) transformer;
    }

    @Override
    public final Iterator<R> iterator() {
        return new MappingIterator(this);
    }

    public static final class MappingIterator implements Iterator, KMappedMarker {
        public final MappingSequence sequence;
        public final Iterator iterator;

        public MappingIterator(MappingSequence sequence) {
            this.sequence = sequence;
            // Each call to iterator starts a new pass over the source.
            this.iterator = sequence.source.iterator();
        }

        @Override
        public final Object next() {
            // The transformer runs once per next call, so nothing is computed ahead; iterating {1,
            // 2} with x * 10 yields 10, then 20.
            return this.sequence.transformer.invoke(this.iterator.next());
        }

        @Override
        public final boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public final void remove() {
            // Removal always fails, since the view is read-only.
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
