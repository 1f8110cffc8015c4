/*
 * Forwards bytes from one attached source through Flow.emitAllData and passes the source's end,
 * with or without an error, to report. attach swaps sources, and getServer and isPaused ask the
 * current source, so those two need attach to have run first. close sets a flag that makes handle
 * discard later buffers. After each buffer is passed on, the listener set by setListener is
 * checked so the owning load task can be cancelled once its context has died.
 */
package app.support;

import com.koushikdutta.async.AsyncServer;

public class AsyncSocketSink extends AsyncResult implements StepHandler, ListenerBinder {
    public ListenerBinder.Listener callback3;
    /**
     * Set only by close and never reset; while true, handle discards every buffer.
     */
    public boolean closed;
    /**
     * Raised by the buffer's size before emitAllData and lowered by the size the buffer reports
     * after it.
     */
    public int pendingBytes;
    public ImageSource2 socket;

    public void attach(ImageSource2 source) {
        // The old source's data callback is cleared first so it cannot keep feeding this sink
        // after the switch.
        ImageSource2 source2 = this.socket;
        if (source2 != null) {
            source2.setDataCallback(null);
        }
        this.socket = source;
        // From here on, data arrives in handle and the end of the stream goes to report.
        source.setDataCallback(this);
        this.socket.setEndCallback(new Cancellable3() {
            @Override
            public final void onCompleted(Exception exc) {
                AsyncSocketSink.this.report(exc);
            }
        });
    }

    @Override
    public AsyncServer getServer() {
        return this.socket.getServer();
    }

    @Override
    public boolean isPaused() {
        return this.socket.isPaused();
    }

    @Override
    public void close() {
        // The flag is set before the source is closed, so handle drops anything that arrives while
        // the close runs.
        this.closed = true;
        ImageSource2 source2 = this.socket;
        if (source2 != null) {
            source2.close();
        }
    }

    @Override
    public void handle(ImageSource2 source, ByteBufferList bb) {
        if (this.closed) {
            // Buffers that arrive after close are emptied and not passed on.
            bb.clear();
            return;
        }
        if (bb != null) {
            this.pendingBytes += bb.totalBytes;
        }
        Flow.emitAllData(this, bb);
        this.pendingBytes -= bb.totalBytes;
        ListenerBinder.Listener listener = this.callback3;
        if (listener != null) {
            RequestLoader.LoadTask.DataListener dataListener = (RequestLoader.LoadTask.DataListener) listener;
            // This check runs only after the buffer has been passed on. If the context has a death
            // reason, the task logs it, cancels its parent load task with true, and the method
            // returns.
            if (dataListener.parent.owner.contextReference.deathReason() != null) {
                dataListener.parent.log.message("context has died, cancelling");
                dataListener.parent.cancel(true);
                return;
            }
            dataListener.parent.owner.getClass();
            dataListener.parent.owner.getClass();
            dataListener.parent.owner.getClass();
            dataListener.parent.owner.getClass();
        }
    }

    @Override
    public final void setListener(RequestLoader.LoadTask.DataListener dataListener) {
        this.callback3 = dataListener;
    }
}
