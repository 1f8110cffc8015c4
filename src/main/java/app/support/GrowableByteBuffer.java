package app.support;

import java.util.Arrays;

/**
 * Byte buffer whose backing array can be larger than its content; length counts the valid bytes
 * and the rest is spare capacity.
 */
public final class GrowableByteBuffer extends IndexCursor<byte[]> {
    /**
     * Backing array of the buffer.
     */
    public byte[] buffer;
    /**
     * Returns the number of bytes held in the buffer.
     */
    @Override
    public final int getPosition() {
        return this.length;
    }

    @Override
    public final Object getArray() {
        byte[] it = this.buffer;
        int newSize = this.length;
        // Returns a copy trimmed to length, so callers never see spare capacity or share the
        // backing array.
        byte[] copyOf = Arrays.copyOf(it, newSize);
        Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
        return copyOf;
    }

    /**
     *  Number of valid bytes in {@link #buffer}.
     */
    public int length;


    /**
     * Grows the backing array so that it holds at least {@code capacity} bytes,
     * at least doubling its size when it grows.
     *
     * @param capacity required size of the backing array.
     */
    @Override
    public final void setPosition(int capacity) {
        byte[] it = this.buffer;
        if (it.length < capacity) {
            // Grows to the larger of the requested size and double the old size. For example, 16
            // bytes asked for 20 becomes 32, and asked for 40 becomes 40.
            int capacity2 = it.length * 2 < capacity ? capacity : it.length * 2;
            byte[] copyOf = Arrays.copyOf(it, capacity2);
            Intrinsics.checkNotNullExpressionValue(copyOf, "java.util.Arrays.copyOf(this, newSize)");
            this.buffer = copyOf;
        }
    }

    public GrowableByteBuffer(byte[] bufferWithData) {
        super();
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        this.length = bufferWithData.length;
        // Ensures room for at least 10 bytes even when the supplied array is shorter; length still
        // counts only the supplied bytes.
        setPosition(10);
    }
}
