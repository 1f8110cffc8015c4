/*
 * Iterates chars from a first to a last value by a signed step. It tracks whether a value remains
 * and which one comes next.
 */
package app.support;

import java.util.NoSuchElementException;

public final class CharRangeIterator extends BaseCharIterator {
    public final int last;
    public boolean next;
    public int nextValue;
    public final int step;

    public CharRangeIterator(char c, char c2, int i) {
        this.step = i;
        this.last = c2;
        boolean z = true;
        // The range is empty when the first char lies past the last in the step's direction, for
        // example 'z' to 'a' with step 1. Then next is false and nextValue starts at the last
        // char.
        if (i > 0 ? Comparisons.compare(c, c2) > 0 : Comparisons.compare(c, c2) < 0) {
            z = false;
        }
        this.next = z;
        this.nextValue = !z ? (char) c2 : (char) c;
    }

    @Override
    public char nextChar() {
        int i = this.nextValue;
        // Reaching last returns it once and clears next, and any further call throws. For example,
        // 'a' to 'c' with step 1 yields a, b, c.
        if (i == this.last) {
            if (this.next) {
                this.next = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + i;
        }
        return (char) i;
    }

    @Override
    public boolean hasNext() {
        return this.next;
    }
}
