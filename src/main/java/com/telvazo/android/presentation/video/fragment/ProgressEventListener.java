/*
 * Handles Brightcove player events for GoVideoPlayerFragment, with the branch chosen by the
 * eventType given at construction. Type 0 only logs a cue point event, and type 1 passes non-ad
 * events to the fragment. Every other type treats the event as a progress update. During ads it
 * writes the formatted remaining ad time into the remainingTimeAds label. During content it stores
 * the playhead and duration on the fragment, updates the near-end flag for donation content, and
 * tracks the active cue point. When that cue point changes, it cancels the fragment's shared
 * loadJob, logs analytics and may schedule auto-play.
 */
package com.telvazo.android.presentation.video.fragment;

import app.support.AnalyticsEvent14;
import app.support.AppHelpers;
import app.support.LogHub;
import app.support.StringUtils;
import app.support.TrackedEvent;

import android.view.View;
import android.widget.TextView;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.pictureinpicture.PictureInPictureManager;
import com.telvazo.android.R;
import com.telvazo.android.data.models.play.PlayCuePoint;
import com.telvazo.android.presentation.video.datamodel.AdsVideo;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlinx.coroutines.Job;

public final class ProgressEventListener implements EventListener {
    // Selects which player event this listener handles
    public final int eventType;
    public final GoVideoPlayerFragment fragment;

