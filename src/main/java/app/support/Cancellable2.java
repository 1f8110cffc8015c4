/*
 * Records a one-way cancel and notifies a single listener outside the lock. cancel sets the flag
 * once and calls the current listener, marking running so that setListener waits until that call
 * finishes. A listener set after cancel is called by setListener itself, so it is still notified.
 */
package app.support;

public final class Cancellable2 {

    public interface CancelListener {
        void onCancel();
    }

    public boolean canceled;
    public boolean running;
    public CancelListener listener;

    public final void cancel() {
        CancelListener cancelListener;
        synchronized (this) {
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.running = true;
            cancelListener = this.listener;
        }
        try {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } finally {
            synchronized (this) {
                this.running = false;
                this.notifyAll();
            }
        }
    }

    public final void setListener(CancelListener cancelListener) {
        synchronized (this) {
            while (this.running) {
                try {
                    this.wait();
                } catch (InterruptedException ex) {
                }
            }
            if (this.listener == cancelListener) {
                return;
            }
            this.listener = cancelListener;
            // Re-setting the same listener, or setting null, returns without any callback.
            if (!this.canceled || cancelListener == null) {
                return;
            }
        }
        cancelListener.onCancel();
    }

}
