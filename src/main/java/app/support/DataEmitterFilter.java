package app.support;

import com.koushikdutta.async.AsyncServer;

/**
 * Wraps a [SocketWrapper] and queues written data while earlier data is still pending
 * or the write comes from outside the server thread.
 */
public class DataEmitterFilter implements SocketWrapper {

    /**
     * Receives writes only on the server thread. Other threads go through pendingBuffer.
     */
    public SocketWrapper emitter;

    public final ByteBufferList pendingBuffer = new ByteBufferList();
    public int maxPendingSize = Integer.MAX_VALUE;
    public WriteCallback readyCallback;
    public boolean endRequested;
    public boolean closed;

    @Override
    public final AsyncServer getServer() {
        return emitter.getServer();
    }

    public DataEmitterFilter(SocketWrapper emitter) {
        this.emitter = emitter;
        emitter.setWriteCallback(new ListenerAdapter(this, 15));
    }

    /**
     * Hands queued bytes to the emitter. A no-op once closed. Only after everything drains does it
     * perform a deferred end and signal readiness.
     */
    public final void flushPending() {
        if (closed) return;
        boolean drainedAll;
        synchronized (pendingBuffer) {
            emitter.setDataCallback(pendingBuffer);
            drainedAll = pendingBuffer.isEmpty();
        }
        if (drainedAll && endRequested) {
            emitter.end();
        }
        if (drainedAll) {
            WriteCallback cb = readyCallback;
            if (cb != null) cb.onWriteable();
        }
    }

    @Override
    public final void setDataCallback(ByteBufferList byteBufferList) {
        // Off the server thread, data is queued under the lock and a flush is posted. Once pending
        // reaches maxPendingSize, the write is dropped.
        if (getServer().e != Thread.currentThread()) {
            synchronized (pendingBuffer) {
                if (pendingBuffer.totalBytes >= maxPendingSize) {
                    return;
                }
                onDataBuffered(byteBufferList);
                byteBufferList.drainAll(pendingBuffer);
            }
            getServer().e(new TaskRunnable2(this, 7));
            return;
        }
        onDataBuffered(byteBufferList);
        // Writing straight through only while nothing is queued keeps byte order. Whatever the
        // emitter leaves behind joins the pending queue.
        boolean mustQueue = pendingBuffer.hasBytes() || closed;
        if (!mustQueue) {
            emitter.setDataCallback(byteBufferList);
        }
        synchronized (pendingBuffer) {
            byteBufferList.drainAll(pendingBuffer);
        }
    }

    public void onDataBuffered(ByteBufferList byteBufferList) {
    }

    @Override
    public void end() {
        if (getServer().e == Thread.currentThread()) {
            synchronized (pendingBuffer) {
                // Ending now would cut off queued bytes, so the end is recorded and flushPending
                // performs it later.
                if (pendingBuffer.hasBytes()) {
                    endRequested = true;
                    return;
                }
            }
            emitter.end();
            return;
        }
        // Calls from other threads are re-posted to the server thread.
        getServer().e(new DispatchRunnable3(this, 6));
    }

    @Override
    public final void setClosedCallback(Cancellable3 cancellable) {
        emitter.setClosedCallback(cancellable);
    }

    @Override
    public final void setWriteCallback(WriteCallback writeCallback) {
        readyCallback = writeCallback;
    }
}
