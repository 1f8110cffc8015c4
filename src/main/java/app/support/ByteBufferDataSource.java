/*
 * Exposes an in-memory ByteBuffer to the media framework as a random-access source. Each read
 * moves the buffer's shared position, and the reported size is the buffer's limit.
 */
package app.support;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {
    /**
     * Owned by the caller: close() leaves it untouched, and readAt changes its position on every
     * call.
     */
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void close() {
    }

    public final long getSize() {
        return (long)this.buffer.limit();
    }

    /**
     * Returns bytes copied or -1 at end. For example, with limit 100, position 90 and size 20,
     * only 10 remain, so 10 bytes are copied and 10 returned.
     */
    public final int readAt(long position, byte[] target, int offset, int size) {
        if (position >= (long)this.buffer.limit()) {
            return -1;
        } else {
            ((Buffer) this.buffer).position((int) position);
            size = Math.min(size, this.buffer.remaining());
            this.buffer.get(target, offset, size);
            return size;
        }
    }
}
