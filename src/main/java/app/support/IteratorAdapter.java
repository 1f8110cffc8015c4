/*
 * Read-only iterator with two modes: mode 0 wraps an iterator and pairs each element with its
 * zero-based index, and mode 1 walks an array directly. position is the counter shared by both
 * modes, and remove always throws.
 */
package app.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IteratorAdapter implements Iterator, CollectionMarker {
    public final Object source;
    public final int mode;
    public int position;

    public IteratorAdapter(Iterator source) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(source, "iterator");
        this.source = source;
    }

    public IteratorAdapter(Object[] array) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(array, "array");
        this.source = array;
    }

    @Override
    public boolean hasNext() {
        switch (this.mode) {
            case 0:
                return ((Iterator) this.source).hasNext();
            default:
                return this.position < ((Object[]) this.source).length;
        }
    }

    @Override
    public Object next() {
        switch (this.mode) {
            case 0:
                // position advances before the overflow check and before source.next(), so it also
                // counts a call that then fails. After Integer.MAX_VALUE items the index turns
                // negative and throwIndexOverflow is called. Over [x, y] the results are (0, x)
                // and then (1, y).
                int i = this.position;
                this.position = i + 1;
                if (i < 0) {
                    ObjectUtils.throwIndexOverflow();
                    throw null;
                }
                Object next = ((Iterator) this.source).next();
                return new IndexedItem<>(i, next);
            default:
                try {
                    return ((Object[]) this.source)[this.position++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Rolling position back keeps it equal to the array length after a failed
                    // call. For a two-element array, the third next() leaves position at 2 and
                    // throws NoSuchElementException.
                    this.position--;

                    String message = e.getMessage();
                    throw new NoSuchElementException(message);
                }
        }
    }

    @Override
    public void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
