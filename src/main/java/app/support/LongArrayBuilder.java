/*
 * Keeps a growable long array whose size is fixed at the starting buffer's length. setPosition
 * only widens the backing array, and getArray returns a copy of the first size elements.
 */
package app.support;

import java.util.Arrays;

public final class LongArrayBuilder extends IndexCursor<long[]> {

    public long[] array;

    public int size;

    public LongArrayBuilder(long[] bufferWithData) {
        super();
        ParameterValidators.require((Object)bufferWithData, "bufferWithData");
        this.array = bufferWithData;
        this.size = this.array.length;
        // Makes room for at least 10 elements without changing size.
        this.setPosition(10);
    }

    @Override
    public final Object getArray() {
        long[] copy = Arrays.copyOf(this.array, this.size);
        ParameterValidators.requireValue(copy, "java.util.Arrays.copyOf(this, newSize)");
        return copy;
    }

    @Override
    public final int getPosition() {
        return this.size;
    }

    // grows the buffer so that it holds at least newSize elements
    @Override
    public final void setPosition(int newSize) {
        int capacity = this.array.length;
        if(capacity < newSize) {
            // Growth is at least double: from capacity 10, newSize 11 gives 20 and newSize 25
            // gives 25.
            int doubledCapacity = capacity * 2;
            if(newSize < doubledCapacity) {
                newSize = doubledCapacity;
            }

            long[] grown = Arrays.copyOf(this.array, newSize);
            ParameterValidators.requireValue(grown, "java.util.Arrays.copyOf(this, newSize)");
            this.array = grown;
        }

    }
}
