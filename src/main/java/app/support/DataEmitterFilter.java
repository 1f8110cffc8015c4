/*
 * Write-side wrapper around a DataSink that keeps bytes in order across threads. Writes on the
 * sink's server thread go straight to the wrapped sink when nothing is queued, and pendingBuffer
 * keeps any part the sink does not take. Writes from other threads are queued, and a task is
 * posted to the server thread. flushPending drains the queue, completes a deferred end and then
 * tells the writeable callback it may write again.
 */
package app.support;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataSink;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.WritableCallback;

/**
 * Wraps a [DataSink] and queues written data while earlier data is still pending
 * or the write comes from outside the server thread.
 */
public class DataEmitterFilter implements DataSink {

    public DataSink emitter;

    public final ByteBufferList pendingBuffer = new ByteBufferList();
    /**
     * When this many bytes are already queued, a cross-thread write returns without taking the
     * data; the default never limits.
     */
    public int maxPendingSize = Integer.MAX_VALUE;
    public WritableCallback readyCallback;
    public boolean endRequested;
    public boolean closed;

    @Override
    public final AsyncServer getServer() {
        return emitter.getServer();
    }

    public DataEmitterFilter(DataSink emitter) {
        this.emitter = emitter;
        emitter.setWriteableCallback(new ListenerAdapter(this, 15));
    }

    /**
     * Writes as much of the queue as the wrapped sink accepts; the deferred end and the readiness
     * callback follow only when nothing is left.
     */
    public final void flushPending() {
        if (closed) return;
        boolean drainedAll;
        synchronized (pendingBuffer) {
            emitter.write(pendingBuffer);
            drainedAll = pendingBuffer.isEmpty();
        }
        if (drainedAll && endRequested) {
            emitter.end();
        }
        if (drainedAll) {
            WritableCallback cb = readyCallback;
            if (cb != null) cb.onWriteable();
        }
    }

    @Override
    public final void write(ByteBufferList byteBufferList) {
        if (getServer().getAffinity() != Thread.currentThread()) {
            synchronized (pendingBuffer) {
                if (pendingBuffer.remaining() >= maxPendingSize) {
                    return;
                }
                onDataBuffered(byteBufferList);
                byteBufferList.get(pendingBuffer);
            }
            getServer().post(new TaskRunnable2(this, 7));
            return;
        }
        onDataBuffered(byteBufferList);
        // Writing straight through while bytes are still queued would reorder the stream, so such
        // writes only join the queue.
        boolean mustQueue = pendingBuffer.hasRemaining() || closed;
        if (!mustQueue) {
            emitter.write(byteBufferList);
        }
        // Whatever the wrapped sink left unread is appended behind the queue.
        synchronized (pendingBuffer) {
            byteBufferList.get(pendingBuffer);
        }
    }

    public void onDataBuffered(ByteBufferList byteBufferList) {
    }

    @Override
    public void end() {
        if (getServer().getAffinity() == Thread.currentThread()) {
            synchronized (pendingBuffer) {
                // Ending now would cut off queued bytes, so the request is recorded, and
                // flushPending ends the sink after the last byte is written.
                if (pendingBuffer.hasRemaining()) {
                    endRequested = true;
                    return;
                }
            }
            emitter.end();
            return;
        }
        getServer().post(new DispatchRunnable3(this, 6));
    }

    @Override
    public final void setClosedCallback(CompletedCallback cancellable) {
        emitter.setClosedCallback(cancellable);
    }

    @Override
    public final void setWriteableCallback(WritableCallback writeCallback) {
        readyCallback = writeCallback;
    }

    @Override
    public final WritableCallback getWriteableCallback() {
        return readyCallback;
    }

    @Override
    public final CompletedCallback getClosedCallback() {
        return emitter.getClosedCallback();
    }

    @Override
    public final boolean isOpen() {
        return emitter.isOpen();
    }
}
