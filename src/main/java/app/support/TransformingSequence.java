/*
 * Sequence that transforms each source element and flattens the iterators built from the results
 * into one stream of elements. The iteration itself is done by FlatteningIterator, which reads the
 * three fields stored here.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import java.util.Iterator;

public final class TransformingSequence<T, R, E> implements Sequence<E> {

    public final Sequence<T> sequence;

    public final Function1<T, R> transformer;

    public final Function1<R, Iterator<E>> iteratorFunction;

    public TransformingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer, Function1<? super R, ? extends Iterator<? extends E>> iteratorFunction) {
        super();
        // Every argument is null-checked before storing, and the iterator function is reported
        // under the name iterator.
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        Intrinsics.checkNotNullParameter(iteratorFunction, "iterator");
        // These casts only drop the wildcards for storage, and no element is converted here.
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
        this.iteratorFunction = (Function1<R, Iterator<E>>) (Function1) iteratorFunction;
    }

    /** {@inheritDoc} */
    @Override
    public Iterator<E> iterator() {
        // Each call starts a new FlatteningIterator, which calls sequence.iterator() once, so
        // re-iteration works only as far as the source sequence allows.
        return new FlatteningIterator(this);
    }
}
