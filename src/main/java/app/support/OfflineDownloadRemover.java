/*
 * Removes the stored download record for one video and user from the offline database. When
 * updateStatus is set, every listener registered under the record's uid is first told the download
 * failed. The record is then deleted whether or not any listeners were notified, and nothing
 * happens when no record matches.
 */
package app.support;

import com.brightcove.player.model.Video;
import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class OfflineDownloadRemover implements Runnable {
    public final OfflineAssetRepo $this_removeDownloadAssetFor;
    public final boolean $updateStatus;
    public final Video $video;
    public final String $userId;

    public OfflineDownloadRemover(OfflineAssetRepo this_removeDownloadAssetFor, Video video, String str, boolean updateStatus) {
        this.$this_removeDownloadAssetFor = this_removeDownloadAssetFor;
        this.$video = video;
        this.$userId = str;
        this.$updateStatus = updateStatus;
    }

    @Override
    public final void run() {
        // The lookup key is the pair of video id and user id, so the same video stored for another
        // user is left alone.
        DownloadInfoModel downloadInfoModelFind = this.$this_removeDownloadAssetFor.database.downloadInfoDao().getByVideoIdAndUserId(this.$video.getId(), this.$userId);
        if (downloadInfoModelFind != null) {
            if (this.$updateStatus) {
                // Listeners are keyed by the record's uid; if there is no entry, there is nothing
                // to notify.
                CopyOnWriteArrayList<MutableLiveValue<Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo>>> downloadListener =
                        this.$this_removeDownloadAssetFor.getDownloadListeners().get(downloadInfoModelFind.getUid());
                Video video = this.$video;
                if (downloadListener != null) {
                    int i = 0;
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                    // removed meanwhile do not disturb the loop.
                    for (MutableLiveValue<Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo>> mutableLiveValue : downloadListener) {
                        int i2 = i + 1;
                        if (i < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Each listener gets its own Pair holding STATUS_FAILED and a DownloadInfo
                        // built from the uid and the video, with null as the middle argument.
                        mutableLiveValue.setValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_FAILED, new OfflineAssetRepo.DownloadInfo(downloadInfoModelFind.getUid(), null, video)));
                        i = i2;
                    }
                }
            }
            // The delete runs after any notifications, on the same record that the lookup
            // returned.
            this.$this_removeDownloadAssetFor.database.downloadInfoDao().delete(downloadInfoModelFind);
        }
    }
}
