/*
 * Reports watch progress for media playing on a Google Cast receiver by listening to a
 * RemoteMediaClient's status and progress callbacks. Each usable progress callback stores the
 * latest position and queues a non-final watch event. The first PLAYING status after
 * awaitingPlayback is set picks a caption track from the stored preference and starts a periodic
 * reporting coroutine. An IDLE status cancels that coroutine and, when the idle reason is
 * FINISHED, sends a final watch report and a finished watch event. The video ID and caption
 * preference are re-read from SharedPrefsUtils on every callback, while positions and timestamps
 * live in fields shared between the callbacks and the periodic job.
 */
package com.telvazo.android.presentation.video.cast.controller;

import app.support.AppDispatchers;
import app.support.AppHelpers;
import app.support.AppUtils;
import app.support.AppUtils2;
import app.support.CaptionSelection;
import app.support.ExceptionLoggingJob;
import app.support.LifecycleHost;
import app.support.LogHub;
import app.support.MediaTrackLookup;
import app.support.SharedPrefsUtils;
import app.support.WatchReportRepo;
import app.support.WatchTrack;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * A {@link RemoteMediaClient.Callback} and {@link RemoteMediaClient.ProgressListener} that reports
 * the watch events of cast playback.
 */
public final class GoPlayCastClientListener extends RemoteMediaClient.Callback
    implements RemoteMediaClient.ProgressListener {

  /**
   * Read through getRemoteMediaClient in onStatusUpdated without a null check, so callers must
   * assign it before status callbacks arrive.
   */
  public RemoteMediaClient remoteMediaClient;
  public WatchReportRepo watchEventRecorder;
  /**
   * Supplies the lifecycle scope for updateWatchEvent's coroutines, so those end with that
   * lifecycle.
   */
  public LifecycleHost lifecycleOwner;
  public final SharedPrefsUtils sharedPrefsUtils;
  /**
   * Runs on its own Default-dispatcher scope, not the lifecycle scope, so it keeps running until
   * an IDLE status or a new playback start cancels it.
   */
  public ExceptionLoggingJob periodicUpdateJob;
  /**
   * Set from outside; while true, the next PLAYING status counts as the start of playback and
   * clears it, so track selection and job start happen once each time it is set.
   */
  public boolean awaitingPlayback;
  public String videoUID;
  public long playbackStartTime;
  /**
   * Latest position in milliseconds from onProgressUpdated; the finished event in onStatusUpdated
   * reuses it because a status update carries no position.
   */
  public long playbackPosition;
  public long sessionStartTime;
  public long lastUpdateTime;
  /**
   * Together with lastUpdateTime, marks where the previous report ended, so each report covers
   * only the new span.
   */
  public long lastReportedPosition;
  public OfflineAssetViewModel offlineAssetViewModel;

  public GoPlayCastClientListener(
      WatchReportRepo watchEventRecorder, SharedPrefsUtils sharedPrefsUtils) {
    this.watchEventRecorder = watchEventRecorder;
    this.sharedPrefsUtils = sharedPrefsUtils;
  }

  @Override
  public void onProgressUpdated(long position, long duration) {
    LogHub.verbose("onProgressUpdated: " + position + " " + duration + " " + this);
    // Zero or negative values are ignored, so they never overwrite playbackPosition or trigger an
    // event.
    if (position > 0 && duration > 0) {
      playbackPosition = position;
      // A missing ID is turned into an empty string, and with an empty ID no event is sent.
      videoUID = sharedPrefsUtils.getString("cast_video_uid");
      if (videoUID == null) {
        videoUID = "";
      }
      if (videoUID.isEmpty()) {
        return;
      }
      // Null or empty maps to Default, the literal "off" to Off, and any other value, such as
      // "en", to a Track with that language; only a Track passes a language on.
      String captionPref = sharedPrefsUtils.getString("prefered_closed_captions");
      CaptionSelection prefs;
      if (captionPref == null || captionPref.isEmpty()) {
        prefs = CaptionSelection.Default.INSTANCE;
      } else if (captionPref.equals("off")) {
        prefs = CaptionSelection.Off.INSTANCE;
      } else {
        prefs = new CaptionSelection.Track(captionPref);
      }
      if (prefs instanceof CaptionSelection.Track) {
        updateWatchEvent(
            String.valueOf(position), ((CaptionSelection.Track) prefs).language, false);
      } else {
        updateWatchEvent(String.valueOf(position), null, false);
      }
    }
  }

  @Override
  public void onStatusUpdated() {
    super.onStatusUpdated();
    MediaStatus mediaStatus = getRemoteMediaClient().getMediaStatus();
    Integer playerState = mediaStatus != null ? mediaStatus.getPlayerState() : null;
    // The periodic job is cancelled for every idle reason, but a report and a finished event are
    // sent only when the reason is FINISHED.
    if (playerState != null && playerState == MediaStatus.PLAYER_STATE_IDLE) {
      StringBuilder builder = AppUtils2.newBuilder("media status idle, reason: ");
      MediaStatus idleStatus = getRemoteMediaClient().getMediaStatus();
      LogHub.verbose(
          builder
              .append(idleStatus != null ? Integer.valueOf(idleStatus.getIdleReason()) : null)
              .toString());
      if (periodicUpdateJob != null) {
        periodicUpdateJob.cancel((java.util.concurrent.CancellationException) null);
      }

      videoUID = sharedPrefsUtils.getString("cast_video_uid");
      if (videoUID == null) {
        videoUID = "";
      }
      if (videoUID.isEmpty()) {
        return;
      }
      MediaStatus finishedStatus = getRemoteMediaClient().getMediaStatus();
      boolean finished =
          finishedStatus != null
              && finishedStatus.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED;
      if (finished) {
        // Runs before updateWatchEvent so the report's span ends at the last known position.
        recordWatchProgress();
        String captionPref = sharedPrefsUtils.getString("prefered_closed_captions");
        CaptionSelection prefs;
        if (captionPref == null || captionPref.isEmpty()) {
          prefs = CaptionSelection.Default.INSTANCE;
        } else if (captionPref.equals("off")) {
          prefs = CaptionSelection.Off.INSTANCE;
        } else {
          prefs = new CaptionSelection.Track(captionPref);
        }
        if (prefs instanceof CaptionSelection.Track) {
          updateWatchEvent(
              String.valueOf(playbackPosition), ((CaptionSelection.Track) prefs).language,
              true);
        } else {
          updateWatchEvent(String.valueOf(playbackPosition), null, true);
        }
      }
    } else if (playerState != null && playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
      LogHub.verbose("media status buffering");
    } else if (playerState != null && playerState == MediaStatus.PLAYER_STATE_LOADING) {
      LogHub.verbose("media status loading");
    } else if (playerState != null && playerState == MediaStatus.PLAYER_STATE_PAUSED) {
      LogHub.verbose("player state paused");
    } else if (playerState != null && playerState == MediaStatus.PLAYER_STATE_PLAYING) {
      LogHub.verbose("media status playing");
      // Only the first PLAYING status after the flag is set does setup; later PLAYING statuses,
      // such as after a pause, just log.
      if (awaitingPlayback) {
        awaitingPlayback = false;
        playbackStartTime = System.currentTimeMillis();
        String captionPref = sharedPrefsUtils.getString("prefered_closed_captions");
        CaptionSelection prefs;
        if (captionPref == null || captionPref.isEmpty()) {
          prefs = CaptionSelection.Default.INSTANCE;
        } else if (captionPref.equals("off")) {
          prefs = CaptionSelection.Off.INSTANCE;
        } else {
          prefs = new CaptionSelection.Track(captionPref);
        }
        new MediaTrackLookup();
        MediaInfo mediaInfo = getRemoteMediaClient().getMediaInfo();

        long selection;
        if (prefs instanceof CaptionSelection.Default) {
          // Without a stored preference the "id" caption track is selected.
          selection = MediaTrackLookup.findTrackId(mediaInfo, "id");
        } else if (prefs instanceof CaptionSelection.Track) {
          selection =
              MediaTrackLookup.findTrackId(mediaInfo, ((CaptionSelection.Track) prefs).language);
        } else {
          if (!(prefs instanceof CaptionSelection.Off)) {
            throw new NoWhenBranchMatchedException();
          }
          selection = -1L;
        }
        LogHub.verbose(AppUtils.join("selected media track: ", selection));
        // -1 stands for no track: Off always yields it, and a lookup result of -1 is handled the
        // same way, sending an empty array that turns off every active track.
        if (selection != -1L) {
          getRemoteMediaClient().setActiveMediaTracks(new long[] {selection});
        } else {
          getRemoteMediaClient().setActiveMediaTracks(new long[] {});
        }

        // Cancelling first keeps only one periodic job alive if playback starts again without an
        // IDLE status in between.
        if (periodicUpdateJob != null) {
          periodicUpdateJob.cancel((java.util.concurrent.CancellationException) null);
        }

        // Both timestamps restart here, so the first periodic report spans only this session.
        sessionStartTime = System.currentTimeMillis();
        lastUpdateTime = System.currentTimeMillis();
        periodicUpdateJob =
            BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(AppDispatchers.Default),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new GoPlayCastClientListener$startPeriodicUpdateWatchEvent$1(this, null));
      }
    } else if (playerState != null && playerState == MediaStatus.PLAYER_STATE_UNKNOWN) {
      LogHub.verbose("player state unknown");
    }
  }

  /**
   * Sends one WatchTrack for the span since the previous report, then moves both markers forward.
   * For example, with lastReportedPosition 10000 and playbackPosition 25000 the report covers
   * 10000 to 25000, after which lastReportedPosition becomes 25000. The language is empty unless
   * the preference is a Track.
   */
  public void recordWatchProgress() {
    String captionPref = sharedPrefsUtils.getString("prefered_closed_captions");
    CaptionSelection prefs;
    if (captionPref == null || captionPref.isEmpty()) {
      prefs = CaptionSelection.Default.INSTANCE;
    } else if (captionPref.equals("off")) {
      prefs = CaptionSelection.Off.INSTANCE;
    } else {
      prefs = new CaptionSelection.Track(captionPref);
    }
    String language = "";
    if (prefs instanceof CaptionSelection.Track) {
      language = ((CaptionSelection.Track) prefs).language;
    }
    watchEventRecorder.reportWatchTrack(new WatchTrack(videoUID, lastReportedPosition,
        playbackPosition, lastUpdateTime, System.currentTimeMillis(), language, sessionStartTime,
        false, -1L, -1L));

    // Reset the last update time after sending the update.
    lastUpdateTime = System.currentTimeMillis();
    lastReportedPosition = playbackPosition;
  }

  /**
   * Launches on the lifecycle scope and returns at once, so callers never wait for the event;
   * position arrives as a decimal string of milliseconds.
   */
  public void updateWatchEvent(String position, String language, boolean finished) {
    BuildersKt.launch(
        AppHelpers.getLifecycleScope(lifecycleOwner),
        kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        kotlinx.coroutines.CoroutineStart.DEFAULT,
        new GoPlayCastClientListener$updateWatchEvent$1(
            this, position, finished, language, null));
  }

  public RemoteMediaClient getRemoteMediaClient() {
    return remoteMediaClient;
  }

}
