/*
 * Wraps a socket as a read-only scattering channel. The constructor switches the socket to
 * non-blocking mode and stores it in both fields. The three read methods go through the
 * SocketChannel field, and close and isOpen go through the selectable-channel field, which is the
 * same object.
 */
package app.support;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.AbstractSelectableChannel;

public final class SocketReadChannel implements ReadableByteChannel, ScatteringByteChannel {
    public AbstractSelectableChannel channel;
    public SocketChannel socketChannel;

    @Override
    public final int read(ByteBuffer buffer) throws IOException {
        return this.socketChannel.read(buffer);
    }

    @Override
    public final long read(ByteBuffer[] buffer) throws IOException {
        return this.socketChannel.read(buffer);
    }

    @Override
    public final long read(ByteBuffer[] buffer, int offset, int length) throws IOException {
        // Reads into at most length buffers, starting at buffer[offset], and returns the total
        // number of bytes read.
        return this.socketChannel.read(buffer, offset, length);
    }

    public final void closeChannel() throws IOException {
        this.channel.close();
    }

    public final  boolean isChannelOpen() {
        return this.channel.isOpen();
    }

    @Override
    public final void close() throws IOException {
        this.closeChannel();
    }

    @Override
    public final boolean isOpen() {
        return this.isChannelOpen();
    }

    public SocketReadChannel(SocketChannel socket) throws IOException {
        // In non-blocking mode a read can return 0 when no bytes are ready and -1 at end of
        // stream, so callers must loop or use a selector instead of expecting a blocking read.
        socket.configureBlocking(false);
        this.channel = socket;
        this.socketChannel = socket;
    }
}
