/*
 * Read-only List over an int array. get boxes each element, and contains, indexOf and lastIndexOf
 * answer by linear scans of the raw ints. The constructor keeps the given array itself, so later
 * writes to it show through the list.
 */
package app.support;

import java.util.RandomAccess;

public final class IntArrayList extends ReadOnlyListBase implements RandomAccess {
    public final int[] values;

    public IntArrayList(int[] values) {
        this.values = values;
    }

    @Override
    public final boolean contains(Object obj) {
        // Only Integer arguments can match. A Long or Short with the same numeric value gives
        // false here and -1 from the index methods.
        if (obj instanceof Integer) {
            return indexOf(((Number) obj).intValue()) >= 0;
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        // The element is autoboxed, and an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return this.values[i];
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int value = ((Number) obj).intValue();
            // The forward scan returns the first match and the backward scan the last, so values
            // {4, 7, 4} give indexOf(4) == 0 and lastIndexOf(4) == 2.
            for (int index = 0; index < this.values.length; index++) {
                if (value == this.values[index]) {
                    return index;
                }
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return this.values.length == 0;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Integer) {
            int value = ((Number) obj).intValue();
            for (int index = this.values.length - 1; index >= 0; index--) {
                if (value == this.values[index]) {
                    return index;
                }
            }
        }
        return -1;
    }
}
