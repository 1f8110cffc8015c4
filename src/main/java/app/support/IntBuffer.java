/*
 * Keeps an int array together with a count of used slots; getArray returns a copy cut to that
 * count. The constructor treats the whole given array as used and then calls setPosition(10),
 * which only enlarges capacity and never changes size.
 */
package app.support;

import java.util.Arrays;

public final class IntBuffer extends IndexCursor<int[]> {

   public int[] data;
   public int size;

    public IntBuffer(int[] iArr) {
        Intrinsics.checkNotNullParameter(iArr, "bufferWithData");
        this.data = iArr;
        this.size = iArr.length;
        setPosition(10);
    }

    @Override
    public final Object getArray() {
        int[] copyOf = Arrays.copyOf(this.data, this.size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
        return copyOf;
    }

    @Override
    public final int getPosition() {
        return this.size;
    }

    // Grows the backing array, at least doubling it, when it is shorter than the given capacity.
    @Override
    public final void setPosition(int i) {
        int i2;
        int[] iArr = this.data;
        if (iArr.length < i) {
            // For example, a length-4 array asked for 5 grows to 8, and asked for 20 grows to 20;
            // a length-0 array grows to exactly the requested size.
            int length = iArr.length * 2;
            if (i < length) {
                i2 = length;
            } else {
                i2 = i;
            }
            int[] copyOf = Arrays.copyOf(iArr, i2);
            Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
            this.data = copyOf;
        }
    }
}
