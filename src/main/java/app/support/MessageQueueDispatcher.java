/*
 * Queues download message snapshots for one task and delivers them to the task's listener.
 * handover enqueues a message and then delivers it at once on the calling thread, hands it to an
 * executor, or adds this dispatcher to a shared batching queue. onDone takes the head message and
 * maps its status to a listener callback. A negative status ends the task: master is cleared, and
 * any later handover is dropped.
 */
package app.support;

import com.liulishuo.filedownloader.message.BlockCompleteMessage;
import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.concurrent.LinkedBlockingQueue;

import app.support.vq0;

public final class MessageQueueDispatcher implements CompletionListener2 {
    /**
     * FIFO of snapshots waiting for onDone; handover offers messages and onDone polls one per
     * call.
     */
    public LinkedBlockingQueue pendingMessages;
    /**
     * Cleared by releaseIfFinished on a negative status; while null, the dispatcher delivers
     * nothing.
     */
    public Pooling.PooledResource master;
    public Pooling.Marker2 messenger;

    @Override
    public final void onDone() {
        // Takes one message per call; handover offers a message before any path that leads here.
        MessageSnapshot poll = (MessageSnapshot) pendingMessages.poll();
        byte status = poll.getStatus();
        Pooling.PooledResource pooledResource = this.master;
        if (pooledResource != null) {
            vq0 task = pooledResource.getOrigin();
            // listener and hunter are read before releaseIfFinished, because that call can null
            // master for a final message that still has to be delivered.
            TaskEventListener listener = task.listener;
            TaskHunter taskHunter = pooledResource.getHunter();
            releaseIfFinished(status);
            if (listener != null && !listener.isInvalid()) {
                // Status 4 wraps a block completion. The listener hears blockComplete, then the
                // inner snapshot is unwrapped and handed over again as a new message. If either
                // step throws, an error snapshot built from the exception is handed over instead.
                if (status == 4) {
                    try {
                        listener.blockComplete(task);
                        MessageSnapshot messageSnapshot = ((BlockCompleteMessage) poll).b();
                        ((TaskHunter) messenger).markBlockCompleted();
                        handover(messageSnapshot);
                    } catch (Throwable anotherEx) {
                        MessageSnapshot errorMessageSnapshot = taskHunter.errorSnapshot(anotherEx);
                        ((TaskHunter) messenger).markBlockCompleted();
                        handover(errorMessageSnapshot);
                    }
                } else {
                    ConnectionEventListener connectionEventListener = null;
                    // Listeners of the connection type get their own callbacks with different
                    // snapshot values; all other listeners get the plain forms.
                    if (listener instanceof ConnectionEventListener) {
                        connectionEventListener = (ConnectionEventListener) listener;
                    }
                    switch (status) {
                        case -4 /*-4*/:
                            listener.warn(task);
                            return;
                        case -3 /*-3*/:
                            listener.completed(task);
                            return;
                        case -2 /*-2*/:
                            if (connectionEventListener != null) {
                                connectionEventListener.paused(task, poll.e(), poll.f());
                                return;
                            } else {
                                listener.paused(task, poll.h(), poll.i());
                                return;
                            }
                        case -1 /*-1*/:
                            listener.error(task, poll.j());
                            return;
                        case 1:
                            if (connectionEventListener != null) {
                                connectionEventListener.pending(task, poll.e(), poll.f());
                                return;
                            } else {
                                listener.pending(task, poll.h(), poll.i());
                                return;
                            }
                        case 2:
                            if (connectionEventListener != null) {
                                connectionEventListener.connected(task, poll.c(), poll.k(), task.stats.soFarBytes, poll.f());
                                return;
                            }
                            String connectionTag = poll.c();
                            boolean isContinued = poll.k();
                            long soFarBytes = task.stats.soFarBytes;
                            // The plain listener takes an int, so a soFarBytes above
                            // Integer.MAX_VALUE is clamped: 3000000000 becomes 2147483647, while
                            // 1000 passes through unchanged.
                            listener.connected(task, connectionTag, isContinued, soFarBytes > 2147483647L ? Integer.MAX_VALUE : (int) soFarBytes, poll.i());
                            return;
                        case 3:
                            if (connectionEventListener != null) {
                                connectionEventListener.progress(task, poll.e(), task.stats.totalBytes);
                                return;
                            }
                            int currentBytes = poll.h();
                            long totalBytes = task.stats.totalBytes;
                            listener.progress(task, currentBytes, totalBytes > 2147483647L ? Integer.MAX_VALUE : (int) totalBytes);
                            return;
                        case 5:
                            if (connectionEventListener != null) {
                                connectionEventListener.retry(task, poll.j(), poll.g(), poll.e());
                                return;
                            } else {
                                listener.retry(task, poll.j(), poll.g(), poll.h());
                                return;
                            }
                        case 6:
                            listener.started(task);
                            return;
                        // Any other status is ignored.
                        default:
                            return;
                    }
                }
            }
        } else {
            // Reached only when master is null, that is, after the task has finished; the message
            // gives the status and the remaining queue size.
            throw new IllegalArgumentException(BuildConstants.format("can't handover the message, no master to receive this message(status[%d]) size[%d]", Integer.valueOf(status), Integer.valueOf(pendingMessages.size())));
        }
    }

