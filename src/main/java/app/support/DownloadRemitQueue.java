/*
 * Records download progress in memory first and hands each task to the database later.
 * scheduleRemit posts a delayed message whose what is the task id; the background handler thread
 * then copies that task's model and segments from memory to the database and adds the id to
 * pendingIds. After handover, updates for that id go to the database; before it, only model,
 * segment, pause and block updates are kept, in memory. Completion, error and discard first settle
 * a pending handover, parking the caller while the handler is writing that task.
 */
package app.support;

import android.os.Handler;
import android.os.HandlerThread;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

public final class DownloadRemitQueue implements DownloadQueue {

    public final MemoryQueueStore memoryStore;
    public final DatabaseQueueStore dbStore;

    public DownloadRemitQueue() {
        this.pendingIds = new ArrayList<>();
        this.currentId = new AtomicInteger();
        this.memoryStore = new MemoryQueueStore();
        this.dbStore = new DatabaseQueueStore();
        this.delayMs = DownloadConfig.Holder.instance.remitDelayMs;

        // Reading this static field makes sure DownloadUtils is initialised first.
        int utilsState = DownloadUtils.state;
        HandlerThread thread = new HandlerThread("FileDownloader-RemitHandoverToDB");
        thread.start();
        handler = new Handler(thread.getLooper(), msg -> {
            // A what of 0 only wakes a parked caller and writes nothing, so a task with id 0 would
            // never be handed over this way.
            if (msg.what == 0) {
                if (parkedThread != null) {
                    LockSupport.unpark(parkedThread);
                    parkedThread = null;
                }
                return false;
            }
            try {
                int taskId = msg.what;
                // currentId names the task being written, letting flushTask and discardTask see
                // that they must wait instead of writing; it is 0 when no write runs.
                currentId.set(taskId);
                writeToDb(taskId);
                synchronized (pendingIds) { pendingIds.add(taskId); }
            } finally {
                // Runs even when the write throws, so a caller parked on this task is released.
                currentId.set(0);
                if (parkedThread != null) {
                    LockSupport.unpark(parkedThread);
                    parkedThread = null;
                }
            }
            return false;
        });
    }

    @Override
    public void clear() {
        memoryStore.clear();
        dbStore.clear();
    }

    @Override
    public boolean remove(int id) {
        dbStore.remove(id);
        memoryStore.remove(id);
        return true;
    }

    public DownloadQueue.QueueSnapshot createSnapshot() {
        return dbStore.new StoreSnapshot(memoryStore.models, memoryStore.segments);
    }

    @Override
    public void onProgress(int id, long sofar) {
        memoryStore.getClass();
        if (isIdle(id)) return;
        dbStore.onProgress(id, sofar);
    }

    @Override
    public void onCompleted(int id, long totalBytes) {
        memoryStore.getClass();
        // A task not yet handed over is flushed first, so its model and segments reach the
        // database before the completion is recorded.
        if (isIdle(id)) flushTask(id);
        dbStore.onCompleted(id, totalBytes);
        // The Integer cast selects remove(Object); with a plain int, remove would take the id as a
        // list index.
        synchronized (pendingIds) { pendingIds.remove((Integer) id); }
    }

    @Override
    public void onError(int id, long sofar, Exception err) {
        memoryStore.getClass();
        if (isIdle(id)) flushTask(id);
        dbStore.onError(id, sofar, err);
        synchronized (pendingIds) { pendingIds.remove((Integer) id); }
    }


    @Override
    public void discardTask(int id) {
        memoryStore.remove(id);
        // Before handover the delayed write is cancelled; only a write already running needs
        // waiting for and undoing, since otherwise nothing of this task is in the database.
        if (isIdle(id)) {
            handler.removeMessages(id);
            if (currentId.get() == id) {
                parkedThread = Thread.currentThread();
                handler.sendEmptyMessage(0);
                LockSupport.park();
                dbStore.remove(id);
            }
        } else {
            dbStore.remove(id);
        }
        synchronized (pendingIds) { pendingIds.remove((Integer) id); }
    }

    @Override
    public void onPause(int id) {
        memoryStore.onPause(id);
        if (isIdle(id)) return;
        dbStore.onPause(id);
    }


    @Override
    public void onStarted(int id) {
        memoryStore.getClass();
        if (isIdle(id)) return;
        dbStore.getClass();
    }

    @Override
    public void saveModel(FileDownloadModel fileDownloadModel) {
        memoryStore.saveModel(fileDownloadModel);
        if (isIdle(fileDownloadModel.a)) return;
        dbStore.saveModel(fileDownloadModel);
    }

    @Override
    public void onConnected(int id, String etag, long total, long resumeBytes, int blocks) {
        memoryStore.getClass();
        if (isIdle(id)) return;
        dbStore.onConnected(id, etag, total, resumeBytes, blocks);
    }

    @Override
    public void onRetry(int id, int value) {
        memoryStore.getClass();
        if (isIdle(id)) return;
        dbStore.onRetry(id, value);
    }

    @Override
    public void onWarn(long amount, int id, String key, String value) {
        memoryStore.getClass();
        if (isIdle(id)) return;
        dbStore.onWarn(amount, id, key, value);
    }

    @Override
    public void onBlockComplete(int id, int index, long value) {
        memoryStore.onBlockComplete(id, index, value);
        if (isIdle(id)) return;
        dbStore.onBlockComplete(id, index, value);
    }

    @Override
    public void onFailure(int id, Exception ex) {
        memoryStore.getClass();
        if (isIdle(id)) return;
        dbStore.onFailure(id, ex);
    }

    public boolean isIdle(int id) {
        // True while the id is not in pendingIds, meaning it is not handed over yet; locked
        // because the handler thread adds ids.
        synchronized (pendingIds) { return !pendingIds.contains(id); }
    }

    public void flushTask(int id) {
        // Cancels the delayed write; if the handler is writing this id right now, the caller waits
        // for it, otherwise it writes on its own thread.
        handler.removeMessages(id);
        if (currentId.get() == id) {
            parkedThread = Thread.currentThread();
            // Message 0 queues behind the running write, so the caller is woken even if that write
            // ended before parkedThread was set.
            handler.sendEmptyMessage(0);
            LockSupport.park();
        } else {
            writeToDb(id);
        }
    }

    public void writeToDb(int id) {
        dbStore.saveModel(memoryStore.getModel(id));
        ArrayList<DownloadSegment> segments = memoryStore.getSegments(id);
        dbStore.onPause(id);
        for (DownloadSegment segment : segments) {
            dbStore.saveSegment(segment);
        }

    }

    @Override
    public void scheduleRemit(int taskId) {
        // delayMs comes from the download config, read once in the constructor.
        handler.sendEmptyMessageDelayed(taskId, delayMs);
    }

    @Override
    public void saveSegment(DownloadSegment segment) {
        memoryStore.saveSegment(segment);
        if (isIdle(segment.id)) return;
        dbStore.saveSegment(segment);
    }

    @Override
    public ArrayList getSegments(int id) {
        return memoryStore.getSegments(id);
    }

    @Override
    public FileDownloadModel getModel(int id) {
        return memoryStore.getModel(id);
    }

    public Handler handler;
    public volatile Thread parkedThread;
    public final ArrayList pendingIds;
    public AtomicInteger currentId;
    public final long delayMs;

}
