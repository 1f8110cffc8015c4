/*
 * Collects doubles in a growable array and hands out a copy trimmed to the used length, as the
 * double[] form of IndexCursor.
 */
package app.support;

import java.util.Arrays;

public final class DoubleArrayBuilder extends IndexCursor<double[]> {

    public double[] data;
    public int size;

    /**
     * Uses the given array as storage, with size set to its full length, so its existing contents
     * count as data. The call with 10 then grows storage to at least 10 slots.
     */
    public DoubleArrayBuilder(double[] bufferWithData) {
        super();
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.data = bufferWithData;
        this.size = bufferWithData.length;
        setPosition(10);
    }

    @Override
    public final Object getArray() {
        // Copies only the first size elements, so spare capacity never appears in the result.
        double[] result = Arrays.copyOf(this.data, this.size);
        Intrinsics.checkNotNullExpressionValue(result, "java.util.Arrays.copyOf(this, newSize)");
        return result;
    }

    // Grows the buffer to at least the required capacity, doubling when that is larger
    @Override
    public final void setPosition(int requiredCapacity) {
        double[] it = this.data;
        if (it.length < requiredCapacity) {
            int doubled = it.length * 2;
            // The new length is the larger of the doubled length and requiredCapacity. Length 4
            // with 6 required gives 8, and with 20 required gives 20. size stays unchanged.
            double[] tmp = Arrays.copyOf(it, requiredCapacity < doubled ? doubled : requiredCapacity);
            Intrinsics.checkNotNullExpressionValue(tmp, "java.util.Arrays.copyOf(this, newSize)");
            this.data = tmp;
        }
    }

    @Override
    public final int getPosition() {
        return this.size;
    }
}
