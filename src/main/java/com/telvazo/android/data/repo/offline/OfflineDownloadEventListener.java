/*
 * Receives download lifecycle events from the Brightcove media downloader for the repository, logs
 * them, and turns most of them into repository work. Completed, failed, progress, requested and
 * started events each queue a task on the repository's disk executor, passing the repository and
 * video, plus the status where one is given. A deletion calls removeAsset directly. A cancel or a
 * pause is only logged.
 */
package com.telvazo.android.data.repo.offline;

import app.support.DownloadCompleteTask;
import app.support.DownloadFailureTask;
import app.support.DispatchRunnable5;
import app.support.DispatchRunnable6;
import app.support.Intrinsics;
import app.support.LogHub;
import app.support.StringFormats;
import app.support.TaskRunnable4;

import android.text.format.Formatter;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;

import java.io.Serializable;
import java.util.Map;

public final class OfflineDownloadEventListener implements MediaDownloadable.DownloadEventListener {
  /**
   * Supplies the Android context for size formatting, the disk executor that every queued task
   * goes to, and removeAsset.
   */
  public final OfflineAssetRepo repository;

  public OfflineDownloadEventListener(OfflineAssetRepo offlineAssetRepo) {
    this.repository = offlineAssetRepo;
  }

  @Override
  public void onDownloadCanceled(Video video) {
    Intrinsics.checkNotNullParameter(video, "video");
    // Cancellation is only logged; no task is queued and no state is changed here.
    LogHub.verbose(
        OfflineAssetRepo.Companion.formatArgs(this.repository, "Cancelled download of '%s' video removed",
        new Object[]{video.getName()})
    );
  }

  @Override
  public void onDownloadCompleted(Video video, DownloadStatus status) {
    Intrinsics.checkNotNullParameter(video, "video");
    Intrinsics.checkNotNullParameter(status, "status");    LogHub.verbose(OfflineAssetRepo.Companion.formatArgs(
        this.repository, "Successfully saved '%s' video", new Object[]{video.getName()}));
    // Handling of the finished video and its status is queued on the disk executor instead of
    // being run inside the callback.
    this.repository.executors.diskExecutor.execute(new DownloadCompleteTask(
        repository,1,video,status));

  }

  @Override
  public void onDownloadDeleted(Video video) {
    Intrinsics.checkNotNullParameter(video, "video");
    LogHub.verbose(OfflineAssetRepo.Companion.formatArgs(this.repository,
        "Offline copy of '%s' video removed", new Object[]{video.getName()}));
    // Unlike the other events, deletion calls the repository directly on the calling thread, with
    // false as the second argument.
    this.repository.removeAsset(video, false);
  }

  @Override
  public void onDownloadFailed(Video video, DownloadStatus status) {
    Intrinsics.checkNotNullParameter(video, "video");
    Intrinsics.checkNotNullParameter(status, "status");
    // The message is built before the failure task is queued but logged after it; a reason of 7
    // would log as Error #7.
    String message = OfflineAssetRepo.Companion.formatArgs(this.repository,
        "Failed to download '%s' video: Error #%d", new Object[]{video.getName(), status.getReason()});
    this.repository.executors.diskExecutor.execute(new DownloadFailureTask(repository,4,video,status));
    LogHub.verbose(message);
  }

  @Override
  public void onDownloadPaused(Video video, DownloadStatus status) {
    Intrinsics.checkNotNullParameter(video, "video");
    Intrinsics.checkNotNullParameter(status, "status");
    // The argument count of 2 matches the name and reason placeholders; nothing beyond logging
    // happens on a pause.
    LogHub.verbose(StringFormats.format(new Object[]{video.getName(), status.getReason()}, 2,
        "Paused download of '%s' video: Reason #%d", "format(format, *args)"));
  }

  @Override
  public void onDownloadProgress(Video video, DownloadStatus status) {
    Intrinsics.checkNotNullParameter(video, "video");
    Intrinsics.checkNotNullParameter(status, "status");
    // Byte counts go through Formatter.formatFileSize for readable units such as kB or MB, and
    // progress prints with two decimals, e.g. 42.5 as 42.50.
    LogHub.verbose(StringFormats.format(new Object[]{
        Formatter.formatFileSize(this.repository.context, status.getBytesDownloaded()),
        Formatter.formatFileSize(this.repository.context, status.getMaxSize()), video.getName(),
        status.getProgress()}, 4, "Downloaded %s out of %s of '%s' video. Progress %3.2f",
        "format(format, *args)"));
    // Each progress event queues its own task on the disk executor, so frequent events give an
    // equal number of tasks.
    this.repository.executors.diskExecutor.execute(new TaskRunnable4(repository,1,video,status));
  }

  @Override
  public void onDownloadRequested(Video video) {
    Intrinsics.checkNotNullParameter(video, "video");
    LogHub.verbose(StringFormats.format(new Object[]{video.getName()}, 1,
        "Starting to process '%s' video download request", "format(format, *args)"));
    this.repository.executors.diskExecutor.execute(new DispatchRunnable6(5,repository,video));
  }

  @Override
  public void onDownloadStarted(
      Video video, long size, Map<String, ? extends Serializable> mediaProperties) {
    Intrinsics.checkNotNullParameter(video, "video");
    Intrinsics.checkNotNullParameter(mediaProperties, "mediaProperties");
    // Neither size nor mediaProperties is passed on; only the video reaches the queued task, and
    // nothing is logged.
    this.repository.executors.diskExecutor.execute(new DispatchRunnable5(1,repository,video));
  }


}
