/*
 * Wraps a source iterator and yields only the elements the predicate accepts, using one-element
 * lookahead. hasNext pulls and tests elements until one matches and buffers it; next returns that
 * buffer before pulling more. Removal is not supported.
 */
package app.support;

import io.requery.sql.c$a;

import java.util.Iterator;

public final class FilteringIterator<E> implements Iterator<E> {
    public final Iterator<E> source;
    public final ElementFilter<? super E> predicate;
    public E peeked;
    public boolean hasPeeked;

    public FilteringIterator(Iterator source, c$a predicate) {
        // fails fast on a null source
        source.getClass();
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final boolean hasNext() {
        if (this.hasPeeked) {
            return true;
        }
        while (this.source.hasNext()) {
            E element = this.source.next();
            if (this.predicate.test(element)) {
                this.peeked = element;
                this.hasPeeked = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public final E next() {
        if (this.hasPeeked) {
            E result = this.peeked;
            this.peeked = null;
            this.hasPeeked = false;
            return result;
        }
        E element = this.source.next();
        // With nothing buffered, next pulls directly from the source and recurses past rejected
        // elements; exhaustion is signalled by the source's own next.
        return this.predicate.test(element) ? element : next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
