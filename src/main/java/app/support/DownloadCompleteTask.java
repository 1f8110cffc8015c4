/*
 * Runs as a task that writes a finished download's final sizes and progress into every stored
 * record for the video, then notifies each record's listeners. Records come from the repository's
 * database by video id, and listeners come from the repository's map keyed by record uid. One
 * video can therefore update and notify several records.
 */
package app.support;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

/**
 * Records a finished download: each stored record of the video takes the final sizes and
 * progress, and the listeners of its uid get STATUS_COMPLETE with the video.
 */
public final class DownloadCompleteTask implements Runnable {
    public final OfflineAssetRepo repo;
    public final int kind;
    public final Video video;
    public final DownloadStatus status;

    public DownloadCompleteTask(OfflineAssetRepo repo, int kind, Video video, DownloadStatus status) {
        this.repo = repo;
        this.kind = kind;
        this.video = video;
        this.status = status;
    }

    @Override
    public void run() {
        // The DAO is fetched once and reused for every update in the loop.
        DownloadInfoDao dao = repo.database.downloadInfoDao();
        // getByVideoId returns a raw ArrayList, hence the cast; an empty result means nothing is
        // written or notified.
        for (DownloadInfoModel model : (ArrayList<DownloadInfoModel>) dao.getByVideoId(video.getId())) {
            // The int cast drops any fraction of the progress value.
            model.setProgress((int) status.getProgress());
            model.setDiskSize(status.getBytesDownloaded());
            model.setTotalSize(status.getMaxSize());
            // Each record is written before its listeners hear of the completion, and records with
            // no listeners are still written.
            dao.update(model);
            CopyOnWriteArrayList<MutableLiveValue<Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo>>> listeners = repo.getDownloadListeners().get(model.getUid());
            if (listeners == null) continue;
            // Built after the listener check, so a record with no listeners gets no ProgressInfo;
            // one instance is shared by every listener of this record.
            OfflineAssetRepo.ProgressInfo progress = new OfflineAssetRepo.ProgressInfo(status.getBytesDownloaded(), status.getMaxSize(), status.getProgress(), status.getTime());
            // A CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
            // during this loop do not change it.
            for (MutableLiveValue<Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo>> listener : listeners) {
                listener.updateValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_COMPLETE, new OfflineAssetRepo.DownloadInfo(model.getUid(), progress, video)));
            }
        }
    }
}
