/*
 * Data handler that calls drainAll on each incoming list, with the list it was built with as the
 * target; the listener argument is unused.
 */
package app.support;

public final class BufferHandoff implements DataHandler {
    public final ByteBufferList buffer;

    public BufferHandoff(ByteBufferList buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void handle(BaseListener listener, ByteBufferList bufferList) {
        bufferList.drainAll(this.buffer);
    }
}
