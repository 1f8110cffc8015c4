package support;

import app.support.MultiCallback2;

import com.brightcove.player.model.Video;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

/**
 * Starts the download of one video, run on the repo's disk executor: the catalog reports the
 * video's media format tracks, MultiCallback2 keeps the main audio track and two captions and
 * queues the download. No download setting in the app reads the quality flag.
 */
public final class VideoDownloadTask implements Runnable {
    public final OfflineAssetRepo repo;
    public final Video video;

    public VideoDownloadTask(OfflineAssetRepo repo, Video video, boolean quality) {
        this.repo = repo;
        this.video = video;
    }

    @Override
    public void run() {
        repo.catalog.getMediaFormatTracksAvailable(video, new MultiCallback2(video, repo));
    }
}
