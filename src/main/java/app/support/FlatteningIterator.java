/*
 * Lazy iterator over a TransformingSequence: each source element is transformed, turned into an
 * inner iterator, and that inner iterator's elements are returned in order. advance is the shared
 * step behind both hasNext and next, and it skips inner iterators that are empty.
 */
package app.support;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FlatteningIterator implements Iterator, KMappedMarker {
public final TransformingSequence owner;
/**
 * Null before the first advance and after the current inner iterator runs out.
 */
public Iterator currentIterator;
public final Iterator sourceIterator;

public FlatteningIterator(TransformingSequence sequence) {
    super();
    this.owner = sequence;
    this.sourceIterator = sequence.sequence.iterator();
}

/**
 * Returns true with currentIterator positioned on a non-empty inner iterator, or false once the
 * source is exhausted, and calling it again without next changes nothing.
 */
public final boolean advance() {
    if (this.currentIterator != null && !this.currentIterator.hasNext()) {
        this.currentIterator = null;
    }

    while (this.currentIterator == null) {
        if (!this.sourceIterator.hasNext()) {
            return false;
        } else {
            final Object e = this.sourceIterator.next();
            // Example: for source [a, b] where b's iterator is empty, advance after a is drained
            // consumes b, discards its empty iterator and loops to the source again.
            final Iterator iterator = (Iterator) this.owner.iteratorFunction.invoke(this.owner.transformer.invoke(e));
            if (iterator.hasNext()) {
                this.currentIterator = iterator;
                return true;
            }
        }
    }
    return true;
}

/** {@inheritDoc} */
@Override
public boolean hasNext() {
    return advance();
}

/** {@inheritDoc} */
@Override
public Object next() {
    if (!advance()) {
        throw new NoSuchElementException();
    }
    final Iterator iterator = this.currentIterator;
    Intrinsics.checkNotNull(iterator);
    return iterator.next();
}

/** {@inheritDoc} */
@Override
public void remove() {
    // The iterator is read-only, so removal is always refused.
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
}
}
