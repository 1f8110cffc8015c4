/*
 * The caller picks the thread by where it submits this Runnable; run does all of its database work
 * there, with one update call per record.
 */
package support;

import android.util.Pair;

import app.support.DownloadInfoDao;

import com.brightcove.player.model.Video;
import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

import java.util.ArrayList;

/**
 * Stores the licence and playback expiry of a downloaded video (first and second of expiry) in
 * each of its download records.
 */
public final class OfflineAssetUpdateRunnable implements Runnable {
    public final OfflineAssetRepo repo;
    public final int kind;
    public final Video video;
    public final Pair<Long, Long> expiry;

    public OfflineAssetUpdateRunnable(OfflineAssetRepo repo, int kind, Video video, Pair<Long, Long> expiry) {
        this.repo = repo;
        this.kind = kind;
        this.video = video;
        this.expiry = expiry;
    }

    @Override
    public void run() {
        DownloadInfoDao dao = repo.database.downloadInfoDao();
        // Every record for the video gets the same two values and is written back on its own. With
        // no records for the id, the loop does nothing.
        for (DownloadInfoModel model : (ArrayList<DownloadInfoModel>) dao.getByVideoId(video.getId())) {
            model.setLicenseExpiry(expiry.first);
            model.setPlaybackExpiry(expiry.second);
            dao.update(model);
        }
    }
}
