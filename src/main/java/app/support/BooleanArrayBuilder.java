/*
 * Holds a boolean array whose content length is size while the backing array may be longer.
 * setPosition only grows capacity and never changes size, and getArray returns a copy trimmed to
 * size.
 */
package app.support;

import java.util.Arrays;

public final class BooleanArrayBuilder extends IndexCursor<boolean[]> {
    public boolean[] values;
    public int size;

    public BooleanArrayBuilder(boolean[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.values = bufferWithData;
        this.size = bufferWithData.length;
        // Reserves room for at least ten entries; the padding is false and size stays at the input
        // length.
        setPosition(10);
    }

    @Override
    public final Object getArray() {
        boolean[] copyOf = Arrays.copyOf(this.values, this.size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
        return copyOf;
    }

    @Override
    public final int getPosition() {
        return this.size;
    }

    @Override
    public final void setPosition(int requiredSize) {
        boolean[] current = this.values;

        if (current.length < requiredSize) {
            int doubled = current.length * 2;
            // Grows to the larger of double the length and the request: length 4 asked for 10
            // gives 10, length 6 gives 12, and an empty array gives 10.
            boolean[] copyOf = Arrays.copyOf(current, requiredSize < doubled ? doubled : requiredSize);
            Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
            this.values = copyOf;
        }
    }
}
