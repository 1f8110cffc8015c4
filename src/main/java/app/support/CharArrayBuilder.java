/*
 * Growable char buffer used through the IndexCursor interface. The constructor treats the given
 * array as filled data and asks for room for ten chars. setPosition only ever grows the backing
 * array, and getArray returns a copy cut to size.
 */
package app.support;

import java.util.Arrays;

public final class CharArrayBuilder extends IndexCursor<char[]> {
    public char[] buffer;
    /**
     * Count of valid chars, taken from the starting array's length. getArray and getPosition both
     * read it.
     */
    public int size;

    public CharArrayBuilder(char[] cArr) {
        super();
        Intrinsics.checkNotNullParameter(cArr, "bufferWithData");
        this.buffer = cArr;
        this.size = cArr.length;
        // A starting array of ten or more chars is kept as is.
        setPosition(10);
    }

    @Override
    public final Object getArray() {
        char[] cArr = this.buffer;
        int i = this.size;
        // Returns a copy of the first size chars, so later growth of buffer does not touch the
        // returned array.
        char[] copyOf = Arrays.copyOf(cArr, i);
        Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
        return copyOf;
    }

    @Override
    public final int getPosition() {
        return this.size;
    }

    @Override
    public final void setPosition(int i) {
        char[] cArr = this.buffer;
        int i2 = 0;
        // Grows the buffer to at least i, doubling when that is larger.
        if (cArr.length < i) {
            // Example: length 4 with a request of 6 grows to 8, and length 4 with a request of 20
            // grows to 20.
            int length = cArr.length * 2;
            if (i >= length) {
                i2 = i;
            } else {
                i2 = length;
            }
            char[] copyOf = Arrays.copyOf(cArr, i2);
            Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
            this.buffer = copyOf;
        }
    }
}
