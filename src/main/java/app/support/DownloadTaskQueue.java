/*
 * enqueue parks a task and requests a bind only when the service is not connected. On a lost
 * connection, onDisconnected moves all active tasks into the pending list, frees them, sends
 * message 2 to every queue handler and tries to rebind. onConnected drains the list, reattaching
 * tasks whose handler still exists and sending message 3 once to each affected handler.
 */
package app.support;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps tasks that were started while the download service was not connected
 * and hands them back to their queues once the service connects again.
 */
public final class DownloadTaskQueue extends DownloadServiceListener implements TaskQueue {

    /**
     * Guarded by synchronizing on the list itself; only the emptiness check in removeTask reads it
     * without that lock.
     */
    public final ArrayList<Pools.Pooled> pendingTasks = new ArrayList<>();

    @Override
    public final void onConnected() {
        DownloaderFacade downloader = DownloaderFacade.Holder.INSTANCE;
        // Double-checked lazy creation of the shared TaskQueues: the second null test inside
        // QUEUES_LOCK stops two threads from each creating one.
        if (downloader.queues == null) {
            synchronized (DownloaderFacade.QUEUES_LOCK) {
                if (downloader.queues == null) {
                    downloader.queues = new TaskQueues();
                }
            }
        }
        TaskQueues queues = downloader.queues;
        synchronized (this.pendingTasks) {
            // Works on a snapshot and empties the list first while still holding the lock, so
            // enqueue cannot add to the list during the drain.
            ArrayList clone = (ArrayList) this.pendingTasks.clone();
            this.pendingTasks.clear();
            // Collects each handler key once: tasks keyed 5, 5 and 7 give keys [5, 7], so handlers
            // 5 and 7 each get a single message 3.
            ArrayList arrayList = new ArrayList(queues.handlers.size());
            Iterator it = clone.iterator();
            while (it.hasNext()) {
                Pools.Pooled pooled = (Pools.Pooled) it.next();
                int size = pooled.getSize();
                // If no handler exists for this key, the task is recycled instead of being
                // reattached.
                if (queues.handlers.get(size) != null) {
                    QueuedDownload origin = pooled.getOrigin();
                    origin.reconnected = true;
                    origin.resetState();
                    TaskList.Holder.INSTANCE.reattach(origin);
                    if (!arrayList.contains(Integer.valueOf(size))) {
                        arrayList.add(Integer.valueOf(size));
                    }
                } else {
                    pooled.recycle();
                }
            }
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                queues.handlers.get(((Integer) it2.next()).intValue()).sendEmptyMessage(3);
            }
        }
    }

    @Override
    public final void onDisconnected() {
        // Unless the connection was lost, nothing is moved or rebound, and the active tasks are
        // only reported in the log.
        if (this.connectStatus != DownloadServiceConnectChangedEvent.ConnectStatus.lost) {
            TaskList taskList = TaskList.Holder.INSTANCE;
            if (taskList.tasks.size() > 0) {
                DownloadLog.log(this, "file download service has be unbound but the size of active tasks are not empty %d ", new Object[]{Integer.valueOf(taskList.tasks.size())});
                return;
            }
            return;
        }
        DownloaderFacade downloader = DownloaderFacade.Holder.INSTANCE;
        if (downloader.queues == null) {
            synchronized (DownloaderFacade.QUEUES_LOCK) {
                if (downloader.queues == null) {
                    downloader.queues = new TaskQueues();
                }
            }
        }
        TaskQueues queues = downloader.queues;
        TaskList activeTasks = TaskList.Holder.INSTANCE;
        if (activeTasks.tasks.size() > 0) {
            // Takes pendingTasks before activeTasks.tasks; any code that takes both locks should
            // keep this order.
            synchronized (this.pendingTasks) {
                ArrayList<Pools.Pooled> arrayList = this.pendingTasks;
                // Move every active task into the pending list, without duplicates.
                synchronized (activeTasks.tasks) {
                    for (Pools.Pooled task : activeTasks.tasks) {
                        if (!arrayList.contains(task)) {
                            arrayList.add(task);
                        }
                    }
                    activeTasks.tasks.clear();
                }
                // Frees every task now pending, including ones parked earlier by enqueue, and then
                // signals each registered handler.
                Iterator<Pools.Pooled> it = this.pendingTasks.iterator();
                while (it.hasNext()) {
                    it.next().free();
                }
                for (int i = 0; i < queues.handlers.size(); i++) {
                    queues.handlers.get(queues.handlers.keyAt(i)).sendEmptyMessage(2);
                }
            }
            // A failed rebind throws IllegalStateException, which is logged; the tasks then stay
            // pending until a later onConnected.
            try {
                DownloadServiceProxy serviceProxy = DownloadServiceProxy.Holder.INSTANCE;
                if (!serviceProxy.isConnected()) {
                    serviceProxy.bindService(AppContextHolder.context);
                }
            } catch (IllegalStateException unused) {
                DownloadLog.log(this, "restart service failed, you may need to restart downloading manually when the app comes back to foreground");
            }
        }
    }

    public final boolean enqueue(QueuedDownload task) {
        DownloadServiceProxy serviceProxy = DownloadServiceProxy.Holder.INSTANCE;
        // Checked once without the lock and again inside it, because the service may connect in
        // between. When the service is connected the caller can start the task directly, so any
        // parked copy is dropped and false is returned.
        if (serviceProxy.isConnected()) {
            removeTask(task);
            return false;
        }
        synchronized (this.pendingTasks) {
            if (serviceProxy.isConnected()) {
                removeTask(task);
                return false;
            }
            serviceProxy.bindService(AppContextHolder.context);
            // A task that is already pending is neither freed again nor added twice, and true
            // still reports it as parked.
            if (!this.pendingTasks.contains(task)) {
                task.free();
                this.pendingTasks.add(task);
            }
            return true;
        }
    }

    public final void removeTask(QueuedDownload task) {
        // The unlocked emptiness check skips the lock when nothing is pending; removal matches by
        // equals.
        if (!this.pendingTasks.isEmpty()) {
            synchronized (this.pendingTasks) {
                this.pendingTasks.remove(task);
            }
        }
    }
}
