/*
 * Decompresses incoming ByteBufferList data with a java.util.zip Inflater and hands the result on
 * through Flow.emitAllData. handle feeds each non-empty input buffer to the inflater and fills
 * output buffers, queuing each full one in pendingBuffers. Any exception goes to report, which
 * ends the inflater and wraps the error in DataRemainingException when input is still unconsumed.
 */
package app.support;

import com.koushikdutta.async.http.filter.DataRemainingException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.Inflater;

public class InflaterFilter extends AsyncSocketSink {
    public ByteBufferList pendingBuffers = new ByteBufferList();
    public Inflater inflater;

    public InflaterFilter(Inflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public void handle(ImageSource2 source, ByteBufferList bb) {
        try {
            ByteBuffer buf = ByteBufferList.obtain(2 * bb.totalBytes);
            while (bb.bufferCount() > 0) {
                ByteBuffer b = bb.pollBuffer();
                if (!b.hasRemaining()) {
                    ByteBufferList.recycle(b);
                    continue;
                }

                inflater.setInput(b.array(),  b.arrayOffset() + b.position(), b.remaining());
                do {
                    int count = inflater.inflate(buf.array(), buf.arrayOffset() + buf.position(), buf.remaining());
                    ((Buffer) buf).position(buf.position() + count);
                    // Example: 100 input bytes request a 200-byte buffer; once it fills, it is
                    // flipped and queued and a 400-byte one is requested.
                    if (!buf.hasRemaining()) {
                        ((Buffer) buf).flip();
                        pendingBuffers.addLast(buf);
                        buf = ByteBufferList.obtain(2 * buf.capacity());
                    }
                } while (!inflater.needsInput() && !inflater.finished());

                ByteBufferList.recycle(b);
            }

            ((Buffer) buf).flip();
            // The last, partly filled buffer is flipped and queued too, so every buffer is emitted
            // in one call.
            pendingBuffers.addLast(buf);
            Flow.emitAllData(this, pendingBuffers);
        }
        catch (Exception ex) {
            report(ex);
        }
    }

    @Override
    public final void report(Exception ex) {
        boolean remaining = ex != null && inflater.getRemaining() > 0;
        inflater.end();
        super.report(remaining
                ? new DataRemainingException("data still remaining in inflater", ex) : ex);
    }
}