    public ProgressEventListener(GoVideoPlayerFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void processEvent(Event event) {
        switch (eventType) {
            case 0: {
                LogHub.debug("cuepoint = " + event);
                return;
            }
            case 1: {
                if (!(fragment.videoView.getCurrentVideo() instanceof AdsVideo)) {
                    fragment.handlePlaybackEvent(event);
                }
                return;
            }
            default: {
                if (fragment.videoView.getCurrentVideo() instanceof AdsVideo) {
                    // Determine the correct position value (playheadPosition or progressBarPlayheadPosition)
                    int progressBarPosition = event.getIntegerProperty("progressBarPlayheadPosition");
                    // A progressBarPlayheadPosition of -1 makes the code fall back to
                    // playheadPosition.
                    int currentPosition = progressBarPosition != -1
                            ? progressBarPosition
                            : event.getIntegerProperty("playheadPosition");

                    int totalDuration = event.getIntegerProperty("duration");
                    // Positions are treated as milliseconds; for example, a duration of 95000 and
                    // a position of 30000 leave 65000 remaining.
                    long timeRemaining = totalDuration - currentPosition;
                    String formattedTimeRemaining;
                    // A remaining time of zero or less, meaning the position is at or past the
                    // duration, shows 0:00 rather than a negative time.
                    if (timeRemaining <= 0L) {
                        formattedTimeRemaining = "0:00";
                    } else {
                        // Example: 3725000 ms gives 3725 total seconds, 1 hour, 2 minutes and 5
                        // seconds, shown as 1:02:05; 65000 ms shows 1:05; 725000 ms shows 12:05.
                        long totalSeconds = timeRemaining / 1000L;
                        long seconds = totalSeconds % 60L;
                        long minutes = totalSeconds / 60L % 60L;
                        long hours = totalSeconds / 3600L;
                        Formatter formatter = new Formatter(Locale.getDefault());
                        if (hours > 0L) {
                            formattedTimeRemaining = formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
                        } else if (minutes < 10L) {
                            formattedTimeRemaining = formatter.format("%01d:%02d", minutes, seconds).toString();
                        } else {
                            formattedTimeRemaining = formatter.format("%02d:%02d", minutes, seconds).toString();
                        }
                    }
                    String remainingTimeResId = fragment.getString(R.string.media_control_ads_remaining, formattedTimeRemaining);
                    // requireView throws if the fragment has no view, unlike the null-checked
                    // getView used by the other listeners.
                    TextView remainingTimeAds = fragment.requireView().findViewById(R.id.remainingTimeAds);
                    remainingTimeAds.setText(remainingTimeResId);
                } else {
                    int progressBarPosition = event.getIntegerProperty("progressBarPlayheadPosition");
                    int currentPosition = progressBarPosition != -1
                            ? progressBarPosition
                            : event.getIntegerProperty("playheadPosition");

                    int totalDuration = event.getIntegerProperty("duration");
                    fragment.playheadPosition = currentPosition;
                    fragment.lastSeekPosition = totalDuration; // lastSeekPosition holds the total duration here
                    // The flag is true within the last 10% of the duration: with a duration of
                    // 600000 and a playhead of 550000, 50000 remain, which is below 60000.
                    boolean isNearEnd = fragment.lastSeekPosition - fragment.playheadPosition < totalDuration * 0.1F;

                    if (fragment.hasDonation) {
                        // The fragment's flag is updated only when the near-end state actually
                        // changes.
                        if (fragment.isPlaybackReady != isNearEnd) {
                            fragment.isPlaybackReady = isNearEnd;
                            if (!isNearEnd) {
                                fragment.videoView.getBrightcoveMediaController().isShowing();
                            }
                        }
                    }
                    // In picture-in-picture mode the button is hidden and cue point tracking is
                    // skipped, so currentCuePoint keeps its previous value.
                    if (PictureInPictureManager.getInstance().isInPictureInPictureMode()) {
                        fragment.binding.cuePointButton.setVisibility(View.GONE);
                    } else {
                        fragment.binding.cuePointButton.setVisibility(View.VISIBLE);
                        // The playhead and duration are reduced to whole seconds because cue point
                        // startAt and endAt are compared in seconds; they are multiplied by 1000
                        // below to get milliseconds.
                        long currentPlaybackPosition = fragment.playheadPosition / 1000L;
                        long currentVideoMaxTime = fragment.lastSeekPosition;
                        int currentPlaybackMaxConvertedPosition = (int) currentVideoMaxTime / 1000;

                        List<PlayCuePoint> list = new ArrayList<>();
                        for (PlayCuePoint cuePoint : fragment.cuePoints) {
                            int cuePointStartAt = cuePoint.getStartAt();
                            Integer endAt = cuePoint.getEndAt();
                            // A cue point without endAt stays active until the end of the video.
                            int cuePointEndAt = endAt != null ? endAt : currentPlaybackMaxConvertedPosition;
                            // Both bounds are inclusive: startAt 30 with endAt 45 matches playhead
                            // seconds 30 through 45.
                            if (cuePointStartAt <= currentPlaybackPosition && currentPlaybackPosition <= cuePointEndAt) {
                                list.add(cuePoint);
                            }
                        }
                        // When cue points overlap, the first match in fragment.cuePoints order is
                        // used; the result is null when none match.
                        PlayCuePoint lastCuePoint = kotlin.collections.CollectionsKt.firstOrNull(list);
                        // The block runs only on a change, including a change to or from null, so
                        // analytics and scheduling happen once each time a cue point is entered.
                        if (!Objects.equals(fragment.currentCuePoint, lastCuePoint)) {
                            fragment.currentCuePoint = lastCuePoint;
                            Job loadJob = fragment.loadJob;
                            if (loadJob != null) {
                                // Any pending auto-play job from the previous cue point is
                                // cancelled before a new one can be scheduled.
                                loadJob.cancel((java.util.concurrent.CancellationException) null);
                            }
                            if (lastCuePoint != null && StringUtils.equalsWith(lastCuePoint.getCueType(), "seek-to")) {
                                // startAt in seconds becomes milliseconds for the time helper; for
                                // example, 90 becomes 90000.
                                int timeMillis = lastCuePoint.getStartAt() * 1000;
                                String videoUId = fragment.videoUId;
                                String playVideo = AppHelpers.optimizeTimeUseCase(timeMillis);
                                fragment.logEvent(new AnalyticsEvent14(videoUId, playVideo));
                            }
                            if (lastCuePoint != null && StringUtils.equalsWith(lastCuePoint.getCueType(), "next-episode")) {
                                int timeMillis = lastCuePoint.getStartAt() * 1000;
                                String videoUId = fragment.videoUId;
                                String playVideo = AppHelpers.optimizeTimeUseCase(timeMillis);
                                fragment.logEvent(new TrackedEvent(videoUId, playVideo));
                                Integer autoPlayValue = lastCuePoint.getAutoPlay();
                                // A missing autoPlay becomes -1, and only positive values schedule
                                // the job, so null, zero or negative values never auto-play.
                                int autoPlay = autoPlayValue != null ? autoPlayValue : -1;
                                if (autoPlay > 0) {
                                    // The job is stored on the fragment so the next cue point
                                    // change can cancel it.
                                    fragment.loadJob = fragment.scheduleCuePoint(autoPlay, lastCuePoint);
                                }
                            }
                        }
                        // This runs on every content progress event and overrides the VISIBLE set
                        // above whenever no cue point is active.
                        fragment.binding.cuePointButton.setVisibility(lastCuePoint != null ? View.VISIBLE : View.GONE);
                        if (lastCuePoint != null) {
                            fragment.binding.cuePointButton.setText(lastCuePoint.getTitle());
                        }
                    }
                }
                return;
            }
        }
    }
}
