/*
 * Lazy iterator for a FilteringSequence that reads one element ahead from the source iterator. It
 * keeps that element in nextValue until next hands it out. hasNext and next compute the lookahead
 * only when the state field says it is unknown, and next resets the state so the following call
 * fetches again.
 */
package app.support;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, KMappedMarker {
    public final FilteringSequence filteringSequence;
    public final Iterator iterator;
    /**
     * Holds the element read ahead, and is cleared once next returns it so the iterator keeps no
     * reference to it.
     */
    public Object nextValue;
    // -1: not yet computed, 0: exhausted, 1: nextValue holds the next element
    public int state = -1;

    public FilteringIterator(FilteringSequence filteringSequence) {
        this.filteringSequence = filteringSequence;
        this.iterator = filteringSequence.sequence.iterator();
    }

    // Yields elements only while they match; the first non-matching element ends the iteration.
    public final void advance() {
        if (this.iterator.hasNext()) {
            Object next = this.iterator.next();
            // Example: with the predicate x < 3 over 1, 2, 5, 1, the iterator yields 1 and 2 and
            // stops at 5 without ever reaching the last 1.
            if (((Boolean) this.filteringSequence.predicate.invoke(next)).booleanValue()) {
                this.nextValue = next;
                this.state = 1;
                return;
            }
        }
        // Reached both when the source runs out and when an element fails the predicate. A failing
        // element has already been taken from the source and is not returned.
        this.state = 0;
    }

    @Override
    public boolean hasNext() {
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public Object next() {
        if (this.state == -1) {
            advance();
        }
        // The lookahead found nothing, so there is no element to return.
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object obj = this.nextValue;
        this.nextValue = null;
        // Going back to -1 makes the next hasNext or next call fetch a new element.
        this.state = -1;
        return obj;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
