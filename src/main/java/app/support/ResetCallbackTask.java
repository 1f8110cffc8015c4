/*
 * Write callback that hands the buffer to the socket wrapper's data callback. Once the buffer
 * holds no bytes and a completion callback exists, it clears the wrapper's write callback and then
 * reports completion with a null argument.
 */
package app.support;

public final class ResetCallbackTask implements WriteCallback {
    public final SocketWrapper store;
    public final ByteBufferList task;
    public final Cancellable3 callback;

    public ResetCallbackTask(final SocketWrapper store, final ByteBufferList task, final Cancellable3 callback) {
        this.store = store;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void finishAndNotify() {
        this.store.setDataCallback(this.task);

        // invoke callback only if all data was consumed
        if (this.task.totalBytes == 0 && this.callback != null) {
            // Cleared before onCompleted runs, so the completion callback sees no write callback
            // on the wrapper.
            this.store.setWriteCallback(null);
            this.callback.onCompleted(null);
        }
    }
}
