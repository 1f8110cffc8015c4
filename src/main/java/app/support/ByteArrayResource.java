/*
 * Wraps a byte array as a ValueHolder5, after FormattingKt.checkNotNull and without copying it:
 * get returns that same array, getSize its length, and reset has nothing to clear.
 */
package app.support;

public final class ByteArrayResource implements ValueHolder5<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        FormattingKt.checkNotNull(bArr);
        this.bytes = bArr;
    }

    @Override
    public final Class<byte[]> getValueClass() {
        return byte[].class;
    }

    @Override
    public final Object get() {
        return bytes;
    }

    @Override
    public final int getSize() {
        return bytes.length;
    }

    @Override
    public final void reset() {
    }
}
