/*
 * Iterator that counts down from a starting position to 0 inclusive and returns each index as an
 * Integer.
 */
package app.support;

public final class ReverseIndexIterator extends IndexIterator {

    public ReverseIndexIterator(int position) {
        super(position);
    }

    @Override
    public boolean hasNext() {
        return this.position >= 0;
    }

    @Override
    public Object next() {
        // Starting at 2 yields 2, 1, 0. After 0 the position is -1, so hasNext is false and next
        // throws. A negative start yields nothing.
        if (hasNext()) {
            int i = this.position;
            this.position = i - 1;
            return i;
        }
        throw new IllegalStateException("position out of bounds reached");
    }
}
