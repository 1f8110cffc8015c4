/*
 * Runs CompletionListener2 callbacks on the main thread in batches. drainQueue moves up to five
 * listeners from the queue into the pending list under the lock and posts that list to the
 * main-looper handler 10 ms later. BatchCallback calls each listener, clears the list and drains
 * again, so batches run one after another until the queue is empty. A message with what 1 runs a
 * single listener directly.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MessageBatcher {

    public final ThreadPoolExecutor executor;

    public final Handler handler;

    /**
     * Holds the batch in flight. It is non-empty from drainQueue until BatchCallback clears it.
     */
    public final ArrayList<CompletionListener2> pending;

    public final LinkedBlockingQueue<CompletionListener2> queue;

    public final Object lock = new Object();

    public static final class InstanceHolder {

        /**
         * BatchCallback reaches the batcher only through this holder, so batching runs through
         * INSTANCE.
         */
        public static final MessageBatcher INSTANCE = new MessageBatcher();
    }

    public MessageBatcher() {
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 5, 15L, TimeUnit.SECONDS, linkedBlockingQueue, new NamedThreadFactory("BlockCompleted"));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        this.executor = threadPoolExecutor;
        this.pending = new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper(), new BatchCallback());
        this.queue = new LinkedBlockingQueue<>();
    }

    public final void drainQueue() {
        synchronized (this.lock) {
            // While a batch is still pending, no new batch is taken. The callback starts the next
            // one after clearing.
            if (!this.pending.isEmpty()) {
                return;
            }
            if (this.queue.isEmpty()) {
                return;
            }
            // Takes at most five items. For example, a queue of 12 is run as batches of 5, 5 and
            // 2.
            int min = Math.min(this.queue.size(), 5);
            for (int i = 0; i < min; i++) {
                this.pending.add(this.queue.remove());
            }
        }
        Handler handler = this.handler;
        // The message carries the pending list itself, not a copy.
        handler.sendMessageDelayed(handler.obtainMessage(2, this.pending), 10L);
    }

    public static final class BatchCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            if (message.what == 1) {
                ((CompletionListener2) message.obj).onDone();
            }
            if (message.what == 2) {
                ArrayList arrayList = (ArrayList) message.obj;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((CompletionListener2) it.next()).onDone();
                }
                // The list is cleared before drainQueue is called. Otherwise drainQueue would see
                // it as non-empty and stop, and the queue would never drain.
                arrayList.clear();
                InstanceHolder.INSTANCE.drainQueue();
            }
            return true;
        }
    }
}
