/*
 * Tells every listener of each stored record of a video that its download failed, without touching
 * the stored records themselves. Records come from the database by video id, and listeners come
 * from the repository's map by record uid.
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
 * Reports a failed download: the listeners of each stored record of the video get STATUS_FAILED.
 */
public final class DownloadFailureTask implements Runnable {
    public final OfflineAssetRepo repo;
    public final int kind;
    public final Video video;
    public final DownloadStatus status;

    public DownloadFailureTask(OfflineAssetRepo repo, int kind, Video video, DownloadStatus status) {
        this.repo = repo;
        this.kind = kind;
        this.video = video;
        this.status = status;
    }

    @Override
    public void run() {
        // Nothing is written to the database here, unlike the completion task.
        for (DownloadInfoModel model : (ArrayList<DownloadInfoModel>) repo.database.downloadInfoDao().getByVideoId(video.getId())) {
            CopyOnWriteArrayList<MutableLiveValue<Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo>>> listeners = repo.getDownloadListeners().get(model.getUid());
            // Records with no registered listener list are skipped.
            if (listeners == null) continue;
            for (MutableLiveValue<Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo>> listener : listeners) {
                // status is not read, so each DownloadInfo carries a null ProgressInfo and
                // listeners must cope with that null.
                listener.updateValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_FAILED, new OfflineAssetRepo.DownloadInfo(model.getUid(), null, video)));
            }
        }
    }
}
