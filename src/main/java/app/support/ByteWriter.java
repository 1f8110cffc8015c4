/*
 * Abstract sink whose single operation writes from a byte array, taking two int arguments and
 * possibly throwing IOException.
 */
package app.support;

import java.io.IOException;

public abstract class ByteWriter {
    public abstract void write(byte[] bArr, int i, int i2) throws IOException;
}
