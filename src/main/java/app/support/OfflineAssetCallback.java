/*
 * On a successful offline download it asks the repository's catalog which media format tracks the
 * video offers, handing the answer to a MultiCallback2 built from the same video and repository.
 */
package app.support;

import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

public final class OfflineAssetCallback implements OfflineCallback<DownloadStatus> {

   public final OfflineAssetRepo repo;
   public final Video video;

   public OfflineAssetCallback(OfflineAssetRepo offlineAssetRepo, Video video) {
      this.repo = offlineAssetRepo;
      this.video = video;
   }

   @Override
   public void onSuccess(final DownloadStatus status) {
      // The download status is not read; only the stored video and repo drive this lookup.
      repo.catalog.getMediaFormatTracksAvailable(video, new MultiCallback2(video, repo));
   }

   @Override
   public void onFailure(Throwable throwable) {
   }
}
