/*
 * Receives the result of an offline status query for one asset and publishes it to a live value as
 * a pair of a download state and a DownloadInfo. onSuccess turns the numeric status code into a
 * named state and attaches progress details only for the queueing, pending and downloading states.
 * onFailure publishes a retry state instead, so observers get an update whether or not the query
 * succeeded.
 */
package com.telvazo.android.data.repo.offline;

import app.support.Intrinsics;
import app.support.MutableLiveValue;

import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.network.DownloadStatus;

import kotlin.Pair;

public final class DownloadStatusCallback
    implements OfflineCallback{
  public final OfflineAssetRepo repository;
  /**
   * Observers read each update as a pair of state and DownloadInfo; a value is set by every
   * onFailure and by every onSuccess whose code is listed in the switch.
   */
  public final MutableLiveValue<Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo>>  listener;
  /**
   * Copied into every DownloadInfo published here, whatever the status, so observers can tell
   * which asset an update belongs to.
   */
  public final String assetId;
  /**
   * The listener parameter is an untyped MutableLiveValue, so the caller must pass one that can
   * hold these state and info pairs.
   */
  public DownloadStatusCallback(MutableLiveValue listener, OfflineAssetRepo repository, String assetId){
    super();
    this.repository = repository;
    this.listener = listener;
    this.assetId = assetId;
  }

  @Override
  public void onSuccess(Object o) {
    // The cast runs before the null check, so an argument that is not a DownloadStatus throws
    // ClassCastException first.
    DownloadStatus status = (DownloadStatus) o;
    Intrinsics.checkNotNullParameter(status, "p0");
    // Map the download status code to a state; active states also carry progress details
    switch (status.getCode()) {
      // Paused, deleting, not-queued, complete and failed all publish only the asset id, with null
      // progress and a null third field.
      case -4:
        listener.setValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_PAUSED,
            new OfflineAssetRepo.DownloadInfo(assetId, null, null)));
        break;
      case -3:
        listener.setValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_DELETING,
            new OfflineAssetRepo.DownloadInfo(assetId, null, null)));
        break;
      case -1:
        // Progress info copies bytes downloaded, max size, progress and time straight from the
        // status, e.g. 50 and 200 bytes are passed as given, not recomputed.
        listener.setValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_QUEUEING,
            new OfflineAssetRepo.DownloadInfo(assetId,
                new OfflineAssetRepo.ProgressInfo(status.getBytesDownloaded(), status.getMaxSize(),
                    status.getProgress(), status.getTime()), null)));
        break;
      case 0:
        listener.setValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_NOT_QUEUED,
            new OfflineAssetRepo.DownloadInfo(assetId, null, null)));
        break;
      case 1:
        listener.setValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_PENDING,
            new OfflineAssetRepo.DownloadInfo(assetId,
                new OfflineAssetRepo.ProgressInfo(status.getBytesDownloaded(), status.getMaxSize(),
                    status.getProgress(), status.getTime()), null)));
        break;
      case 2:
        listener.setValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_DOWNLOADING,
            new OfflineAssetRepo.DownloadInfo(assetId,
                new OfflineAssetRepo.ProgressInfo(status.getBytesDownloaded(), status.getMaxSize(),
                    status.getProgress(), status.getTime()), null)));
        break;
      case 8:
        listener.setValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_COMPLETE,
            new OfflineAssetRepo.DownloadInfo(assetId, null, null)));
        break;
      case 16:
        listener.setValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_FAILED,
            new OfflineAssetRepo.DownloadInfo(assetId, null, null)));
        break;
      // Unlisted codes, such as -2, set nothing, so observers keep whatever state they last
      // received.
      default:
        break;
    }
  }

  @Override
  public void onFailure(Throwable e) {
    // Any failure of the status query is reported as retry with no progress, not as failed.
    listener.setValue(new Pair<>(OfflineAssetRepo.DownloadState.STATUS_RETRY, new OfflineAssetRepo.DownloadInfo(this.assetId, null, null)));
  }
}
