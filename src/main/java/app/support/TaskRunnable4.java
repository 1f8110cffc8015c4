/*
 * Runnable that performs one of five jobs chosen by kind; target, payload and extra hold that
 * job's arguments, with types fixed per kind. Kinds 0, 2, 3 and the default hand their arguments
 * to library calls. Kind 1 copies a download's progress into each stored record for the video,
 * tells that record's observers, then saves the record.
 */
package app.support;

import android.content.Context;
import android.view.ViewGroup;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.moengage.core.internal.data.reports.ReportsManager;
import com.moengage.inapp.internal.engine.HtmlViewEngine;
import com.moengage.inapp.internal.tasks.ShowTestInApp;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class TaskRunnable4 implements Runnable
{
  public final Object payload;
  public final Object target;
  public final Object extra;
  public final int kind;

  /**
   * Parameter order (target, kind, payload, extra) differs from the field order. Objects that do
   * not match the kind throw ClassCastException when run.
   */
  public TaskRunnable4(Object target
      , int kind
      , Object payload
      , Object extra)
  {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.extra = extra;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        TransportManager.a((TransportManager)target, (GaugeMetric)payload, (ApplicationProcessState)extra);
        return;
      case 1: {
        OfflineAssetRepo offlineAssetRepo = (OfflineAssetRepo)target;
        Video video = (Video)payload;
        DownloadStatus downloadStatus = (DownloadStatus)extra;
        DownloadInfoDao downloadInfoDao = offlineAssetRepo.database.downloadInfoDao();
        String id = video.getId();
        // Records are looked up by the video's id; if none are found, nothing happens.
        for (final DownloadInfoModel downloadInfoModel : (ArrayList<DownloadInfoModel>) downloadInfoDao.getByVideoId(id)) {
          final long bytesDownloaded = downloadStatus.getBytesDownloaded();
          final long maxSize = downloadStatus.getMaxSize();
          final double progress = downloadStatus.getProgress();
          downloadStatus.getTime();
          // Progress is truncated to an int, so 42.7 becomes 42.
          downloadInfoModel.setProgress((int)progress);
          downloadInfoModel.setDiskSize(bytesDownloaded);
          downloadInfoModel.setTotalSize(maxSize);
          // Observers are keyed by record uid; a null list means no one is listening.
          final CopyOnWriteArrayList<MutableLiveValue<Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo>>> list = offlineAssetRepo.getDownloadListeners().get(downloadInfoModel.getUid());
          if (list != null) {
            // Notify every observer of this download with a fresh progress snapshot.
            for (MutableLiveValue<Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo>> mutableLiveValue : list) {
              final OfflineAssetRepo.DownloadState state = OfflineAssetRepo.DownloadState.STATUS_DOWNLOADING;
              final String uid = downloadInfoModel.getUid();
              // A new ProgressInfo and DownloadInfo are built for each observer from the current
              // status values, all tagged STATUS_DOWNLOADING.
              OfflineAssetRepo.ProgressInfo progressInfo = new OfflineAssetRepo.ProgressInfo(downloadStatus.getBytesDownloaded(), downloadStatus.getMaxSize(), downloadStatus.getProgress(), downloadStatus.getTime());
              mutableLiveValue.updateValue(new Pair<>(state, new OfflineAssetRepo.DownloadInfo(uid, progressInfo, null)));
            }
          }
          // The record is saved after observers are told, on whichever thread runs this task.
          offlineAssetRepo.database.downloadInfoDao().update(downloadInfoModel);
        }
        return;
      }
      case 2: {
        Context context = (Context)target;
        String name = (String)payload;
        // Here extra is passed before name.
        ReportsManager.a(context, extra, name);
        return;
      }
      case 3: {
        Context context = (Context)target;
        Object sdkInstance = payload;
        String campaignId = (String)extra;
        new ShowTestInApp(context, sdkInstance, campaignId).b();
        return;
      }
      // Every kind other than 0 to 3 lands here.
      default:
        HtmlViewEngine.g((HtmlViewEngine)target, (String)payload, (ViewGroup)extra);
        return;
    }
  }
}
