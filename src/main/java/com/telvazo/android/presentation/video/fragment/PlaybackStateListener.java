/*
 * Reports finished seeks and restores play controls for GoVideoPlayerFragment, with the branch
 * chosen by the eventType fixed at construction and ad videos always ignored. Type 0 collects the
 * fragment's identifiers, download-queue status, config flag, screen name and the seek start, end
 * and current positions into a TrackedEvent2. It sends that event through the hosting activity,
 * then resets the seek state. Every other type shows the play controls and, only while the video
 * is playing, schedules the fragment's delayed task. The seek fields are shared state:
 * PlaybackEventListener writes the start position, and this class reads and clears it.
 */
package com.telvazo.android.presentation.video.fragment;

import app.support.EventDispatcher;
import app.support.TrackedEvent2;

import androidx.fragment.app.FragmentActivity;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;
import com.telvazo.android.presentation.video.datamodel.AdsVideo;

public final class PlaybackStateListener implements EventListener {
    // Selects which player event this listener handles
    public final int eventType;
    public final GoVideoPlayerFragment fragment;

    public PlaybackStateListener(GoVideoPlayerFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void processEvent(Event event) {
        switch (eventType) {
            case 0: {
                if (!(fragment.videoView.getCurrentVideo() instanceof AdsVideo)) {
                    FragmentActivity activity = fragment.getActivity();
                    // With no attached activity the report is skipped, but the seek state below is
                    // still reset so old positions are not carried into the next report.
                    if (activity != null) {
                        String videoUId = fragment.videoUId;
                        String contentId = String.valueOf(fragment.contentId);
                        String videoType = fragment.videoType.name();
                        OfflineAssetViewModel offlineAssetViewModel = fragment.getOfflineAssetViewModel();
                        String videoRefId = fragment.videoRefId;
                        // The value sent as isDownloaded is whether the video reference is queued
                        // in the offline view model.
                        boolean isDownloaded = offlineAssetViewModel.isVideoQueued(videoRefId);
                        boolean isConfigEnabled = fragment.getPlaybackConfig().isEnabled();
                        String screenName = fragment.getAnalyticsScreenName();
                        int seekStartPosition = fragment.seekStartPosition;
                        int seekEndPosition = fragment.seekEndPosition;
                        int currentPosition = fragment.videoView.getCurrentPosition();
                        EventDispatcher.dispatch(activity, new TrackedEvent2(screenName, contentId, videoUId, videoType,
                                isDownloaded, isConfigEnabled, seekStartPosition, seekEndPosition, currentPosition));
                    }
                    // Zero positions and SEEK_BAR put the fragment back in its default seek state
                    // until the next seek start is recorded.
                    fragment.seekStartPosition = 0;
                    fragment.seekEndPosition = 0;
                    fragment.seekAction = GoVideoPlayerFragment.SeekAction.SEEK_BAR;
                }
                return;
            }
            default: {
                if (!(fragment.videoView.getCurrentVideo() instanceof AdsVideo)) {
                    fragment.showPlayControls();
                    // The delayed task is scheduled only while playing; when paused, only the
                    // controls are shown.
                    if (fragment.videoView.isPlaying()) {
                        fragment.scheduleDelayedTask();
                    }
                }
                return;
            }
        }
    }
}