    public final boolean isOriginAlive() {
        // syncCallback on the origin decides whether handover delivers on the caller's thread.
        return this.master.getOrigin().syncCallback;
    }

    public final void releaseIfFinished(int status) {
        // Negative statuses are the final ones. Any messages still queued after one are logged,
        // then master is nulled.
        if (status < 0) {
            String format = "the messenger[%s](with id[%d]) has already accomplished all his job, but there still are some messages in parcel queue[%d] queue-top-status[%d]";
            if (!this.pendingMessages.isEmpty()) {
                MessageSnapshot messageSnapshot = (MessageSnapshot) this.pendingMessages.peek();
                DownloadLog.warn(this, format, this, Integer.valueOf(messageSnapshot.a), Integer.valueOf(this.pendingMessages.size()), Byte.valueOf(messageSnapshot.getStatus()));
            }
            this.master = null;
        }
    }

    public final void handover(MessageSnapshot message) {
        Pooling.PooledResource current = this.master;
        if (current == null) {
            return;
        }
        // With no listener there is nothing to deliver to, so the message is not queued. master is
        // reset, and it is released only if the status is final.
        if (current.getOrigin().listener == null) {
            this.master.reset();
            releaseIfFinished(message.getStatus());
            return;
        }
        this.pendingMessages.offer(message);
        MessageBatcher instance = MessageBatcher.InstanceHolder.INSTANCE;
        // Three routes: synchronous delivery through onDone, an executor task when a
        // block-completion message is at the head of the queue, or the shared batcher queue,
        // offered under its lock and then drained.
        if (isOriginAlive()) {
            onDone();
        } else if (isBlockCompleted()) {
            instance.executor.execute(new HandoverTask(this));
        } else {
            synchronized (instance.lock) {
                instance.queue.offer(this);
            }
            instance.drainQueue();
        }
    }

    @Override
    public final String toString() {
        Pooling.PooledResource pooledResource = this.master;
        // Shows -1 as the id once master has been released, so the text starts with "-1:" followed
        // by the default object text.
        return BuildConstants.format("%d:%s", Integer.valueOf(pooledResource == null ? -1 : pooledResource.getOrigin().getId()), super.toString());
    }

    public final boolean isBlockCompleted() {
        // Peeks without a null check, so it relies on handover having just offered a message.
        return ((MessageSnapshot) this.pendingMessages.peek()).getStatus() == 4;
    }

    public MessageQueueDispatcher(Pooling.PooledResource master, Pooling.Marker2 messenger) {
        this.master = master;
        this.messenger = messenger;
        this.pendingMessages = new LinkedBlockingQueue();
    }
}
