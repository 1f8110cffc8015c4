/*
 * Wraps a long read as a 64-bit unsigned value. Ordering and printing treat it as unsigned, while
 * equality and hashing use the raw bits.
 */
package app.support;

public final class UnsignedLong implements Comparable {
    public final long data;

    public UnsignedLong(long value) {
        this.data = value;
    }

    public static String toUnsignedString(long value) {
        String text;
        long radix = 10;
        if (value >= 0) {
            CommonUtils3.checkRadix(10);
            text = Long.toString(value, 10);
            Intrinsics.checkNotNullExpressionValue(text, "toString(this, checkRadix(radix))");
        } else {
            // Divide the unsigned value by 10 without overflowing the signed range
            long quotient = ((value >>> 1) / radix) << 1;
            long remainder = value - (quotient * radix);
            // The remainder always falls in 0..19, so one correction step is enough to bring it
            // below 10.
            long high = remainder >= radix ? quotient + 1 : quotient;
            if (remainder >= radix) {
                remainder -= radix;
            }
            CommonUtils3.checkRadix(10);
            String highText = Long.toString(high, 10);
            Intrinsics.checkNotNullExpressionValue(highText, "toString(this, checkRadix(radix))");
            CommonUtils3.checkRadix(10);
            String lowText = Long.toString(remainder, 10);
            Intrinsics.checkNotNullExpressionValue(lowText, "toString(this, checkRadix(radix))");
            text = highText + lowText;
        }
        return text;
    }

    @Override
    public final int compareTo(Object obj) {
        long other = ((UnsignedLong) obj).data;
        // Flipping the sign bit lets signed comparison give unsigned order. For example, -1
        // becomes Long.MAX_VALUE and ranks above 0, which becomes Long.MIN_VALUE.
        long left = this.data ^ Long.MIN_VALUE;
        long right = other ^ Long.MIN_VALUE;
        if (left < right) {
            return -1;
        }
        return left == right ? 0 : 1;
    }

    @Override
    public final boolean equals(Object obj) {
        long value = this.data;
        return (obj instanceof UnsignedLong) && value == ((UnsignedLong) obj).data;
    }

    @Override
    public final int hashCode() {
        long value = this.data;
        // Folds the high 32 bits into the low ones, the same hash that Long.hashCode gives.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        return toUnsignedString(this.data);
    }
}
