/*
 * Carries out one of three behaviours of GoVideoPlayerFragment when the Brightcove player fires an
 * event, with the branch fixed by the eventType given at construction. Type 0 attaches a
 * layout-change listener to the fragment's root view: an ads overlay listener while an AdsVideo is
 * playing, otherwise the player layout listener. Type 1 records where a seek on non-ad content
 * started, which PlaybackStateListener later reports and clears.
 */
package com.telvazo.android.presentation.video.fragment;

import android.view.View;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.telvazo.android.presentation.video.datamodel.AdsVideo;

public final class PlaybackEventListener implements EventListener {
    // Selects which player event this listener handles
    public final int eventType;
    public final GoVideoPlayerFragment fragment;

    public PlaybackEventListener(GoVideoPlayerFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void processEvent(Event event) {
        // Every eventType other than 0 and 1 takes the default branch.
        switch (eventType) {
            case 0: {
                if (fragment.videoView.getCurrentVideo() instanceof AdsVideo) {
                    View view = fragment.getView();
                    // getView() returns null before the fragment's view is created or after it is
                    // destroyed, so no listener is attached then.
                    if (view != null) {
                        view.addOnLayoutChangeListener(new AdsOverlayLayoutListener(fragment));
                    }
                } else {
                    View view = fragment.getView();
                    if (view != null) {
                        view.addOnLayoutChangeListener(new PlayerLayoutListener(fragment));
                    }
                }
                return;
            }
            case 1: {
                if (!(fragment.videoView.getCurrentVideo() instanceof AdsVideo)) {
                    // The start position is kept on the fragment so that a later event can report
                    // it together with the end and current positions.
                    fragment.seekStartPosition = fragment.videoView.getCurrentPosition();
                    fragment.seekAction = GoVideoPlayerFragment.SeekAction.SEEK_BAR;
                }
                return;
            }
            default: {
                if (fragment.isEndOverlayEnabled && !fragment.isPlaybackReady) {
                    fragment.videoView.isPlaying();
                }
                return;
            }
        }
    }
}
