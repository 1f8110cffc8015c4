/*
 * Keeps download models and per-download segment lists in memory, in two SparseArrays keyed by
 * download id. The progress and lifecycle callbacks have empty bodies. State changes only through
 * the model, segment, remove and clear methods. Models and segments are dropped separately:
 * remove, onCancel and clear affect only models, so segments remain until removeSegments is called
 * for that id.
 */
package app.support;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.List;

public final class MemoryQueueStore implements DownloadQueue {
    public final SparseArray<List<DownloadSegment>> segmentsById = new SparseArray<>();
    public final SparseArray<FileDownloadModel> models = new SparseArray<>();

    @Override
    public void onConnected(int downloadId, String etag, long total, long currentOffset, int connectionCount) {
    }

    @Override
    public void onProgress(int downloadId, long currentOffset) {
    }

    @Override
    public void updateModel(FileDownloadModel model) {
        // A null model is logged and ignored rather than stored.
        if (model == null) {
            Logger5.warn(this, "update but model == null!");
            return;
        }

        // An existing model for the same id is replaced by the new object.
        if (getModel(model.getId()) != null) {
            this.models.remove(model.getId());
            this.models.put(model.getId(), model);
        } else {
            this.models.put(model.getId(), model);
        }
    }

    @Override
    public void onPause(int downloadId) {
    }

    @Override
    public void addSegment(DownloadSegment segment) {
        // The list is created on the first segment for an id. Duplicate segments are appended, not
        // merged.
        List<DownloadSegment> segments = this.segmentsById.get(segment.downloadId);
        if (segments == null) {
            segments = new ArrayList<>();
            this.segmentsById.put(segment.downloadId, segments);
        }

        segments.add(segment);
    }

    @Override
    public ArrayList getSegments(int downloadId) {
        // Returns a new list, empty for an unknown id. Changes to it leave the stored list alone,
        // though the segment objects are shared.
        ArrayList<DownloadSegment> result = new ArrayList<>();
        List<DownloadSegment> segments = this.segmentsById.get(downloadId);
        if (segments != null) {
            result.addAll(segments);
        }
        return result;
    }

    @Override
    public void updateSegmentExtra(int downloadId, int segmentIndex, long extra) {
        List<DownloadSegment> segments = this.segmentsById.get(downloadId);
        if (segments == null) {
            return;
        }

        // Only the first segment with a matching index is updated. With no match, nothing changes.
        for (DownloadSegment segment : segments) {
            if (segment.index == segmentIndex) {
                segment.extra = extra;
                break;
            }
        }
    }

    @Override
    public boolean remove(int downloadId) {
        this.models.remove(downloadId);
        // Reports true even when no model was stored for the id.
        return true;
    }

    @Override
    public void onRetry(int downloadId, int retryCount) {
    }

    @Override
    public void removeSegments(int downloadId) {
        this.segmentsById.remove(downloadId);
    }

    @Override
    public void onCancel(int downloadId) {
        remove(downloadId);
    }

    @Override
    public FileDownloadModel getModel(int downloadId) {
        return this.models.get(downloadId);
    }

    @Override
    public void onComplete(int downloadId, long total) {
    }

    @Override
    public void onError(int downloadId, long currentOffset, Exception error) {
    }

    @Override
    public void clear() {
        this.models.clear();
    }

    @Override
    public void onStart(int downloadId) {
    }

    @Override
    public void onPending(long total, int downloadId, String location, String etag) {
    }

    @Override
    public void onFail(int downloadId, Exception error) {
    }
}
